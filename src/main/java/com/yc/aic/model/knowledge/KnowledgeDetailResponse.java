/*
 * Knowledge detail content linked to its title id.
 */
package com.yc.aic.model.knowledge;

/**
 * 知识详情返回
 * */
public class KnowledgeDetailResponse {
    public int id;
    public int knowledgeTitleId;
    public String content;
}
