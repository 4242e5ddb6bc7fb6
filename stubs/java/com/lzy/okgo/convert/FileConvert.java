/*
 * Stand-in for OkGo 3's file converter (com.lzy.okgo.convert.FileConvert), written from the app's
 * calls: the no-argument constructor, used to download an attachment.
 */
package com.lzy.okgo.convert;

import android.content.Context;
import android.text.TextUtils;

import com.lzy.okgo.OkGo;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.List;

import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * Writes the response body to a file in the app's external cache directory (the internal cache
 * when there is no external storage) and returns that file. The name comes from the
 * Content-Disposition header, else from the last URL path segment, else from the current time.
 */
public class FileConvert implements Converter<File> {

    private static final String DOWNLOAD_FOLDER = "download";

    public FileConvert() {
    }

    @Override
    public File convertResponse(Response response) throws Throwable {
        ResponseBody body = response.body();
        if (body == null) {
            throw new IOException("response has no body: " + response.request().url());
        }
        File folder = new File(cacheRoot(), DOWNLOAD_FOLDER);
        if (!folder.isDirectory() && !folder.mkdirs()) {
            throw new IOException("cannot create " + folder);
        }
        File file = new File(folder, fileName(response));
        byte[] buffer = new byte[8192];
        try (InputStream in = body.byteStream(); OutputStream out = new FileOutputStream(file)) {
            int read;
            while ((read = in.read(buffer)) != -1) {
                out.write(buffer, 0, read);
            }
            out.flush();
        } finally {
            response.close();
        }
        return file;
    }

    private static File cacheRoot() throws IOException {
        Context context = OkGo.getInstance().getContext();
        if (context == null) {
            throw new IOException("OkGo.getInstance().init(Application) was not called");
        }
        File external = context.getExternalCacheDir();
        return external != null ? external : context.getCacheDir();
    }

    private static String fileName(Response response) {
        String disposition = response.header("Content-Disposition");
        if (!TextUtils.isEmpty(disposition)) {
            int index = disposition.toLowerCase().indexOf("filename=");
            if (index >= 0) {
                String name = disposition.substring(index + "filename=".length()).trim();
                int end = name.indexOf(';');
                if (end >= 0) name = name.substring(0, end);
                name = name.replace("\"", "").trim();
                name = new File(name).getName();
                if (!TextUtils.isEmpty(name)) return name;
            }
        }
        List<String> segments = response.request().url().pathSegments();
        String last = segments.isEmpty() ? "" : segments.get(segments.size() - 1);
        if (!TextUtils.isEmpty(last)) return last;
        return "download_" + System.currentTimeMillis();
    }
}
