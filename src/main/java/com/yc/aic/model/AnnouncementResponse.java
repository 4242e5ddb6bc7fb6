/*
 * Carries an announcement's id, popup description text and a Y/N display flag.
 */
package com.yc.aic.model;

public class AnnouncementResponse {
    /**
     * id
     */
    public int id;
    /**
     * 弹窗描述信息
     */
    public String description;
    /**
     * 表示是否显示 N:否，Y：是
     */
    public String isDisplay;

}
