/*
 * Holds an appId string and a method name string, nothing else.
 */
package com.yc.aic.model;

/**
 * 获取某个附件认证信息
 */
public class AuthReq {
    public String appId;
    /**
     * * GET_ONE_USER
     */
    public String method;
}
