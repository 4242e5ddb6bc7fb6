/*
 * Requests one knowledge detail by its integer title id.
 */
package com.yc.aic.model.knowledge;

/**
 * 行业知识问题请求实体
 * */
public class KnowledgeDetailRequest {
    public int knowledgeTitleId;
}
