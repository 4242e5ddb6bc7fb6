package com.yc.aic.model;

import java.io.Serializable;

/**
 * icon is an int, so it reads 0 when unset.
 */
public class EstablishType implements Serializable {
    public String name;
    public int icon;
    public boolean isActive;
    public String description;
}
