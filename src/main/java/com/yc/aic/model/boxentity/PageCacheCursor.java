/*
 * Writes PageCache objects through an ObjectBox cursor. put collects the three strings and
 * realUserId, passes them with property ids from PageCache_ to the native collect call, and sets
 * the returned key on id. Factory builds a cursor for each transaction handle.
 */
package com.yc.aic.model.boxentity;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;
import io.objectbox.annotation.apihint.Internal;
import io.objectbox.internal.CursorFactory;

/**
 * Cursor, has write access to Entities
 */
public final class PageCacheCursor extends Cursor<PageCache> {
    private static final PageCache_.PageCacheIdGetter ID_GETTER = PageCache_.__ID_GETTER;

    private final static int __ID_realUserId = PageCache_.realUserId.id;
    private final static int __ID_companyType = PageCache_.companyType.id;
    private final static int __ID_pageName = PageCache_.pageName.id;
    private final static int __ID_jsonResult = PageCache_.jsonResult.id;

    public PageCacheCursor(Transaction tx, long cursor, BoxStore boxStore) {
        super(tx, cursor, PageCache_.__INSTANCE, boxStore);
    }

    @Override
    public final long getId(PageCache entity) {
        return ID_GETTER.getId(entity);
    }

    @Override
    public final long put(PageCache entity) {
        String companyType = entity.companyType;
        // Each null string gets property id 0, so the call skips that slot.
        int __id2 = companyType != null ? __ID_companyType : 0;
        String pageName = entity.pageName;
        int __id3 = pageName != null ? __ID_pageName : 0;
        String jsonResult = entity.jsonResult;
        int __id4 = jsonResult != null ? __ID_jsonResult : 0;

        // realUserId goes in as a number under property id 5. A zero key means a new object, and
        // the store assigns its id.
        long __assignedId = Cursor.collect313311(cursor, entity.id, 3, __id2, companyType, __id3, pageName, __id4, jsonResult, 0, null, __ID_realUserId, entity.realUserId, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0);
        // Storing the key means that saving the same object again updates its row.
        entity.id = __assignedId;
        return __assignedId;
    }

    @Internal
    static final class Factory implements CursorFactory<PageCache> {
        @Override
        public Cursor<PageCache> createCursor(Transaction tx, long cursorHandle, BoxStore boxStoreForEntities) {
            return new PageCacheCursor(tx, cursorHandle, boxStoreForEntities);
        }
    }
}
