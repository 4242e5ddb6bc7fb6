/*
 * Stand-in for ObjectBox (io.objectbox), whose native library isn't served for every machine this
 * project runs on: one condition of a query.
 */
package io.objectbox.query;

import java.lang.reflect.Field;

import io.objectbox.Property;

/**
 * Tests the field named by a property against an expected value.
 */
abstract class Condition {

    private final Field field;

    Condition(Property<?> property) {
        try {
            field = property.entity.getEntityClass().getDeclaredField(property.name);
        } catch (NoSuchFieldException e) {
            throw new IllegalArgumentException("No field " + property.name, e);
        }
        field.setAccessible(true);
    }

    boolean test(Object entity) {
        try {
            return matches(field.get(entity));
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * @param fieldValue the field's value, boxed
     */
    abstract boolean matches(Object fieldValue);
}
