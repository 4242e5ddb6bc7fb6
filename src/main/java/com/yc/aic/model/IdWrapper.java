/*
 * Wraps a single primitive int id, which defaults to zero.
 */
package com.yc.aic.model;

public class IdWrapper extends BaseModel {
    public int id;
}
