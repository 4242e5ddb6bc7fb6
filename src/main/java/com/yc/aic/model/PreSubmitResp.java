package com.yc.aic.model;

public class PreSubmitResp extends BaseModel {
    /**
     * Boxed, so id stays null when it is not set.
     */
    public Integer id;
}
