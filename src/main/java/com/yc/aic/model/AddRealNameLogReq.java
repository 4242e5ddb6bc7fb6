package com.yc.aic.model;

/**
 * 记录实名匹配结果日志
 */
public class AddRealNameLogReq {
    /**
     * 1匹配成功 2 匹配失败
     */
    public String isSuccess;
}
