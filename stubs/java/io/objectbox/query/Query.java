/*
 * Stand-in for ObjectBox (io.objectbox), whose native library isn't served for every machine this
 * project runs on: a built query over one box.
 */
package io.objectbox.query;

import java.util.ArrayList;
import java.util.List;

import io.objectbox.Box;

/**
 * Finds the objects of a box that meet all conditions, in key order. Each run reads the box's
 * current state and returns new copies.
 */
public class Query<T> {

    private final Box<T> box;
    private final List<Condition> conditions;

    Query(Box<T> box, List<Condition> conditions) {
        this.box = box;
        this.conditions = conditions;
    }

    /**
     * All matching objects; an empty list when none match.
     */
    public List<T> find() {
        List<T> result = new ArrayList<>();
        for (T entity : box.copies()) {
            if (matches(entity)) {
                result.add(entity);
            }
        }
        return result;
    }

    /**
     * The matching object with the lowest key, or null.
     */
    public T findFirst() {
        for (T entity : box.copies()) {
            if (matches(entity)) {
                return entity;
            }
        }
        return null;
    }

    private boolean matches(T entity) {
        for (Condition condition : conditions) {
            if (!condition.test(entity)) {
                return false;
            }
        }
        return true;
    }
}
