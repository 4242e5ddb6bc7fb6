/*
 * Pairs a left and a right string value with no further logic.
 */
package com.yc.aic.model;

public class CollectionPerson {

    public String leftValue;
    public String rightValue;

}
