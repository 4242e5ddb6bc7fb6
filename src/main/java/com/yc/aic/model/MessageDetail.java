/*
 * Full message record with type, title, content, read flag, linked application, enterprise name,
 * person identity and a remark.
 */
package com.yc.aic.model;

public class MessageDetail {
    public int id;
    public int realUserId;
    public String mesType;
    public String title;
    public String content;
    public String isRead;
    public String appType;
    public int appId;
    public String name;
    public String etpsName;
    public String idCardNumber;
    public String remark;
}
