/*
 * Face QR code payload with two code URIs and display text.
 */
package com.yc.aic.model;

public class FaceQrCode extends BaseModel {
    public String wxCodeUri;
    public String aliCodeUri;
    public String text;
}
