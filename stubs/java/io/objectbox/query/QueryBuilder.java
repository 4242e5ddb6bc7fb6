/*
 * Stand-in for ObjectBox (io.objectbox), whose native library isn't served for every machine this
 * project runs on: collects the conditions of a query.
 */
package io.objectbox.query;

import java.util.ArrayList;
import java.util.List;

import io.objectbox.Box;
import io.objectbox.Property;

/**
 * Collects conditions, all of which an object must meet to be found.
 */
public class QueryBuilder<T> {

    private final Box<T> box;
    private final List<Condition> conditions = new ArrayList<>();

    public QueryBuilder(Box<T> box) {
        this.box = box;
    }

    /**
     * The numeric (long or int) field must equal value.
     */
    public QueryBuilder<T> equal(Property<T> property, final long value) {
        conditions.add(new Condition(property) {
            @Override
            boolean matches(Object fieldValue) {
                return fieldValue instanceof Number && ((Number) fieldValue).longValue() == value;
            }
        });
        return this;
    }

    /**
     * The string field must equal value, ignoring case; a null field or a null value matches
     * nothing.
     */
    public QueryBuilder<T> equal(Property<T> property, final String value) {
        conditions.add(new Condition(property) {
            @Override
            boolean matches(Object fieldValue) {
                return fieldValue instanceof String && ((String) fieldValue).equalsIgnoreCase(value);
            }
        });
        return this;
    }

    public Query<T> build() {
        return new Query<>(box, new ArrayList<>(conditions));
    }
}
