/*
 * Backend replacement for tests and the start command (stubs/server, not part of the app): the
 * media host in place of Cloudinary. The app's Cloudinary client is pointed here by the manifest's
 * CLOUDINARY_URL (upload_prefix https://media-host.example). It takes the client's unsigned
 * uploads (POST v1_1/{cloud}/{image|video|auto}/upload, multipart with upload_preset and file),
 * keeps the file, answers as Cloudinary does (public_id, version, resource_type, format, bytes,
 * url, secure_url; a video's duration from its MP4 header) and serves the file back under that
 * URL ({cloud}/{type}/upload/v{version}/{public_id}.{format}). Kept in memory until the JVM ends.
 */
package backend;

import com.google.gson.JsonObject;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

public class MediaApi {

    /** path of a kept file -> its bytes */
    private static final Map<String, byte[]> files = new HashMap<>();
    private static final SecureRandom random = new SecureRandom();

    static void register() {
        BackendServer.route(BackendServer.MEDIA, "POST", "*", MediaApi::upload);
        BackendServer.route(BackendServer.MEDIA, "GET", "*", MediaApi::file);
    }

    private static void error(Exchange exchange, int status, String text) throws IOException {
        JsonObject message = new JsonObject(), answer = new JsonObject();
        message.addProperty("message", text);
        answer.add("error", message);
        exchange.send(status, answer);
    }

    private static void upload(Exchange exchange) throws IOException {
        String[] path = exchange.path().split("/");
        if (path.length != 5 || !path[1].equals("v1_1") || !path[4].equals("upload")) {
            error(exchange, 404, "Resource not found");
            return;
        }
        Map<String, String> form = new HashMap<>();
        byte[] file = multipart(exchange.bytes(), form);
        if (form.getOrDefault("upload_preset", "").isEmpty()) {
            error(exchange, 400, "Upload preset must be specified when using unsigned upload");
            return;
        }
        String format = format(file);
        String type = path[3].equals("auto") ? (format.equals("mp4") ? "video" : "image") : path[3];
        if (file == null || format.isEmpty() || !type.equals(format.equals("mp4") ? "video" : "image")) {
            error(exchange, 400, "Invalid " + type + " file");
            return;
        }
        StringBuilder publicId = new StringBuilder();
        for (int i = 0; i < 10; i++) {
            publicId.append(String.format(Locale.ROOT, "%02x", random.nextInt(256)));
        }
        long version = System.currentTimeMillis() / 1000;
        String kept = "/" + path[2] + "/" + type + "/upload/v" + version + "/" + publicId + "." + format;
        synchronized (MediaApi.class) {
            files.put(kept, file);
        }
        JsonObject answer = new JsonObject();
        answer.addProperty("public_id", publicId.toString());
        answer.addProperty("version", version);
        answer.addProperty("resource_type", type);
        answer.addProperty("format", format);
        answer.addProperty("bytes", file.length);
        answer.addProperty("url", "http://" + exchange.host() + kept);
        answer.addProperty("secure_url", "https://" + exchange.host() + kept);
        if (type.equals("video")) {
            answer.addProperty("duration", duration(file));
        }
        exchange.send(200, answer);
    }

    private static void file(Exchange exchange) throws IOException {
        byte[] file;
        synchronized (MediaApi.class) {
            file = files.get(exchange.path());
        }
        if (file == null) {
            error(exchange, 404, "Resource not found");
            return;
        }
        String format = format(file);
        exchange.sendFile(format.equals("mp4") ? "video/mp4" : "image/" + format, file);
    }

    /** Reads a multipart/form-data body: text fields into form; gives the file part's bytes (null if none). */
    private static byte[] multipart(byte[] body, Map<String, String> form) {
        String text = new String(body, StandardCharsets.ISO_8859_1);
        int eol = text.indexOf("\r\n");
        if (eol <= 0) {
            return null;
        }
        byte[] file = null;
        for (String part : text.split(java.util.regex.Pattern.quote(text.substring(0, eol)))) {
            int head = part.indexOf("\r\n\r\n");
            int name = part.indexOf("name=\"");
            if (head < 0 || name < 0 || name > head) {
                continue;
            }
            String content = part.substring(head + 4, part.endsWith("\r\n") ? part.length() - 2 : part.length());
            if (part.substring(0, head).contains("filename=")) {
                file = content.getBytes(StandardCharsets.ISO_8859_1);
            } else {
                form.put(part.substring(name + 6, part.indexOf('"', name + 6)),
                        new String(content.getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8));
            }
        }
        return file;
    }

    /** The file's format by its first bytes: png, jpg, gif, webp or mp4; "" if none of these. */
    private static String format(byte[] f) {
        String head = f == null ? "" : new String(f, 0, Math.min(f.length, 12), StandardCharsets.ISO_8859_1);
        if (head.startsWith("\u0089PNG")) {
            return "png";
        } else if (head.startsWith("\u00ff\u00d8")) {
            return "jpg";
        } else if (head.startsWith("GIF8")) {
            return "gif";
        } else if (head.startsWith("RIFF") && head.endsWith("WEBP")) {
            return "webp";
        } else if (head.length() == 12 && head.substring(4, 8).equals("ftyp")) {
            return "mp4";
        }
        return "";
    }

    /** An MP4's duration in seconds from its movie header (mvhd), 0 if it has none. */
    private static double duration(byte[] f) {
        int at = new String(f, StandardCharsets.ISO_8859_1).indexOf("mvhd");
        if (at < 0 || at + 32 > f.length) {
            return 0;
        }
        boolean wide = f[at + 4] == 1;
        int scale = at + (wide ? 24 : 16);
        long timescale = readInt(f, scale, 4), length = readInt(f, scale + 4, wide ? 8 : 4);
        return timescale == 0 ? 0 : (double) length / timescale;
    }

    private static long readInt(byte[] f, int at, int size) {
        long value = 0;
        for (int i = 0; i < size && at + i < f.length; i++) {
            value = value << 8 | (f[at + i] & 0xff);
        }
        return value;
    }
}
