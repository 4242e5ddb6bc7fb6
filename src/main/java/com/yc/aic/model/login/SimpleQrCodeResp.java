/*
 * A two-field holder exposing only the random and sysName values as public strings.
 */
package com.yc.aic.model.login;

public class SimpleQrCodeResp {
    public String random;
    public String sysName;
}
