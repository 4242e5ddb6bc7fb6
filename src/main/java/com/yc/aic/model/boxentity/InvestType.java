/*
 * ObjectBox entity for one investment method option, with a name and a selection flag.
 */
package com.yc.aic.model.boxentity;

import io.objectbox.annotation.Entity;
import io.objectbox.annotation.Id;

/**
 * 投资方式实体类
 */
@Entity
public class InvestType {
    @Id
    long _id;

    public int id;
    public String name;

    public boolean isSelected;
}
