/*
 * Represents one dictionary entry with code, name, hierarchy ids, ordering and a selection flag.
 */
package com.yc.aic.model;

import android.text.TextUtils;

import java.io.Serializable;

public class DictValue implements Serializable {
    public int id;
    public String code;
    public String name;
    public String remark;
    public int topId;
    public int dictId;
    public int parentId;
    public String title;
    public int level;
    public int search;
    public int priority;
    public String groupCode;
    public boolean isSelected;


    public DictValue(int id, String name) {
        this.id = id;
        this.name = name;
    }

    /**
     * Same as the two-argument constructor but also sets isSelected, which otherwise stays false.
     */
    public DictValue(int id, String name, boolean isSelected) {
        this.id = id;
        this.name = name;
        this.isSelected = isSelected;
    }

    /**
     * Returns an empty string rather than the text null when name is null or empty.
     */
    @Override
    public String toString() {
        return TextUtils.isEmpty(name) ? "" : name;
    }
}
