/*
 * Serializable knowledge title node with title, type, intro, status, timestamps, parent id and
 * order number. subList nests further nodes of the same type, so a whole title tree can be held
 * and serialized as one object.
 */
package com.yc.aic.model.knowledge;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 行业知识一级页面返回
 * */
public class KnowledgeTitleResponse implements Serializable {
    public int id;
    public String title;
    //知识分类
    public String knowledgeType;
    //简介
    public String intro;
    public String knowledgeStatus;
    //子类
    public ArrayList<KnowledgeTitleResponse> subList;
    public String createdTime;
    public String updatedTime;
    public int pId;
    public int orderNum;
}
