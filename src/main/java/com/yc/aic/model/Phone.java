package com.yc.aic.model;

public class Phone {
    /**
     * Wraps one number as a string; nothing here checks its format.
     */
    public String phone;
}
