package com.yc.aic.model;

import android.support.annotation.DrawableRes;

import java.io.Serializable;

public class RegistrationType implements Serializable {
    public String title;
    /**
     * icon holds a drawable resource id, not an image or a path.
     */
    @DrawableRes
    public int icon;
}
