package com.yc.aic.model;

/**
 * money is a string, so parse it before any arithmetic.
 */
public class Equity {
    public String companyName;
    public String money;
}
