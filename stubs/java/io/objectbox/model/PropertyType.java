/*
 * Stand-in for ObjectBox (io.objectbox), whose native library isn't served for every machine this
 * project runs on: the property type codes of the model.
 */
package io.objectbox.model;

/**
 * Type codes passed to ModelBuilder.EntityBuilder.property.
 */
public final class PropertyType {

    public static final int Bool = 1;
    public static final int Int = 2;
    public static final int Long = 3;
    public static final int String = 4;

    private PropertyType() {
    }
}
