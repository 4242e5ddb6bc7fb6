package com.yc.aic.model;

public class SimpleEtps {
    /**
     * All identifiers are strings, so compare them as text.
     */
    public String entName;
    public String nameId;
    public String approveNo;
}
