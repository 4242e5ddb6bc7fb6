/*
 * Stand-in for ObjectBox (io.objectbox), whose native library isn't served for every machine this
 * project runs on: the model builder the generated MyObjectBox calls. The JSON-file store takes
 * its boxes from the registered EntityInfo, so the ids, uids and flags given here are not kept.
 */
package io.objectbox;

/**
 * Takes the entities and their properties in the generated code's calls; {@link #build()} gives
 * the (empty) encoded model.
 */
public class ModelBuilder {

    public ModelBuilder lastEntityId(int id, long uid) {
        return this;
    }

    public ModelBuilder lastIndexId(int id, long uid) {
        return this;
    }

    public ModelBuilder lastRelationId(int id, long uid) {
        return this;
    }

    public EntityBuilder entity(String name) {
        return new EntityBuilder(this);
    }

    public byte[] build() {
        return new byte[0];
    }

    /**
     * One entity of the model.
     */
    public static class EntityBuilder {

        private final ModelBuilder model;

        EntityBuilder(ModelBuilder model) {
            this.model = model;
        }

        public EntityBuilder id(int id, long uid) {
            return this;
        }

        public EntityBuilder lastPropertyId(int id, long uid) {
            return this;
        }

        public EntityBuilder flags(int flags) {
            return this;
        }

        public PropertyBuilder property(String name, int type) {
            return new PropertyBuilder();
        }

        public ModelBuilder entityDone() {
            return model;
        }
    }

    /**
     * One property of an entity.
     */
    public static class PropertyBuilder {

        public PropertyBuilder id(int id, long uid) {
            return this;
        }

        public PropertyBuilder flags(int flags) {
            return this;
        }
    }
}
