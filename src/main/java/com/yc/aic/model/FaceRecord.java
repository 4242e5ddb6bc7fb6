/*
 * Records a face-recognition attempt by order number and success flag.
 */
package com.yc.aic.model;

/**
 * 人脸识别记录
 */
public class FaceRecord extends BaseModel {
    public String orderNo;
    public String isSuccess;
}
