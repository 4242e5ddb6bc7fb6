/*
 * Provides static JSON conversion backed by one shared Gson instance. Every fromJson and toJson
 * overload fetches that instance through create() and passes its arguments straight to it, so all
 * callers share the same setup: SafeTypeAdapterFactory, long values written as JSON strings, and
 * MapTypeAdapter for Map<String, Object>. registerTypeAdapterChain is separate: it adds lenient
 * number deserializers to a builder the caller supplies, and the shared instance is not built with
 * it.
 */
package com.yc.aic.http.convert;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonIOException;
import com.google.gson.JsonSyntaxException;
import com.google.gson.LongSerializationPolicy;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;

import java.io.Reader;
import java.lang.reflect.Type;
import java.util.Map;

public class Convert {

    /**
     * The holder class is initialised on first access, so the Gson is built once, lazily, with
     * thread safety given by JVM class initialisation.
     */
    private static Gson create() {
        return GsonHolder.gson;
    }

    /**
     * Registers each deserializer for both the boxed and the primitive type, since Gson matches
     * adapters by exact type and an int field would not use the Integer adapter. Returns the same
     * builder for chaining, or null for a null builder.
     */
    public GsonBuilder registerTypeAdapterChain(GsonBuilder builder) {
        if (builder == null) {
            return null;
        }
        return builder
                .registerTypeAdapter(Integer.class, new IntegerDefaultDeserializer())
                .registerTypeAdapter(int.class, new IntegerDefaultDeserializer())

                .registerTypeAdapter(Double.class, new DoubleDefaultDeserializer())
                .registerTypeAdapter(double.class, new DoubleDefaultDeserializer())

                .registerTypeAdapter(Long.class, new LongDefaultDeserializer())
                .registerTypeAdapter(long.class, new LongDefaultDeserializer())

                .registerTypeAdapter(Float.class, new FloatDefaultDeserializer())
                .registerTypeAdapter(float.class, new FloatDefaultDeserializer());
    }

    public static <T> T fromJson(String json, Class<T> classOfT) throws JsonIOException, JsonSyntaxException {
        return create().fromJson(json, classOfT);
    }

    public static <T> T fromJson(String json, Type typeOfT) {
        return create().fromJson(json, typeOfT);
    }

    public static <T> T fromJson(JsonReader reader, Type typeOfT) throws JsonIOException, JsonSyntaxException {
        return create().fromJson(reader, typeOfT);
    }

    public static <T> T fromJson(Reader json, Class<T> classOfT) throws JsonSyntaxException, JsonIOException {
        return create().fromJson(json, classOfT);
    }

    public static <T> T fromJson(Reader json, Type typeOfT) throws JsonIOException, JsonSyntaxException {
        return create().fromJson(json, typeOfT);
    }

    public static String toJson(Object src) {
        return create().toJson(src);
    }

    public static String toJson(Object src, Type typeOfSrc) {
        return create().toJson(src, typeOfSrc);
    }


    /**
     * 获取json转换对象 单例
     */
    private static class GsonHolder {

        /**
         * With the STRING policy a long 42 is written as "42".
         */
        private static Gson gson = new GsonBuilder()
                .registerTypeAdapterFactory(new SafeTypeAdapterFactory())
                .setLongSerializationPolicy(LongSerializationPolicy.STRING)
                .registerTypeAdapter(new TypeToken<Map<String, Object>>() {
                }.getType(), new MapTypeAdapter())
                .create();

    }


}
