/*
 * Face-verification session fields: licence, signature, nonce, app and order ids, face id, version
 * and user id.
 */
package com.yc.aic.model;

public class TxFace extends BaseModel {
    public String licence;

    public String sign;

    public String nonce;

    public String wbAppId;

    public String orderNo;

    public String faceId;

    public String version;

    public Integer userId;

    /**
     * 是否已经上传过图片
     * 是 ：YES
     * 否 ：NO
     * */
    public String hasUploading;
}
