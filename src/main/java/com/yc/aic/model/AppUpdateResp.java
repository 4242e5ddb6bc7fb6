/*
 * Carries update details: download URL, Y/N forced-update flag, terminal type, version string and
 * description, as plain fields.
 */
package com.yc.aic.model;

public class AppUpdateResp {
    /**
     * 实际下载的url
     */
    public String downloadUrl;
    public int id;
    /**
     * 是否强制升级 Y是，N否
     */
    public String isForce;
    /**
     * 终端类型
     */
    public int osType;
    /**
     * 当前版本：版本1.0.x, 2位数字，可以用.隔开，比如 1.0.1， 1.1.1
     */
    public String version;
    public String description;

}
