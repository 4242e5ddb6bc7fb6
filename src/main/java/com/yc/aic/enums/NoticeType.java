package com.yc.aic.enums;

/**
 * 消息类型. name is the mesType code the server sends with a message.
 */
public enum NoticeType {
    SIGN("SIGN"),//需要签字
    SUBMIT("SUBMIT"),//可以提交
    SIGN_BACK("SIGN_BACK"),//拒签退回
    OTHER("OTHER");//其他

    private String name;

    NoticeType(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }
}
