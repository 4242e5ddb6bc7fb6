/*
 * Refusal payload listing application ids with remark and content.
 */
package com.yc.aic.model;

import java.util.List;

public class Refusal extends BaseModel {
    public List<String> appId;
    public String remark;
    public String content;
}
