/*
 * Stand-in for ObjectBox (io.objectbox), whose native library isn't served for every machine this
 * project runs on: builds the model (entities and their properties) a store is opened with.
 */
package io.objectbox;

import com.google.gson.Gson;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

/**
 * Collects entities and their properties; {@link #build()} encodes them as UTF-8 JSON.
 */
public class ModelBuilder {

    private int lastEntityId;
    private long lastEntityUid;
    private int lastIndexId;
    private long lastIndexUid;
    private int lastRelationId;
    private long lastRelationUid;
    private final List<EntityBuilder> entities = new ArrayList<>();

    /**
     * Highest entity id in use and its uid.
     */
    public ModelBuilder lastEntityId(int id, long uid) {
        lastEntityId = id;
        lastEntityUid = uid;
        return this;
    }

    public ModelBuilder lastIndexId(int id, long uid) {
        lastIndexId = id;
        lastIndexUid = uid;
        return this;
    }

    public ModelBuilder lastRelationId(int id, long uid) {
        lastRelationId = id;
        lastRelationUid = uid;
        return this;
    }

    /**
     * Starts an entity; it joins the model on {@link EntityBuilder#entityDone()}.
     */
    public EntityBuilder entity(String name) {
        return new EntityBuilder(this, name);
    }

    public byte[] build() {
        return new Gson().toJson(this).getBytes(StandardCharsets.UTF_8);
    }

    /**
     * One entity of the model.
     */
    public static class EntityBuilder {

        private final transient ModelBuilder model;
        private final String name;
        private int id;
        private long uid;
        private int lastPropertyId;
        private long lastPropertyUid;
        private int flags;
        private final List<PropertyBuilder> properties = new ArrayList<>();

        EntityBuilder(ModelBuilder model, String name) {
            this.model = model;
            this.name = name;
        }

        public EntityBuilder id(int id, long uid) {
            this.id = id;
            this.uid = uid;
            return this;
        }

        /**
         * Highest property id in use and its uid.
         */
        public EntityBuilder lastPropertyId(int id, long uid) {
            lastPropertyId = id;
            lastPropertyUid = uid;
            return this;
        }

        public EntityBuilder flags(int flags) {
            this.flags = flags;
            return this;
        }

        /**
         * Adds a property.
         *
         * @param type a {@link io.objectbox.model.PropertyType} code
         */
        public PropertyBuilder property(String name, int type) {
            PropertyBuilder property = new PropertyBuilder(name, type);
            properties.add(property);
            return property;
        }

        /**
         * Adds this entity to the model.
         */
        public ModelBuilder entityDone() {
            model.entities.add(this);
            return model;
        }
    }

    /**
     * One property of an entity.
     */
    public static class PropertyBuilder {

        private final String name;
        private final int type;
        private int id;
        private long uid;
        private int flags;

        PropertyBuilder(String name, int type) {
            this.name = name;
            this.type = type;
        }

        public PropertyBuilder id(int id, long uid) {
            this.id = id;
            this.uid = uid;
            return this;
        }

        public PropertyBuilder flags(int flags) {
            this.flags = flags;
            return this;
        }
    }
}
