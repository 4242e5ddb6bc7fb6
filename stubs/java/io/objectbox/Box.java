/*
 * Stand-in for ObjectBox (io.objectbox), whose native library isn't served for every machine this
 * project runs on: the objects of one entity class.
 */
package io.objectbox;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import io.objectbox.annotation.apihint.Internal;
import io.objectbox.query.QueryBuilder;

/**
 * Stores objects of one entity class as JSON by key and saves them to the box's file after each
 * change. Reads return new copies, so changing a returned object changes nothing stored until it
 * is put again.
 */
public class Box<T> {

    private final BoxStore store;
    private final EntityInfo<T> entityInfo;
    private final File file;
    private final Gson gson = new Gson();
    /**
     * Stored state by key, in key order.
     */
    private final TreeMap<Long, JsonElement> objects = new TreeMap<>();
    /**
     * Highest key handed out; keys of removed objects are not reused.
     */
    private long lastId;

    Box(BoxStore store, EntityInfo<T> entityInfo, File file) {
        this.store = store;
        this.entityInfo = entityInfo;
        this.file = file;
        if (file.exists()) {
            load();
        }
    }

    /**
     * Inserts the entity, or updates it when its key is not 0. A new key is written back into the
     * entity by its generated cursor.
     *
     * @return the entity's key
     */
    public long put(T entity) {
        synchronized (store) {
            Cursor<T> cursor = new Transaction(store).createCursor(entityInfo);
            long id;
            try {
                id = cursor.put(entity);
            } finally {
                cursor.close();
            }
            objects.put(id, gson.toJsonTree(entity));
            save();
            return id;
        }
    }

    public QueryBuilder<T> query() {
        return new QueryBuilder<>(this);
    }

    /**
     * Removes all objects of this box.
     */
    public void removeAll() {
        synchronized (store) {
            objects.clear();
            save();
        }
    }

    /**
     * New copies of all stored objects, in key order. For queries.
     */
    @Internal
    public List<T> copies() {
        synchronized (store) {
            List<T> copies = new ArrayList<>(objects.size());
            for (JsonElement json : objects.values()) {
                copies.add(gson.fromJson(json, entityInfo.getEntityClass()));
            }
            return copies;
        }
    }

    /**
     * Returns the key for a put: the given one if not 0, else the next in sequence.
     */
    long assignId(long id) {
        if (id == 0) {
            return ++lastId;
        }
        // A key given by the caller must not be handed out again later.
        if (id > lastId) {
            lastId = id;
        }
        return id;
    }

    private void load() {
        try (Reader reader = new InputStreamReader(new FileInputStream(file), StandardCharsets.UTF_8)) {
            JsonObject root = new JsonParser().parse(reader).getAsJsonObject();
            lastId = root.get("lastId").getAsLong();
            for (Map.Entry<String, JsonElement> entry : root.getAsJsonObject("objects").entrySet()) {
                objects.put(Long.parseLong(entry.getKey()), entry.getValue());
            }
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    private void save() {
        JsonObject objectsJson = new JsonObject();
        for (Map.Entry<Long, JsonElement> entry : objects.entrySet()) {
            objectsJson.add(String.valueOf(entry.getKey()), entry.getValue());
        }
        JsonObject root = new JsonObject();
        root.addProperty("lastId", lastId);
        root.add("objects", objectsJson);
        BoxStore.writeFile(file, root.toString().getBytes(StandardCharsets.UTF_8));
    }
}
