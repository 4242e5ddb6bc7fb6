/*
 * Plain stand-in for a device SDK: SenseTime silent liveness' image store
 * (com.sensetime.liveness.silent.util.SimpleImageStore), written from the app's calls.
 */
package com.sensetime.liveness.silent.util;

import android.graphics.Bitmap;

import java.util.HashMap;
import java.util.Map;

/**
 * Keeps the images of finished detections in memory, by key, for the screen that reads the result.
 */
public class SimpleImageStore {

    private static final SimpleImageStore INSTANCE = new SimpleImageStore();

    private final Map<String, Bitmap> images = new HashMap<>();

    private SimpleImageStore() {
    }

    public static SimpleImageStore getInstance() {
        return INSTANCE;
    }

    public synchronized void put(String key, Bitmap bitmap) {
        images.put(key, bitmap);
    }

    /**
     * The image stored under key, or null.
     */
    public synchronized Bitmap get(String key) {
        return images.get(key);
    }
}
