/*
 * Electronic business licence content: parameter string, message and QR image.
 */
package com.yc.aic.model.ebl;

import com.yc.aic.model.BaseModel;

/**
 * 电子营业执照信息截取
 * */
public class EblContent extends BaseModel {
    public String paramelec;
    public String msg;
    public String qrimage;
}
