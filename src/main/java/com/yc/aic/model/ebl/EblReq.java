/*
 * Requests an electronic business licence by a string application id.
 */
package com.yc.aic.model.ebl;

import com.yc.aic.model.BaseModel;

/**
 * 电子营业执照请求
 */
public class EblReq extends BaseModel {
    public String appId;
}
