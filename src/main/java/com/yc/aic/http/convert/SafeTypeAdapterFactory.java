package com.yc.aic.http.convert;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;
import com.google.gson.TypeAdapter;
import com.google.gson.TypeAdapterFactory;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

/**
 * Makes parsing tolerant of values whose JSON kind does not fit the Java type, such as a string
 * where an object is declared or text in a number field. Such a value reads as null, so a
 * reference field stays null and a primitive field keeps its default, and the rest of the
 * document is still parsed. Writing is unchanged.
 */
public class SafeTypeAdapterFactory implements TypeAdapterFactory {

    @Override
    public <T> TypeAdapter<T> create(Gson gson, TypeToken<T> type) {
        // JSON trees are the intermediate form below, so they are left to Gson's own adapter.
        if (JsonElement.class.isAssignableFrom(type.getRawType())) {
            return null;
        }
        final TypeAdapter<T> delegate = gson.getDelegateAdapter(this, type);
        final TypeAdapter<JsonElement> elementAdapter = gson.getAdapter(JsonElement.class);
        return new TypeAdapter<T>() {
            @Override
            public void write(JsonWriter out, T value) throws IOException {
                delegate.write(out, value);
            }

            @Override
            public T read(JsonReader in) throws IOException {
                // The whole value is read first, so a failed conversion leaves the reader at the
                // next value and parsing goes on.
                JsonElement element = elementAdapter.read(in);
                try {
                    return delegate.fromJsonTree(element);
                } catch (JsonParseException | IllegalStateException | NumberFormatException | UnsupportedOperationException e) {
                    return null;
                }
            }
        };
    }
}
