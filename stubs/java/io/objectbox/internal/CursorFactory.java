/*
 * Stand-in for ObjectBox (io.objectbox), whose native library isn't served for every machine this
 * project runs on: the factory of an entity's generated cursor.
 */
package io.objectbox.internal;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;

/**
 * Creates the generated cursor of one entity class.
 */
public interface CursorFactory<T> {

    /**
     * @param cursorHandle handle under which the new cursor registers itself
     */
    Cursor<T> createCursor(Transaction tx, long cursorHandle, BoxStore boxStore);
}
