package http;

/**
 * One request to a server: a POST of the body when there is one, else a GET.
 */
public final class HttpRequest {
    /**
     * A null url makes HttpClient.execute answer code -1.
     */
    private String url;
    /**
     * 10000 ms is 10 seconds.
     */
    private int timeout = 10000;
    private String body;

    public static HttpRequest newBuilder() {
        return new HttpRequest();
    }

    public HttpRequest url(String url) {
        this.url = url;
        return this;
    }

    /** The connect and read timeout, in milliseconds. */
    public HttpRequest timeout(int timeout) {
        this.timeout = timeout;
        return this;
    }

    public HttpRequest body(String body) {
        this.body = body;
        return this;
    }

    public String getUrl() {
        return url;
    }

    public int getTimeout() {
        return timeout;
    }

    public String getBody() {
        return body;
    }
}
