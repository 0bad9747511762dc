/*
 * Sends URL-encoded form posts through one shared instance and returns the response body as text.
 * post encodes the map, resolves the URL against the override base, writes the body, reads the
 * whole reply and disconnects in a finally block. resolve is also called on its own to build page
 * URLs.
 */
package com.cyvatix.sdk.inner.c;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.Map;

/**
 * Form posts to the SDK server. The system property sdk.api.url, when set, replaces the server's
 * base URL, so a run can point the SDK at a server on this machine.
 */
public class HttpClient {
    private static final String API_URL = "https://api.sdk.example";
    private static final HttpClient instance = new HttpClient();

    public static HttpClient getInstance() {
        return instance;
    }

    public static String resolve(String url) {
        String base = System.getProperty("sdk.api.url");
        // Only URLs that start with the built-in base are rewritten. For a property value B,
        // API_URL + "/web/service" becomes B + "/web/service", and every other URL is returned
        // unchanged.
        if (base != null && url.startsWith(API_URL)) {
            return base + url.substring(API_URL.length());
        }
        return url;
    }

    public String post(String url, Map<String, String> form) throws IOException {
        StringBuilder body = new StringBuilder();
        // Fields follow the map's own iteration order, so a HashMap gives no fixed order. A null
        // value is sent as an empty field, as in "sid=".
        for (Map.Entry<String, String> entry : form.entrySet()) {
            if (body.length() > 0) body.append('&');
            body.append(URLEncoder.encode(entry.getKey(), "UTF-8")).append('=')
                    .append(URLEncoder.encode(entry.getValue() == null ? "" : entry.getValue(), "UTF-8"));
        }
        HttpURLConnection connection = (HttpURLConnection) new URL(resolve(url)).openConnection();
        // Both waits are 10 seconds. Running past either one throws a SocketTimeoutException out
        // of post.
        connection.setConnectTimeout(10000);
        connection.setReadTimeout(10000);
        connection.setRequestMethod("POST");
        connection.setDoOutput(true);
        connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8");
        try {
            OutputStream out = connection.getOutputStream();
            out.write(body.toString().getBytes("UTF-8"));
            out.close();
            // For an HTTP error status, getInputStream throws an IOException. That exception
            // reaches the caller after the finally block has disconnected.
            InputStream in = connection.getInputStream();
            ByteArrayOutputStream result = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            // read returns -1 at the end of the stream, and the loop stops on any value that is
            // not above zero.
            for (int n; (n = in.read(buffer)) > 0; ) {
                result.write(buffer, 0, n);
            }
            in.close();
            return result.toString("UTF-8");
        } finally {
            connection.disconnect();
        }
    }
}
