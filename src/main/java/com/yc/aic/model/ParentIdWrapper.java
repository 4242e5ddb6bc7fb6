/*
 * Wraps one primitive int parent id, which defaults to zero.
 */
package com.yc.aic.model;

public class ParentIdWrapper {
    public int parentId;
}
