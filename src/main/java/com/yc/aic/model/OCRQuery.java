/*
 * Carries front and back image URLs of an identity card.
 */
package com.yc.aic.model;

public class OCRQuery extends BaseModel {
    public String frontUrl;
    public String backUrl;
}
