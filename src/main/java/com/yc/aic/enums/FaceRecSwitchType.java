/*
 * Selects between two face recognition providers, each carrying a Chinese display label.
 */
package com.yc.aic.enums;

public enum FaceRecSwitchType {
    TX("腾讯"),
    ST("商汤");

    public String label;

    private FaceRecSwitchType(String label) {
        this.label = label;
    }
}
