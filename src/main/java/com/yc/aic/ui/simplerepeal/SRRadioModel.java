/*
 * Holds one option's title and checked flag. Being Serializable, it can be put into a Bundle.
 */
package com.yc.aic.ui.simplerepeal;

import java.io.Serializable;

public class SRRadioModel implements Serializable {
    public String title;
    public boolean isChecked;

    public SRRadioModel(String title, boolean isChecked) {
        this.title = title;
        this.isChecked = isChecked;
    }

}
