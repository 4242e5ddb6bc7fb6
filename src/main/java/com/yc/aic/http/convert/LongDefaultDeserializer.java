package com.yc.aic.http.convert;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;
import com.google.gson.JsonSyntaxException;

import java.lang.reflect.Type;

/**
 * Long adapter. The strings "" and "null" read as 0L. A JSON null never reaches it: Gson reads
 * that as null for Long and leaves a long field unset.
 */
public class LongDefaultDeserializer implements JsonDeserializer<Long> {

    @Override
    public Long deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context)
            throws JsonParseException {
        // getAsString throws on objects and arrays. That is swallowed here so getAsLong decides
        // the outcome.
        try {
            if (json.getAsString().equals("") || json.getAsString().equals("null")) {//后台返回""或者null,则返回0L
                return 0L;
            }
        } catch (Exception ignore) {
        }
        try {
            // Non-numeric text such as "abc" ends up as JsonSyntaxException, which Gson reports as
            // a parse error.
            return json.getAsLong();
        } catch (NumberFormatException e) {
            throw new JsonSyntaxException(e);
        }
    }
}
