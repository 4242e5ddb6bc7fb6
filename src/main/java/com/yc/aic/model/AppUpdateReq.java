package com.yc.aic.model;

/**
 * APP升级
 */
public class AppUpdateReq {
    /**
     * 终端类型
     */
    public int osType;
    /**
     * 当前版本：版本1.0.x, 2位数字，可以用.隔开，比如 1.0.1， 1.1.1
     */
    public String version;
}
