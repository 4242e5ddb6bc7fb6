/*
 * Stand-in for ObjectBox (io.objectbox), whose native library isn't served for every machine this
 * project runs on: configures and opens a BoxStore.
 */
package io.objectbox;

import android.content.Context;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Collects the entities and the directory of a store.
 */
public class BoxStoreBuilder {

    final List<EntityInfo<?>> entityInfos = new ArrayList<>();
    File directory;

    /**
     * @param model the encoded model from {@link ModelBuilder#build()}; the boxes follow the
     *              registered entities instead
     */
    public BoxStoreBuilder(byte[] model) {
    }

    /**
     * Registers an entity; the store gets one box for each.
     */
    public void entity(EntityInfo<?> entityInfo) {
        entityInfos.add(entityInfo);
    }

    /**
     * Places the store in the "objectbox" directory under the context's files dir.
     *
     * @param context an android.content.Context
     */
    public BoxStoreBuilder androidContext(Object context) {
        directory = new File(((Context) context).getFilesDir(), "objectbox");
        return this;
    }

    /**
     * Opens the store, loading what earlier stores in the same directory saved.
     */
    public BoxStore build() {
        return new BoxStore(this);
    }
}
