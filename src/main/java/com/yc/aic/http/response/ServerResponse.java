/*
 * Response adding a generically typed data payload to rspCd and rspInf.
 */
package com.yc.aic.http.response;

/**
 * 服务器返回 带data
 *
 */
public class ServerResponse<T> extends SimpleResponse {
    public T data;
}
