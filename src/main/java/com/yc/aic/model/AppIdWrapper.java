package com.yc.aic.model;

/**
 * 预提交包裹类
 */
public class AppIdWrapper extends BaseModel {
    /**
     * Primitive int, so an unset appId reads as 0 rather than null.
     */
    public int appId;
}
