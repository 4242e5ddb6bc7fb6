/*
 * Stand-in for OkGo 3's body request base (com.lzy.okgo.request.base.BodyRequest), written from
 * the app's calls: upJson, upString and addFileParams.
 */
package com.lzy.okgo.request.base;

import java.io.File;
import java.net.URLConnection;
import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

/**
 * A request with a body: a JSON or plain-text string, or files sent as multipart form parts.
 */
public abstract class BodyRequest<T, R extends BodyRequest<T, R>> extends Request<T, R> {

    private static final MediaType MEDIA_TYPE_JSON = MediaType.parse("application/json;charset=utf-8");
    private static final MediaType MEDIA_TYPE_PLAIN = MediaType.parse("text/plain;charset=utf-8");
    private static final MediaType MEDIA_TYPE_STREAM = MediaType.parse("application/octet-stream");

    private String content;
    private MediaType mediaType;
    private final List<String> fileKeys = new ArrayList<>();
    private final List<File> files = new ArrayList<>();

    public BodyRequest(String url) {
        super(url);
    }

    /**
     * Sends the string as the body, typed application/json.
     */
    @SuppressWarnings("unchecked")
    public R upJson(String json) {
        this.content = json;
        this.mediaType = MEDIA_TYPE_JSON;
        return (R) this;
    }

    /**
     * Sends the string as the body, typed text/plain.
     */
    @SuppressWarnings("unchecked")
    public R upString(String string) {
        this.content = string;
        this.mediaType = MEDIA_TYPE_PLAIN;
        return (R) this;
    }

    /**
     * Adds each file as a multipart form part named key; the body is then sent as multipart.
     */
    @SuppressWarnings("unchecked")
    public R addFileParams(String key, List<File> files) {
        for (File file : files) {
            this.fileKeys.add(key);
            this.files.add(file);
        }
        return (R) this;
    }

    /**
     * Multipart when files were added, otherwise the string body, otherwise an empty body.
     */
    protected RequestBody generateRequestBody() {
        if (!files.isEmpty()) {
            MultipartBody.Builder builder = new MultipartBody.Builder().setType(MultipartBody.FORM);
            for (int i = 0; i < files.size(); i++) {
                File file = files.get(i);
                builder.addFormDataPart(fileKeys.get(i), file.getName(),
                        RequestBody.create(guessMediaType(file.getName()), file));
            }
            return builder.build();
        }
        if (content != null) {
            return RequestBody.create(mediaType, content);
        }
        return RequestBody.create(null, new byte[0]);
    }

    private static MediaType guessMediaType(String fileName) {
        String type = URLConnection.guessContentTypeFromName(fileName);
        return type == null ? MEDIA_TYPE_STREAM : MediaType.parse(type);
    }
}
