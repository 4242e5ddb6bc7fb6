/*
 * Stand-in for ObjectBox (io.objectbox), whose native library isn't served for every machine this
 * project runs on: the store holding one box per entity, saved as JSON files.
 */
package io.objectbox;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.util.HashMap;
import java.util.Map;

/**
 * Holds one box per registered entity. Each box is kept in "EntityName.json" in the store's
 * directory. Writes and reads lock the store, so a transaction run by {@link #runInTx} is not
 * interleaved with other threads.
 */
public class BoxStore {

    private final Map<Class<?>, Box<?>> boxes = new HashMap<>();

    BoxStore(BoxStoreBuilder builder) {
        builder.directory.mkdirs();
        for (EntityInfo<?> entityInfo : builder.entityInfos) {
            File file = new File(builder.directory, entityInfo.getEntityName() + ".json");
            boxes.put(entityInfo.getEntityClass(), newBox(entityInfo, file));
        }
    }

    private <T> Box<T> newBox(EntityInfo<T> entityInfo, File file) {
        return new Box<>(this, entityInfo, file);
    }

    /**
     * Returns the box of a registered entity class.
     */
    @SuppressWarnings("unchecked")
    public <T> Box<T> boxFor(Class<T> entityClass) {
        return (Box<T>) boxes.get(entityClass);
    }

    /**
     * Runs the runnable while holding the store's lock.
     */
    public void runInTx(Runnable runnable) {
        synchronized (this) {
            runnable.run();
        }
    }

    static void writeFile(File file, byte[] content) {
        try (OutputStream out = new FileOutputStream(file)) {
            out.write(content);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }
}
