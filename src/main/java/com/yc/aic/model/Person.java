package com.yc.aic.model;

import java.io.Serializable;

public class Person implements Serializable {
    /**
     * A name plus a selection flag; isChecked starts false.
     */
    public String name;
    public boolean isChecked;
}
