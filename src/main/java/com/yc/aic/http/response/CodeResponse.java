/*
 * Response with SimpleResponse's rspCd and rspInf plus a generically typed img.
 */
package com.yc.aic.http.response;

/**
 * 验证码返回
 *
 */
public class CodeResponse<T> extends SimpleResponse {
    public T img;
}
