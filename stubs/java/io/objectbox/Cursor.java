/*
 * Stand-in for ObjectBox (io.objectbox), whose native library isn't served for every machine this
 * project runs on: the base of the generated cursors.
 */
package io.objectbox;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Base of the generated cursors, which hand an entity's values to {@link #collect313311} and write
 * the returned key back into the entity.
 */
public abstract class Cursor<T> {

    /**
     * Open cursors by handle, so the static collect call can find the box to number.
     */
    private static final Map<Long, Cursor<?>> OPEN_CURSORS = new ConcurrentHashMap<>();

    /**
     * Handle of this cursor, passed back to {@link #collect313311}.
     */
    protected final long cursor;

    private final Box<T> box;

    protected Cursor(Transaction tx, long cursor, EntityInfo<T> entityInfo, BoxStore boxStore) {
        this.cursor = cursor;
        this.box = boxStore.boxFor(entityInfo.getEntityClass());
        OPEN_CURSORS.put(cursor, this);
    }

    public abstract long getId(T entity);

    /**
     * Returns the key of the entity, assigning a new one when its key is 0.
     */
    public abstract long put(T entity);

    /**
     * Releases the handle.
     */
    void close() {
        OPEN_CURSORS.remove(cursor);
    }

    /**
     * Takes the values of one entity: three strings, one byte array, three longs, three ints, a
     * float and a double, each after its property id (0 for an unused or null slot). The values
     * are kept by the box itself, so only the key matters here.
     *
     * @param cursor handle of the calling cursor
     * @param keyIfComplete the entity's current key, 0 for a new entity
     * @return keyIfComplete if not 0, else the next key of the entity's box
     */
    public static long collect313311(long cursor, long keyIfComplete, int flags,
                                     int idStr1, String valueStr1,
                                     int idStr2, String valueStr2,
                                     int idStr3, String valueStr3,
                                     int idBytes4, byte[] valueBytes4,
                                     int idLong1, long valueLong1,
                                     int idLong2, long valueLong2,
                                     int idLong3, long valueLong3,
                                     int idInt1, int valueInt1,
                                     int idInt2, int valueInt2,
                                     int idInt3, int valueInt3,
                                     int idFloat1, float valueFloat1,
                                     int idDouble1, double valueDouble1) {
        Cursor<?> open = OPEN_CURSORS.get(cursor);
        return open.box.assignId(keyIfComplete);
    }
}
