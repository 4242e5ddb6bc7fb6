/*
 * Stand-in for ObjectBox (io.objectbox), whose native library isn't served for every machine this
 * project runs on: reads an entity's key.
 */
package io.objectbox.internal;

/**
 * Reads the @Id field of an entity.
 */
public interface IdGetter<T> {

    long getId(T object);
}
