package com.yc.aic.http.convert;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;
import com.google.gson.JsonSyntaxException;

import java.lang.reflect.Type;

/**
 * Double adapter. The strings "" and "null" read as 0.0. A JSON null never reaches it: Gson reads
 * that as null for Double and leaves a double field unset.
 */
public class DoubleDefaultDeserializer implements JsonDeserializer<Double> {

    @Override
    public Double deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context)
            throws JsonParseException {
        // getAsString throws on objects and arrays. That is swallowed here so getAsDouble decides
        // the outcome.
        try {
            if (json.getAsString().equals("") || json.getAsString().equals("null")) {//后台返回""或者null,则返回0.0
                return 0.0;
            }
        } catch (Exception ignore) {
        }
        try {
            // Non-numeric text such as "abc" ends up as JsonSyntaxException, which Gson reports as
            // a parse error.
            return json.getAsDouble();
        } catch (NumberFormatException e) {
            throw new JsonSyntaxException(e);
        }
    }
}
