package http;

/**
 * Hears how an enqueued request ended; the response is never null.
 */
public interface HttpCallback {
    void onResponse(HttpRequest call, HttpResponse response);

    /**
     * Gets every non-2xx answer, and code -1 with a null body when no answer came.
     */
    void onFailure(HttpRequest call, HttpResponse response);
}
