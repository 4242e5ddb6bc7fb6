/*
 * Base response holding the rspCd and rspInf strings, marked Serializable.
 */
package com.yc.aic.http.response;

import java.io.Serializable;

/**
 * 服务器返回 rspCd rspInf
 *
 */
public class SimpleResponse implements Serializable {
    public String rspCd;
    public String rspInf;
}
