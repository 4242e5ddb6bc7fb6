package com.yc.aic.model;

public class TouchRequest extends BaseModel {
    /**
     * TouchItem and TouchRes both inherit these two fields.
     */
    public String xm;
    public String sfzhm;
}
