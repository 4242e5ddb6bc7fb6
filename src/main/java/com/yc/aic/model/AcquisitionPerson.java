package com.yc.aic.model;

/**
 * Plain holder of one title plus a left and right label.
 */
public class AcquisitionPerson {
    public String title;
    public String rightTitle;
    public String leftTitle;
}
