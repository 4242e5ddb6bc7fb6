/*
 * Stand-in for ObjectBox (io.objectbox), whose native library isn't served for every machine this
 * project runs on: one stored field of an entity.
 */
package io.objectbox;

/**
 * A stored field of an entity; queries read the field with this name.
 */
public class Property<T> {

    public final EntityInfo<T> entity;
    /**
     * Position in the entity's property list.
     */
    public final int ordinal;
    /**
     * Property id from the model; the generated cursors pass it with each value.
     */
    public final int id;
    public final Class<?> type;
    /**
     * Name of the Java field.
     */
    public final String name;
    public final boolean isId;
    public final String dbName;

    public Property(EntityInfo<T> entity, int ordinal, int id, Class<?> type, String name) {
        this(entity, ordinal, id, type, name, false, name);
    }

    public Property(EntityInfo<T> entity, int ordinal, int id, Class<?> type, String name,
                    boolean isId, String dbName) {
        this.entity = entity;
        this.ordinal = ordinal;
        this.id = id;
        this.type = type;
        this.name = name;
        this.isId = isId;
        this.dbName = dbName;
    }
}
