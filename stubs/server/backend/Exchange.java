/*
 * Backend replacement for tests and the start command (stubs/server, not part of the app): one
 * request as the routes see it (host, method, path, query, bearer token) and its JSON answer.
 */
package backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.Locale;
import java.util.Map;
import java.util.TreeMap;

public class Exchange {

    private final HttpExchange http;
    private final Store store;
    private final Map<String, String> query = new TreeMap<>(String.CASE_INSENSITIVE_ORDER);
    private String body;
    private byte[] bytes;

    Exchange(HttpExchange http, Store store) {
        this.http = http;
        this.store = store;
        String raw = http.getRequestURI().getRawQuery();
        if (raw != null) {
            for (String pair : raw.split("&")) {
                if (pair.isEmpty()) {
                    continue;
                }
                int eq = pair.indexOf('=');
                String key = decode(eq < 0 ? pair : pair.substring(0, eq));
                String value = eq < 0 ? "" : decode(pair.substring(eq + 1));
                if (!query.containsKey(key)) {
                    query.put(key, value);
                }
            }
        }
    }

    private static String decode(String s) {
        try {
            return URLDecoder.decode(s, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Host name the request was sent to, without port, lower case. */
    public String host() {
        String host = http.getRequestHeaders().getFirst("Host");
        if (host == null) {
            return "";
        }
        int colon = host.indexOf(':');
        return (colon < 0 ? host : host.substring(0, colon)).toLowerCase(Locale.ROOT);
    }

    public String method() {
        return http.getRequestMethod().toUpperCase(Locale.ROOT);
    }

    /** Lower-case path with repeated slashes folded ("https://x//api/A" -> "/api/a"). */
    public String path() {
        // Read from the raw request line: java.net.URI takes "//api/..." for an authority.
        String path = http.getRequestURI().toString();
        int question = path.indexOf('?');
        if (question >= 0) {
            path = path.substring(0, question);
        }
        path = decode(path.replace("+", "%2B")).replaceAll("/{2,}", "/").toLowerCase(Locale.ROOT);
        if (path.length() > 1 && path.endsWith("/")) {
            path = path.substring(0, path.length() - 1);
        }
        return path;
    }

    /** Query parameter (names are case-insensitive, as on the original servers), "" when absent. */
    public String param(String name) {
        String value = query.get(name);
        return value == null ? "" : value;
    }

    public boolean hasParam(String name) {
        return query.containsKey(name);
    }

    public String body() throws IOException {
        if (body == null) {
            body = new String(bytes(), StandardCharsets.UTF_8);
        }
        return body;
    }

    /** The request body as sent (read once; body() gives it as text). */
    public byte[] bytes() throws IOException {
        if (bytes == null) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            try (InputStream in = http.getRequestBody()) {
                byte[] buf = new byte[8192];
                int n;
                while ((n = in.read(buf)) > 0) {
                    out.write(buf, 0, n);
                }
            }
            bytes = out.toByteArray();
        }
        return bytes;
    }

    /**
     * The session of the request's bearer token ("Authorization: bearer <token>"). Without a
     * valid one the request is refused with 401 and null is returned.
     */
    public Store.Session session() throws IOException {
        String header = http.getRequestHeaders().getFirst("Authorization");
        Store.Session session = null;
        if (header != null && header.toLowerCase(Locale.ROOT).startsWith("bearer ")) {
            session = store.session(header.substring(7).trim());
        }
        if (session == null) {
            JsonObject message = new JsonObject();
            message.addProperty("Message", "Authorization has been denied for this request.");
            send(401, message);
        }
        return session;
    }

    /** A file answer (e.g. a PDF the server wrote) with its content type. */
    public void sendFile(String contentType, byte[] bytes) throws IOException {
        http.getResponseHeaders().set("Content-Type", contentType);
        http.sendResponseHeaders(200, bytes.length);
        try (OutputStream out = http.getResponseBody()) {
            out.write(bytes);
        }
    }

    public void send(int status, JsonElement json) throws IOException {
        byte[] bytes = json.toString().getBytes(StandardCharsets.UTF_8);
        http.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        http.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = http.getResponseBody()) {
            out.write(bytes);
        }
    }
}
