/*
 * Counts of messages, unread business reminders and scheduled items.
 */
package com.yc.aic.model;

public class TotalMessage {
    public int messageTotal;
    //业务提醒的未读消息数量
    public int businessTotal;
    //全部日程总数
    public int scheduleTotal;
}
