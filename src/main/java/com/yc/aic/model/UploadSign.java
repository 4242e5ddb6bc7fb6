/*
 * Signature upload payload: certificate, signature value, application id and attachment list.
 */
package com.yc.aic.model;

import java.util.List;

/**
 * 上传签名实体
 * */
public class UploadSign extends BaseModel {
    public String cert;
    public String signature;
    public int appId;
    public List<AttachFileDesc> etpsAppendixAttachList;
}
