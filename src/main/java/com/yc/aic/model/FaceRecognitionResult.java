/*
 * Single-field model whose string code selects the identity-check mode.
 */
package com.yc.aic.model;

public class FaceRecognitionResult extends BaseModel {
    /**
     * 0人脸识别，1条形码扫描
     */
    public String faceRecSwitchType;
}
