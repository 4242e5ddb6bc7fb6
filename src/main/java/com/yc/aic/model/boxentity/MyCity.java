/*
 * ObjectBox entity caching a city's id, name, code and parentId, keyed by the long _id.
 */
package com.yc.aic.model.boxentity;

import io.objectbox.annotation.Entity;
import io.objectbox.annotation.Id;

/**
 * 城市数据缓存
 */
@Entity
public class MyCity {
    @Id
    long _id;

    public int id;
    public String name;
    public String code;
    public int parentId;
}
