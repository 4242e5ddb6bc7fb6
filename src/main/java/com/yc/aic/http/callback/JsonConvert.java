/*
 * Converts an OkHttp response body into a typed object for OkGo. The parse path depends on the
 * target: an explicit Class, an explicit Type, or the type argument of an anonymous subclass.
 * String, JSONObject and JSONArray targets take the raw body text, and everything else is read by
 * Convert.fromJson through a Gson JsonReader. For ServerResponse<T> targets, any rspCd other than
 * "00000" is thrown as ApiException, while ServerResponse<Void> is read as a SimpleResponse
 * instead.
 */
package com.yc.aic.http.callback;

import android.text.TextUtils;

import com.google.gson.stream.JsonReader;
import com.lzy.okgo.convert.Converter;
import com.yc.aic.http.convert.Convert;
import com.yc.aic.http.exception.ApiException;
import com.yc.aic.http.response.ServerResponse;
import com.yc.aic.http.response.SimpleResponse;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

import okhttp3.Response;
import okhttp3.ResponseBody;

import org.json.JSONArray;
import org.json.JSONObject;

public class JsonConvert<T> implements Converter<T> {

    /**
     * When null on the first conversion, this is filled from the subclass's type argument and
     * reused on later calls.
     */
    private Type type;
    /**
     * Consulted only while type is null, so a set type takes precedence.
     */
    private Class<T> clazz;

    /**
     * The no-argument form needs a subclass with a concrete argument, e.g. new
     * JsonConvert<ServerResponse<String>>() {}. Otherwise getGenericSuperclass is not a
     * ParameterizedType and the cast in convertResponse throws ClassCastException.
     */
    public JsonConvert() {
    }

    public JsonConvert(Type type) {
        this.type = type;
    }

    public JsonConvert(Class<T> clazz) {
        this.clazz = clazz;
    }

    @Override
    public T convertResponse(Response response) throws Throwable {
        if (type == null) {
            if (clazz == null) {
                // Takes the first type argument of the direct superclass and caches it in type, so
                // later calls skip this reflection.
                Type genType = getClass().getGenericSuperclass();
                type = ((ParameterizedType) genType).getActualTypeArguments()[0];
            } else
                return parseClass(response, clazz);
        }
        // ServerResponse<String> goes to the generic parser, a plain Class to parseClass, and any
        // other Type, such as a generic array, to parseType.
        if (type instanceof ParameterizedType) {
            return parseParameterizedType(response, (ParameterizedType) type);
        } else if (type instanceof Class) {
            return parseClass(response, (Class<?>) type);
        } else {
            return parseType(response, type);
        }
    }

    /**
     * 针对 class 类型的解析
     */
    @SuppressWarnings("unchecked")
    private T parseClass(Response response, Class<?> rawType) throws Exception {
        if (rawType == null) return null;
        ResponseBody body = response.body();
        if (body == null) return null;
        // The String, JSONObject and JSONArray cases bypass the reader and call body.string(),
        // which consumes and closes the body itself. Only the Gson path closes the response
        // explicitly.
        JsonReader jsonReader = new JsonReader(body.charStream());
        if (rawType == String.class) return (T) body.string();
        if (rawType == JSONObject.class) return (T) new JSONObject(body.string());
        if (rawType == JSONArray.class) return (T) new JSONArray(body.string());
        T t = (T) Convert.fromJson(jsonReader, rawType);
        response.close();
        return t;
    }

    /**
     * 针对 Type 类型的解析
     */
    @SuppressWarnings("unchecked")
    private T parseType(Response response, Type rawType) throws Exception {
        if (rawType == null) return null;
        ResponseBody body = response.body();
        if (body == null) return null;
        JsonReader jsonReader = new JsonReader(body.charStream());
        T t = (T) Convert.fromJson(jsonReader, rawType);
        response.close();
        return t;
    }

    /**
     * 针对泛型的解析
     */
    @SuppressWarnings("unchecked")
    private T parseParameterizedType(Response response, ParameterizedType type) throws Exception {
        if (type == null) return null;
        ResponseBody body = response.body();
        if (body == null) return null;
        JsonReader jsonReader = new JsonReader(body.charStream());

        // For ServerResponse<List<Foo>>, rawType is ServerResponse and typeArgument is List<Foo>;
        // only the first argument is examined.
        Type rawType = type.getRawType();                     //泛型的实际类型
        Type typeArgument = type.getActualTypeArguments()[0]; //泛型的参数
        // Generics other than the envelope, such as List<Foo>, are parsed whole, with no
        // response-code check.
        if (rawType != ServerResponse.class) {
            //以下代码是通过泛型解析实际参数,泛型必须传
            T t = (T) Convert.fromJson(jsonReader, type);
            response.close();
            return t;
        }
        // ServerResponse<Void> has no data to bind, so the body is read as SimpleResponse and
        // returned without checking rspCd. The caller's T must accept that object.
        if (typeArgument == Void.class) {
            SimpleResponse simpleResponse = (SimpleResponse) Convert.fromJson(jsonReader, SimpleResponse.class);
            response.close();
            return (T) simpleResponse;
        }
        // Passing the full parameterized type lets Gson bind data to the declared argument, e.g. a
        // String or a List<Foo>.
        ServerResponse ServerResponse = (ServerResponse) Convert.fromJson(jsonReader, type);
        response.close();
        String rspCd = ServerResponse.rspCd;
        // TextUtils.equals treats a null rspCd as unequal, so a body with no code also throws
        // ApiException, carrying rspCd and rspInf.
        if (!TextUtils.equals(rspCd,"00000")) {
            throw new ApiException(rspCd, ServerResponse.rspInf);
        } else {
            // On success with a String payload, a null data field is replaced with an empty
            // string, so those callers never see null there.
            if (ServerResponse.data == null && typeArgument == String.class) {
                ServerResponse.data = "";
            }
            return (T) ServerResponse;
        }
    }
}
