package com.yc.aic.model;

public class AddCreditor extends BaseModel {
    public String name;
    public boolean isChecked;

    /**
     * Only name is set here; isChecked starts false.
     */
    public AddCreditor(String name) {
        this.name = name;
    }
}
