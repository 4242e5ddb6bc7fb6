/*
 * Holds one picture as a string for face-recognition data.
 */
package com.yc.aic.model;

public class FaceData {
    public String pictureString;
}
