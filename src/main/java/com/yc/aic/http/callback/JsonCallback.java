package com.yc.aic.http.callback;

import com.lzy.okgo.callback.AbsCallback;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

import okhttp3.Response;

/**
 * OkGo callback that parses the body with JsonConvert. The target type is the type argument of
 * the subclass, so it is used as an anonymous class: new JsonCallback<V2Response<String>>() {...}.
 * A ServerResponse whose rspCd is not "00000" fails with ApiException and reaches onError.
 */
public abstract class JsonCallback<T> extends AbsCallback<T> {

    @Override
    public T convertResponse(Response response) throws Throwable {
        // JsonConvert would look at its own superclass, so the type read here is handed to it.
        Type genType = getClass().getGenericSuperclass();
        Type type = ((ParameterizedType) genType).getActualTypeArguments()[0];
        JsonConvert<T> convert = new JsonConvert<>(type);
        return convert.convertResponse(response);
    }
}
