/*
 * Stand-in for ObjectBox (io.objectbox), whose native library isn't served for every machine this
 * project runs on: a write on a store, handing out cursors.
 */
package io.objectbox;

import java.util.concurrent.atomic.AtomicLong;

/**
 * One write on a store. Each cursor it creates gets a new handle, by which the generated put code
 * reaches the cursor again.
 */
public class Transaction {

    private static final AtomicLong LAST_CURSOR_HANDLE = new AtomicLong();

    private final BoxStore store;

    Transaction(BoxStore store) {
        this.store = store;
    }

    /**
     * Creates the entity's generated cursor; close it after use.
     */
    <T> Cursor<T> createCursor(EntityInfo<T> entityInfo) {
        return entityInfo.getCursorFactory()
                .createCursor(this, LAST_CURSOR_HANDLE.incrementAndGet(), store);
    }
}
