/*
 * Builds a one-shot POST. Build stores the URL, addBody replaces the whole form body rather than
 * appending to it, and doPost sends the body as UTF-8 form data and reads the reply as UTF-8 text.
 */
package bom.game.tools.util;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

/**
 * Form POST over HttpURLConnection. doPost returns the response text (an error page's text too),
 * or null when the request fails.
 */
public class HttpRequest {

    private final String url;
    private String body = "";

    private HttpRequest(String url) {
        this.url = url;
    }

    public static HttpRequest Build(String url) {
        return new HttpRequest(url);
    }

    public HttpRequest addBody(String body) {
        this.body = body;
        return this;
    }

    public String doPost() {
        HttpURLConnection conn = null;
        try {
            conn = (HttpURLConnection) new URL(url).openConnection();
            conn.setRequestMethod("POST");
            conn.setConnectTimeout(5000);
            conn.setReadTimeout(10000);
            conn.setDoOutput(true);
            conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
            try (OutputStream os = conn.getOutputStream()) {
                os.write(body.getBytes(StandardCharsets.UTF_8));
            }
            // Any status of 400 or above reads the error stream. That stream can be null when the
            // server sent no body, and then the result is null, the same as a failure.
            InputStream is = conn.getResponseCode() < HttpURLConnection.HTTP_BAD_REQUEST ? conn.getInputStream() : conn.getErrorStream();
            if (is == null) {
                return null;
            }
            try (InputStream in = is) {
                ByteArrayOutputStream bos = new ByteArrayOutputStream();
                byte[] buf = new byte[4096];
                int n;
                // read returns -1 at the end of the stream; the > 0 test also stops on a zero-byte
                // read.
                while ((n = in.read(buf)) > 0) {
                    bos.write(buf, 0, n);
                }
                return bos.toString("UTF-8");
            }
        } catch (Exception e) {
            // Every exception, including timeouts (5 s to connect, 10 s to read) and a malformed
            // URL, becomes null, so callers cannot tell the causes apart.
            return null;
        } finally {
            // Runs on every path, including the returns inside try.
            if (conn != null) {
                conn.disconnect();
            }
        }
    }
}
