/*
 * Describes the MyProvince entity to ObjectBox: its name, its entity id, its four properties with
 * their ids, which property is the key, how to read the key and which cursor factory to use.
 * MyProvinceCursor reads its property ids from here, so these ids and the cursor's write call have
 * to agree.
 */
package com.yc.aic.model.boxentity;

import io.objectbox.EntityInfo;
import io.objectbox.Property;
import io.objectbox.annotation.apihint.Internal;
import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;

public final class MyProvince_ implements EntityInfo<MyProvince> {

    // Leave the statics below in the _ class!
    public static final String __DB_NAME = "MyProvince";

    public static final int __ENTITY_ID = 5;

    public static final String __ENTITY_NAME = "MyProvince";

    public static final Class<MyProvince> __ENTITY_CLASS = MyProvince.class;

    public static final CursorFactory<MyProvince> __CURSOR_FACTORY = new MyProvinceCursor.Factory();

    @Internal
    static final MyProvinceIdGetter __ID_GETTER = new MyProvinceIdGetter();

    /**
     * This is declared before the Property fields because they take it as their owner during
     * static setup.
     */
    public final static MyProvince_ __INSTANCE = new MyProvince_();

    /**
     * The arguments are owner, ordinal, property id, type and name, and the true flag marks _id as
     * the key. For example, name has property id 2, so the cursor's __ID_name is 2.
     */
    public final static Property<MyProvince> _id = new Property<MyProvince>(__INSTANCE, 0, 4, long.class, "_id", true, "_id");

    public final static Property<MyProvince> id = new Property<MyProvince>(__INSTANCE, 1, 1, int.class, "id");

    public final static Property<MyProvince> name = new Property<MyProvince>(__INSTANCE, 2, 2, String.class, "name");

    public final static Property<MyProvince> code = new Property<MyProvince>(__INSTANCE, 3, 3, String.class, "code");

    /**
     * The order here follows each property's ordinal, from 0 to 3.
     */
    @SuppressWarnings("unchecked")
    public final static Property<MyProvince>[] __ALL_PROPERTIES = new Property[]{
            _id,
            id,
            name,
            code
    };

    public final static Property<MyProvince> __ID_PROPERTY = _id;

    @Override
    public Class<MyProvince> getEntityClass() {
        return __ENTITY_CLASS;
    }

    @Override
    public String getEntityName() {
        return __ENTITY_NAME;
    }

    @Override
    public Property<MyProvince>[] getAllProperties() {
        return __ALL_PROPERTIES;
    }

    @Override
    public Property<MyProvince> getIdProperty() {
        return __ID_PROPERTY;
    }

    @Override
    public IdGetter<MyProvince> getIdGetter() {
        return __ID_GETTER;
    }

    @Override
    public CursorFactory<MyProvince> getCursorFactory() {
        return __CURSOR_FACTORY;
    }

    @Override
    public int getEntityId() {
        return __ENTITY_ID;
    }

    @Override
    public String getDbName() {
        return __DB_NAME;
    }

    /**
     * Returns the long _id key, the same field the cursor sets after put.
     */
    @Internal
    static final class MyProvinceIdGetter implements IdGetter<MyProvince> {
        @Override
        public long getId(MyProvince object) {
            return object._id;
        }
    }

}
