/*
 * Writes MyProvince objects through an ObjectBox cursor. put gathers the fields, passes them with
 * property ids from MyProvince_ to the native collect call, and stores the returned key on the
 * object. Factory builds one cursor per transaction handle.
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
public final class MyProvinceCursor extends Cursor<MyProvince> {
    private static final MyProvince_.MyProvinceIdGetter ID_GETTER = MyProvince_.__ID_GETTER;

    private final static int __ID_id = MyProvince_.id.id;
    private final static int __ID_name = MyProvince_.name.id;
    private final static int __ID_code = MyProvince_.code.id;

    public MyProvinceCursor(Transaction tx, long cursor, BoxStore boxStore) {
        super(tx, cursor, MyProvince_.__INSTANCE, boxStore);
    }

    @Override
    public final long getId(MyProvince entity) {
        return ID_GETTER.getId(entity);
    }

    @Override
    public final long put(MyProvince entity) {
        String name = entity.name;
        // A null string is sent with property id 0, so that slot is left out of the write.
        int __id2 = name != null ? __ID_name : 0;
        String code = entity.code;
        int __id3 = code != null ? __ID_code : 0;

        // The int field id is written as a number value, while the object's key lives in _id.
        long __assignedId = Cursor.collect313311(cursor, entity._id, 3, __id2, name, __id3, code, 0, null, 0, null, __ID_id, entity.id, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0);
        // Writing the key back means a later put of this same object updates it instead of
        // inserting it again.
        entity._id = __assignedId;
        return __assignedId;
    }

    @Internal
    static final class Factory implements CursorFactory<MyProvince> {
        @Override
        public Cursor<MyProvince> createCursor(Transaction tx, long cursorHandle, BoxStore boxStoreForEntities) {
            return new MyProvinceCursor(tx, cursorHandle, boxStoreForEntities);
        }
    }
}
