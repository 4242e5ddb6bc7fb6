/*
 * ObjectBox entity caching a province's id, name and code, keyed by _id.
 */
package com.yc.aic.model.boxentity;

import io.objectbox.annotation.Entity;
import io.objectbox.annotation.Id;

/**
 * 省份缓存
 */
@Entity
public class MyProvince {
    @Id
    long _id;

    public int id;
    public String name;
    public String code;
}
