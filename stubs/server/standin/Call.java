/*
 * Stand-in for the registration backend: one request as a handler sees it (the JSON body the
 * app posts with OkGo's upJson/upString, query parameters, cookies and the session).
 */
package standin;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonSyntaxException;
import com.sun.net.httpserver.HttpExchange;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Base64;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * A request. The body is read once, on first use; an empty body reads as an empty JSON object
 * (the app posts some paths with no body, or with upJson("")).
 */
public final class Call {

    /** Name of the session cookie that log-in sets; the app's cookie jar sends it back. */
    public static final String SESSION_COOKIE = "JSESSIONID";

    /** A malformed request: answered with {@link Reply#BAD_REQUEST} and the message. */
    public static final class BadRequest extends RuntimeException {
        private static final long serialVersionUID = 1L;

        public BadRequest(String message) {
            super(message);
        }
    }

    private final Backend backend;
    private final HttpExchange exchange;
    private final List<String> setCookies = new ArrayList<>();
    private byte[] body;
    private JsonObject json;
    private Map<String, String> query;
    private Store.Session session;
    private boolean sessionLooked;

    Call(Backend backend, HttpExchange exchange) {
        this.backend = backend;
        this.exchange = exchange;
    }

    public Backend backend() {
        return backend;
    }

    public Store store() {
        return backend.store();
    }

    public HttpExchange exchange() {
        return exchange;
    }

    public String method() {
        return exchange.getRequestMethod();
    }

    /** The request path, decoded, without the query. */
    public String path() {
        return exchange.getRequestURI().getPath();
    }

    public String header(String name) {
        return exchange.getRequestHeaders().getFirst(name);
    }

    /** The raw body. */
    public byte[] body() throws IOException {
        if (body == null) {
            body = readAll(exchange.getRequestBody());
        }
        return body;
    }

    /** Everything the stream has left (a request body; the CA stand-in reads its own). */
    public static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream buffer = new ByteArrayOutputStream();
        byte[] chunk = new byte[8192];
        int count;
        while ((count = in.read(chunk)) != -1) {
            buffer.write(chunk, 0, count);
        }
        return buffer.toByteArray();
    }

    /**
     * The bytes of a Base64 field (MIME decoder, so line breaks are skipped), or null when it is
     * null or not Base64.
     */
    public static byte[] decodeBase64(String text) {
        if (text == null) {
            return null;
        }
        try {
            return Base64.getMimeDecoder().decode(text);
        } catch (IllegalArgumentException e) {
            return null;
        }
    }

    /** The body as a JSON object; throws BadRequest when it is something else. */
    public JsonObject json() throws IOException {
        if (json == null) {
            String text = new String(body(), StandardCharsets.UTF_8).trim();
            if (text.isEmpty()) {
                json = new JsonObject();
            } else {
                try {
                    JsonElement element = new JsonParser().parse(text);
                    if (element.isJsonNull()) {
                        json = new JsonObject();
                    } else if (element.isJsonObject()) {
                        json = element.getAsJsonObject();
                    } else {
                        throw new BadRequest("请求内容应为 JSON 对象");
                    }
                } catch (JsonSyntaxException e) {
                    throw new BadRequest("请求内容不是 JSON");
                }
            }
        }
        return json;
    }

    /** A string field of the JSON body (numbers are given as text), or null when absent. */
    public String string(String name) throws IOException {
        JsonElement value = json().get(name);
        if (value == null || value.isJsonNull()) {
            return null;
        }
        if (!value.isJsonPrimitive()) {
            throw new BadRequest("字段 " + name + " 格式错误");
        }
        return value.getAsString();
    }

    /** A string field that must be present and not blank; throws BadRequest otherwise. */
    public String required(String name, String label) throws IOException {
        String value = string(name);
        if (value == null || value.trim().isEmpty()) {
            throw new BadRequest(label + "不能为空");
        }
        return value.trim();
    }

    /** An int field of the JSON body, or the fallback when absent. */
    public int integer(String name, int fallback) throws IOException {
        String value = string(name);
        if (value == null || value.trim().isEmpty()) {
            return fallback;
        }
        try {
            return Integer.parseInt(value.trim());
        } catch (NumberFormatException e) {
            throw new BadRequest("字段 " + name + " 应为整数");
        }
    }

    /** A query parameter (or a form field of a urlencoded POST body), or null. */
    public String query(String name) throws IOException {
        if (query == null) {
            query = new HashMap<>();
            parseForm(exchange.getRequestURI().getRawQuery(), query);
            String type = header("Content-Type");
            if (type != null && type.startsWith("application/x-www-form-urlencoded")) {
                parseForm(new String(body(), StandardCharsets.UTF_8), query);
            }
        }
        return query.get(name);
    }

    /** Puts the fields of a urlencoded text (a query or a form body) into the map. */
    public static void parseForm(String encoded, Map<String, String> into) throws UnsupportedEncodingException {
        if (encoded == null || encoded.isEmpty()) {
            return;
        }
        for (String pair : encoded.split("&")) {
            if (pair.isEmpty()) {
                continue;
            }
            int equals = pair.indexOf('=');
            String name = equals < 0 ? pair : pair.substring(0, equals);
            String value = equals < 0 ? "" : pair.substring(equals + 1);
            into.put(URLDecoder.decode(name, "UTF-8"), URLDecoder.decode(value, "UTF-8"));
        }
    }

    /** A cookie the request carries, or null. */
    public String cookie(String name) {
        List<String> headers = exchange.getRequestHeaders().get("Cookie");
        if (headers == null) {
            return null;
        }
        for (String header : headers) {
            for (String part : header.split(";")) {
                int equals = part.indexOf('=');
                if (equals > 0 && part.substring(0, equals).trim().equals(name)) {
                    return part.substring(equals + 1).trim();
                }
            }
        }
        return null;
    }

    /** The live session of the request's cookie (its idle time restarts), or null. */
    public Store.Session session() {
        if (!sessionLooked) {
            sessionLooked = true;
            session = store().liveSession(cookie(SESSION_COOKIE));
        }
        return session;
    }

    /** The logged-in user, or null. */
    public Store.UserRecord user() {
        Store.Session current = session();
        return current == null ? null : store().users.get(current.userId);
    }

    /**
     * Logs the user in: a new session, its id 32 upper-case hex digits, which goes out in a
     * Set-Cookie header.
     */
    public Store.Session startSession(Store.UserRecord user) {
        session = store().newSession(FileApi.randomHex(16).toUpperCase(Locale.ROOT), user.userId);
        sessionLooked = true;
        setCookies.add(SESSION_COOKIE + "=" + session.id + "; Path=/; HttpOnly");
        return session;
    }

    List<String> setCookies() {
        return setCookies;
    }
}
