/*
 * Holds one business-scope entry: ids, description, suffix, two-digit type code and short
 * introduction.
 */
package com.yc.aic.model;

public class BusinessScopeResp extends BaseModel {

    public int id;
    public String scopeDesc;
    public String suffix;
    /**
     * 01基本经营项目库 、02经营范围项目库、 03住所及经营场所申报司法、 04住所及经营场所申报政策库
     */
    public String scopeType;
    public int scopeId;
    /**
     * 简介
     */
    public String scopeIntro;


}
