/*
 * Sends the SDK's HTTP requests with HttpURLConnection, either on the calling thread through
 * execute or on pool threads through enqueue. execute catches IO and runtime failures and turns
 * them into a response with code -1, so no caught failure reaches the caller as an exception.
 * enqueue uses execute and then calls exactly one of the callback's two methods, depending on
 * whether the code is 2xx. A request with a body is sent as a POST, and one without a body keeps
 * the connection's default GET.
 */
package http;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;

/**
 * Sends the SDK's requests over HttpURLConnection, at once or on its own threads.
 */
public final class HttpClient {
    /**
     * One shared client, made on the first getInstance call.
     */
    private static HttpClient instance;

    /**
     * A cached pool starts a thread for each concurrent request and reuses idle ones; every thread
     * is named SE_HTTP.
     */
    private final ExecutorService executor = Executors.newCachedThreadPool(new ThreadFactory() {
        @Override
        public Thread newThread(Runnable r) {
            return new Thread(r, "SE_HTTP");
        }
    });

    public static synchronized HttpClient getInstance() {
        if (instance == null) {
            instance = new HttpClient();
        }
        return instance;
    }

    /** Runs the request on another thread; a 2xx answer goes to onResponse, anything else to onFailure. */
    public void enqueue(final HttpRequest request, final HttpCallback callback) {
        executor.execute(new Runnable() {
            @Override
            public void run() {
                HttpResponse response = execute(request);
                // Codes -1, 3xx, 4xx and 5xx all go to onFailure.
                if (response.isSuccessful()) {
                    callback.onResponse(request, response);
                } else {
                    callback.onFailure(request, response);
                }
            }
        });
    }

    /** Runs the request on this thread. */
    public HttpResponse execute(HttpRequest request) {
        HttpURLConnection connection = null;
        try {
            connection = (HttpURLConnection) new URL(request.getUrl()).openConnection();
            // The same value in milliseconds bounds both connecting and reading; HttpRequest
            // defaults it to 10000.
            connection.setConnectTimeout(request.getTimeout());
            connection.setReadTimeout(request.getTimeout());
            // The JSON content type is set on GET requests as well.
            connection.setRequestProperty("Content-Type", "application/json; charset=utf-8");
            if (request.getBody() != null) {
                connection.setRequestMethod("POST");
                connection.setDoOutput(true);
                // The body is written as UTF-8, and the stream is closed before the response code
                // is read.
                try (OutputStream out = connection.getOutputStream()) {
                    out.write(request.getBody().getBytes(StandardCharsets.UTF_8));
                }
            }
            int code = connection.getResponseCode();
            // Codes below 400 read the normal stream and the others read the error stream, which
            // can be null; read turns null into "".
            InputStream in = code < 400 ? connection.getInputStream() : connection.getErrorStream();
            String text = read(in);
            // From 300 on, the body text doubles as the error message: a 404 with body "not found"
            // gets errorMessage "not found".
            return new HttpResponse(code, new ResponseBody(text), code < 300 ? null : text);
        } catch (IOException | RuntimeException e) {
            // On failure the body is null and the message is the exception's toString.
            return new HttpResponse(-1, null, String.valueOf(e));
        } finally {
            if (connection != null) {
                // The connection is closed on success and failure alike.
                connection.disconnect();
            }
        }
    }

    private static String read(InputStream in) throws IOException {
        if (in == null) {
            return "";
        }
        try (InputStream input = in) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            // Stops once read returns -1 at the end of the stream, and also on a 0-byte read.
            for (int n; (n = input.read(buffer)) > 0; ) {
                out.write(buffer, 0, n);
            }
            // The bytes are decoded as UTF-8 only after all of them are read, so a character split
            // across buffers stays whole.
            return out.toString(StandardCharsets.UTF_8.name());
        }
    }
}
