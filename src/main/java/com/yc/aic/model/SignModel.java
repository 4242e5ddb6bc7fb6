/*
 * Holds a single YES or NO flag for whether signing is needed.
 */
package com.yc.aic.model;

public class SignModel extends BaseModel {
    //YES：需要签名   NO：不需要签名
    public String needSign;
}
