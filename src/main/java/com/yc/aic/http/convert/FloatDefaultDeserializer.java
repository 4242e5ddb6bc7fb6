/*
 * Reads and writes Float JSON values, treating empty or "null" text as 0.0f and writing
 * whole-number floats as integers.
 */
package com.yc.aic.http.convert;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;
import com.google.gson.JsonPrimitive;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;
import com.google.gson.JsonSyntaxException;

import java.lang.reflect.Type;

public class FloatDefaultDeserializer implements JsonSerializer<Float>, JsonDeserializer<Float> {

    @Override
    public Float deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context)
            throws JsonParseException {
        // getAsString throws for a JSON object, so that exception is swallowed and the element
        // falls through to getAsFloat.
        try {
            if (json.getAsString().equals("") || json.getAsString().equals("null")) {//定义为float类型,如果后台返回""或者null,则返回0.0
                return 0.0f;
            }
        } catch (Exception ignore) {
        }
        try {
            // Non-numeric text such as "abc" is rethrown as JsonSyntaxException so Gson reports a
            // parse error.
            return json.getAsFloat();
        } catch (NumberFormatException e) {
            throw new JsonSyntaxException(e);
        }
    }

    @Override
    public JsonElement serialize(Float src, Type typeOfSrc, JsonSerializationContext context) {
        // 3.0f equals its long value 3 and is written as 3; 2.5f does not and is written as 2.5.
        if (src == src.longValue())
            return new JsonPrimitive(src.longValue());
        return new JsonPrimitive(src);
    }

}
