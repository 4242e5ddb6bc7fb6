/*
 * Maps knowledge base categories to numeric indexes and Chinese captions, with static lookups that
 * turn an index into a constant name or caption.
 */
package com.yc.aic.enums;

/** 知识库的枚举*/
public enum KnowledgeType {
    REPLY(1, "登记指南"),
    BUSINESS(2, "业务指引"),
    ONLINE(3, "在线服务");

    private int index;
    private String value;

    KnowledgeType(int index, String name) {
        this.index = index;
        this.value = name;
    }

    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String name) {
        this.value = name;
    }
    /** 根据业务类型(类型下标)，获取枚举名*/
    public static String getKnowledgeType(int ordinal){
        KnowledgeType type;
        if(ordinal == REPLY.getIndex()){
            type = REPLY;
        } else if(ordinal == BUSINESS.getIndex()){
            type = BUSINESS;
        } else if(ordinal == ONLINE.getIndex()) {
            type = ONLINE;
        } else {
            type = REPLY;
        }
        return type.name();
    }
    /** 根据业务类型(类型下标)，获取中文含义*/
    public static String getValue(int ordinal){
        KnowledgeType type;
        if(ordinal == REPLY.getIndex()){
            type = REPLY;
        } else if(ordinal == BUSINESS.getIndex()){
            type = BUSINESS;
        } else if(ordinal == ONLINE.getIndex()) {
            type = ONLINE;
        } else {
            type = REPLY;
        }
        return type.getValue();
    }
}
