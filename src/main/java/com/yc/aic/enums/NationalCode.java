package com.yc.aic.enums;

/**
 * Nationality codes shown without the dictionary lookup. The ids are the entries of the national
 * dictionary (DataProvider.getNationalData).
 */
public enum NationalCode {
    CHINA(20044, "中国"),
    TAIWAN(20045, "台湾"),
    XIANGGANG(20099, "香港"),
    AOMEN(20128, "澳门");

    private int id;
    private String name;

    NationalCode(int id, String name) {
        this.id = id;
        this.name = name;
    }

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
