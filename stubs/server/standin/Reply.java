/*
 * Stand-in for the registration backend: one answer of the server. API answers are the
 * envelope that the app's JsonConvert reads ({@code com.yc.aic.http.response.ServerResponse}
 * and V2Response): "rspCd", "rspInf" and "data"; pages and files are plain bodies.
 */
package standin;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;

/**
 * An answer: an envelope ({@link #ok}, {@link #fail}) or a raw body ({@link #html},
 * {@link #bytes}). Every envelope goes out with HTTP 200, because the app's HTTP layer turns any
 * other status into a bare I/O error and never reads rspInf.
 */
public final class Reply {

    /** Success; JsonConvert accepts only this code. */
    public static final String OK = "00000";
    /** The path needs a logged-in session and the request has none (RxOnFail posts ReLogin). */
    public static final String NOT_LOGGED_IN = "30002";
    /** A required field is missing or malformed, or the body is not JSON. */
    public static final String BAD_REQUEST = "10001";
    /** No route for the path. */
    public static final String NOT_FOUND = "40004";
    /** The handler failed. */
    public static final String SERVER_ERROR = "50000";

    /** Gson for every answer; keeps "<", ">" and "=" readable in HTML and data URLs. */
    public static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();

    private final int statusCode;
    private final String contentType;
    private final byte[] body;
    private final String rspCd;

    private Reply(int statusCode, String contentType, byte[] body, String rspCd) {
        this.statusCode = statusCode;
        this.contentType = contentType;
        this.body = body;
        this.rspCd = rspCd;
    }

    /** Success envelope; data may be a JsonElement, a String, a List, a Map or null. */
    public static Reply ok(Object data) {
        JsonObject envelope = new JsonObject();
        envelope.addProperty("rspCd", OK);
        envelope.addProperty("rspInf", "成功");
        if (data != null) {
            envelope.add("data", data instanceof JsonElement ? (JsonElement) data : GSON.toJsonTree(data));
        }
        return envelope(envelope, OK);
    }

    /** Failure envelope with the code and the message the app shows. */
    public static Reply fail(String code, String message) {
        JsonObject envelope = new JsonObject();
        envelope.addProperty("rspCd", code);
        envelope.addProperty("rspInf", message);
        return envelope(envelope, code);
    }

    private static Reply envelope(JsonObject envelope, String code) {
        return new Reply(200, "application/json;charset=UTF-8",
                GSON.toJson(envelope).getBytes(StandardCharsets.UTF_8), code);
    }

    /** An HTML page. */
    public static Reply html(String page) {
        return new Reply(200, "text/html;charset=UTF-8", page.getBytes(StandardCharsets.UTF_8), null);
    }

    /** A file or image. */
    public static Reply bytes(String contentType, byte[] body) {
        return new Reply(200, contentType, body, null);
    }

    /** The same answer with another HTTP status. */
    public Reply status(int status) {
        return new Reply(status, contentType, body, rspCd);
    }

    public int statusCode() {
        return statusCode;
    }

    public String contentType() {
        return contentType;
    }

    public byte[] body() {
        return body;
    }

    /** The envelope's code, or null for a page or file. */
    public String rspCd() {
        return rspCd;
    }
}
