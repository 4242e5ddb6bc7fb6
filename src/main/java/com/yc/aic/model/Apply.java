/*
 * Wraps a single int application id in a serializable BaseModel subclass.
 */
package com.yc.aic.model;

public class Apply extends BaseModel {
    /**
     * 报名id
     */
    public int appId;
}
