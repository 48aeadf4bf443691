/*
 * Holds the status code, body and error text of one HTTP exchange, where code -1 with a null body
 * marks a request that failed before any answer.
 */
package http;

/**
 * A server's answer, or the failure to get one (code -1 with the error's message).
 */
public final class HttpResponse {
    private final int code;
    private final ResponseBody body;
    private final String errorMessage;

    public HttpResponse(int code, ResponseBody body, String errorMessage) {
        this.code = code;
        this.body = body;
        this.errorMessage = errorMessage;
    }

    public int code() {
        return code;
    }

    public boolean isSuccessful() {
        // Only 2xx passes; -1 and 3xx count as failures.
        return code >= 200 && code < 300;
    }

    public ResponseBody body() {
        return body;
    }

    public String getErrorMessage() {
        return errorMessage;
    }

    public static String describe(HttpResponse response) {
        if (response == null) {
            return "no response";
        }
        // A 404 with message "not found" reads "code 404: not found", and a 200 reads "code 200".
        return "code " + response.code + (response.errorMessage == null ? "" : ": " + response.errorMessage);
    }
}
