/*
 * Response carrying a code and message string, both as text.
 */
package com.yc.aic.model;

public class WxMpResp {
    public String code;
    public String msg;
}
