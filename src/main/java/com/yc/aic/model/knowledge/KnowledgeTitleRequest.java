package com.yc.aic.model.knowledge;

/**
 * 行业知识一级页面请求实体
 * */
public class KnowledgeTitleRequest {
    /**
     * KnowledgeTypeEnum
     * */
    //知识分类
    public String knowledgeType;
    //关键字
    public String keywords;
}
