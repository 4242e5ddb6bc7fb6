package com.yc.aic.utils;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;
import com.google.gson.JsonParser;
import com.google.gson.reflect.TypeToken;
import com.yc.aic.http.convert.Convert;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * JSON checks and conversions to maps for the dynamic forms.
 */
public class JsonUtil {

    /**
     * Same type as the one Convert registers its map adapter for, so numbers keep their form.
     */
    private static final Type MAP_TYPE = new TypeToken<Map<String, Object>>() {
    }.getType();

    /**
     * True when the text is a JSON object or array (as Gson reads it) and nothing follows it.
     */
    public static boolean isGoodJson(String json) {
        JsonElement element = parse(json);
        return element != null && (element.isJsonObject() || element.isJsonArray());
    }

    /**
     * A JSON object as a map in key order. Text that is not a JSON object gives an empty map.
     */
    public static Map<String, Object> jsonToMap(String json) {
        JsonElement element = parse(json);
        if (element == null || !element.isJsonObject()) {
            LogUtil.e("jsonToMap: not a JSON object: " + json);
            return new LinkedHashMap<>();
        }
        Map<String, Object> map = Convert.fromJson(element.toString(), MAP_TYPE);
        return map == null ? new LinkedHashMap<>() : map;
    }

    /**
     * A JSON array of objects as a list of maps in key order; elements that are not objects are
     * skipped. Text that is not a JSON array gives an empty list.
     */
    public static ArrayList<LinkedHashMap<String, Object>> listKeyMaps(String json) {
        ArrayList<LinkedHashMap<String, Object>> result = new ArrayList<>();
        JsonElement element = parse(json);
        if (element == null || !element.isJsonArray()) {
            LogUtil.e("listKeyMaps: not a JSON array: " + json);
            return result;
        }
        JsonArray array = element.getAsJsonArray();
        for (JsonElement item : array) {
            if (item.isJsonObject()) {
                Map<String, Object> map = Convert.fromJson(item.toString(), MAP_TYPE);
                result.add(map == null ? new LinkedHashMap<>() : new LinkedHashMap<>(map));
            }
        }
        return result;
    }

    /**
     * The parsed tree, or null for null, blank or malformed text.
     */
    private static JsonElement parse(String json) {
        if (json == null || json.trim().isEmpty()) {
            return null;
        }
        try {
            return new JsonParser().parse(json);
        } catch (JsonParseException e) {
            return null;
        }
    }
}
