/*
 * Posts a map of form parameters to a URL and parses the reply body as one JSON object, for
 * running on an executor as a Callable. call() builds the body with encodeForm, writes it with a
 * fixed length, accepts only HTTP 200, then reads the whole reply through readText and parses it.
 * The connection is disconnected on both the success and the exception paths.
 */
package cn.com.brivotia.mobile.android.net;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.Map;
import java.util.concurrent.Callable;

import org.json.JSONObject;

/**
 * <p><b>类说明：</b></p>
 * <p>以表单方式 POST 参数到服务器，并把返回的 JSON 解析为 JSONObject</p>
 */
public class JSONObjectCallable implements Callable<JSONObject> {

    /**
     * Milliseconds: 15 s to connect, 30 s allowed between reads of the reply.
     */
    private static final int CONNECT_TIMEOUT = 15000;
    private static final int READ_TIMEOUT = 30000;

    private final String mUrl;
    private final Map<String, String> mParams;

    /**
     * @param url    请求地址
     * @param params 表单参数；值为 null 的参数不发送
     */
    public JSONObjectCallable(String url, Map<String, String> params) {
        mUrl = url;
        mParams = params;
    }

    /**
     * Sends the form and parses the reply. A connection failure, an HTTP error status or a reply
     * that is not a JSON object throws, which the caller's future.get() reports as an
     * ExecutionException.
     */
    @Override
    public JSONObject call() throws Exception {
        // The body is encoded before connecting because its byte count is needed for fixed-length
        // streaming.
        byte[] body = encodeForm(mParams).getBytes("UTF-8");
        HttpURLConnection connection = (HttpURLConnection) new URL(mUrl).openConnection();
        try {
            connection.setRequestMethod("POST");
            connection.setConnectTimeout(CONNECT_TIMEOUT);
            connection.setReadTimeout(READ_TIMEOUT);
            connection.setDoOutput(true);
            connection.setUseCaches(false);
            connection.setRequestProperty("Content-Type",
                    "application/x-www-form-urlencoded; charset=UTF-8");
            // Sends a Content-Length of exactly body.length.
            connection.setFixedLengthStreamingMode(body.length);
            OutputStream out = connection.getOutputStream();
            try {
                out.write(body);
            } finally {
                out.close();
            }

            // Any status other than 200, such as 201, is treated as failure.
            int status = connection.getResponseCode();
            if (status != HttpURLConnection.HTTP_OK) {
                throw new IOException("HTTP " + status + " from " + mUrl);
            }
            InputStream in = connection.getInputStream();
            try {
                return new JSONObject(readText(in));
            } finally {
                in.close();
            }
        } finally {
            connection.disconnect();
        }
    }

    /**
     * A null map gives an empty body, and entries with a null key are skipped as well; pairs
     * follow the map's iteration order, e.g. {a=1, b=x y} gives "a=1&b=x+y".
     */
    private static String encodeForm(Map<String, String> params) throws IOException {
        StringBuilder form = new StringBuilder();
        if (params == null) {
            return form.toString();
        }
        for (Map.Entry<String, String> entry : params.entrySet()) {
            if (entry.getKey() == null || entry.getValue() == null) {
                continue;
            }
            // The separator goes only before later pairs, so skipped entries leave no stray '&'.
            if (form.length() > 0) {
                form.append('&');
            }
            form.append(URLEncoder.encode(entry.getKey(), "UTF-8"))
                    .append('=')
                    .append(URLEncoder.encode(entry.getValue(), "UTF-8"));
        }
        return form.toString();
    }

    /**
     * Decoding the whole buffer at once keeps UTF-8 characters split across 4096-byte chunks
     * intact.
     */
    private static String readText(InputStream in) throws IOException {
        ByteArrayOutputStream buffer = new ByteArrayOutputStream();
        byte[] chunk = new byte[4096];
        int count;
        while ((count = in.read(chunk)) != -1) {
            buffer.write(chunk, 0, count);
        }
        return new String(buffer.toByteArray(), "UTF-8");
    }
}
