/*
 * Describes the PageCache entity to ObjectBox: its name, entity id 1, five properties with their
 * ids, id as the key, the key getter and the cursor factory. PageCacheCursor reads its property
 * ids from here, so both must stay in step with the stored model.
 */
package com.yc.aic.model.boxentity;

import io.objectbox.EntityInfo;
import io.objectbox.Property;
import io.objectbox.annotation.apihint.Internal;
import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;

public final class PageCache_ implements EntityInfo<PageCache> {

    // Leave the statics below in the _ class!
    public static final String __DB_NAME = "PageCache";

    public static final int __ENTITY_ID = 1;

    public static final String __ENTITY_NAME = "PageCache";

    public static final Class<PageCache> __ENTITY_CLASS = PageCache.class;

    public static final CursorFactory<PageCache> __CURSOR_FACTORY = new PageCacheCursor.Factory();

    @Internal
    static final PageCacheIdGetter __ID_GETTER = new PageCacheIdGetter();

    /**
     * This must come before the Property fields, which receive it as their owner during static
     * initialisation.
     */
    public final static PageCache_ __INSTANCE = new PageCache_();

    /**
     * The true flag marks id as the long key property, and its db name is also id.
     */
    public final static Property<PageCache> id = new Property<PageCache>(__INSTANCE, 0, 1, long.class, "id", true, "id");

    /**
     * The ordinal and the property id differ here: realUserId is at position 1 but has id 5, and
     * the cursor uses the id.
     */
    public final static Property<PageCache> realUserId = new Property<PageCache>(__INSTANCE, 1, 5, int.class, "realUserId");

    public final static Property<PageCache> companyType = new Property<PageCache>(__INSTANCE, 2, 2, String.class, "companyType");

    public final static Property<PageCache> pageName = new Property<PageCache>(__INSTANCE, 3, 3, String.class, "pageName");

    public final static Property<PageCache> jsonResult = new Property<PageCache>(__INSTANCE, 4, 4, String.class, "jsonResult");

    /**
     * Listed in ordinal order, from 0 to 4.
     */
    @SuppressWarnings("unchecked")
    public final static Property<PageCache>[] __ALL_PROPERTIES = new Property[]{
            id,
            realUserId,
            companyType,
            pageName,
            jsonResult
    };

    public final static Property<PageCache> __ID_PROPERTY = id;

    @Override
    public Class<PageCache> getEntityClass() {
        return __ENTITY_CLASS;
    }

    @Override
    public String getEntityName() {
        return __ENTITY_NAME;
    }

    @Override
    public Property<PageCache>[] getAllProperties() {
        return __ALL_PROPERTIES;
    }

    @Override
    public Property<PageCache> getIdProperty() {
        return __ID_PROPERTY;
    }

    @Override
    public IdGetter<PageCache> getIdGetter() {
        return __ID_GETTER;
    }

    @Override
    public CursorFactory<PageCache> getCursorFactory() {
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
     * Reads the long id field, the same key the cursor writes back after put.
     */
    @Internal
    static final class PageCacheIdGetter implements IdGetter<PageCache> {
        @Override
        public long getId(PageCache object) {
            return object.id;
        }
    }

}
