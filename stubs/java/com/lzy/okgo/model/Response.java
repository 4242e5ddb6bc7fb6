/*
 * Stand-in for OkGo 3's result model (com.lzy.okgo.model.Response), written from the app's calls.
 */
package com.lzy.okgo.model;

/**
 * The outcome of a request: the converted body on success, or the exception on failure.
 */
public final class Response<T> {

    private final T body;
    private final Throwable exception;

    private Response(T body, Throwable exception) {
        this.body = body;
        this.exception = exception;
    }

    public static <T> Response<T> success(T body) {
        return new Response<>(body, null);
    }

    public static <T> Response<T> error(Throwable exception) {
        return new Response<>(null, exception);
    }

    /**
     * The converted body; null on failure.
     */
    public T body() {
        return body;
    }

    /**
     * Why the request failed; null on success.
     */
    public Throwable getException() {
        return exception;
    }

    public boolean isSuccessful() {
        return exception == null;
    }

    @Override
    public String toString() {
        return isSuccessful() ? "Response{body=" + body + "}" : "Response{exception=" + exception + "}";
    }
}
