/*
 * Message list entry with a creation time; it has no realUserId or remark, unlike the detail
 * record.
 */
package com.yc.aic.model;

/**
 * 消息列表实体
 * */
public class MessageItem {
    public int id;
    public String mesType;
    public String title;
    public String content;
    public String createdTime;
    public String isRead;
    public String appType;
    public int appId;
    public String name;
    public String etpsName;
    public String idCardNumber;
}
