/*
 * Backend replacement for tests and the start command (stubs/server, not part of the app): the
 * server's legacy blog posts (api/CHBlogs). Posts come as a multipart upload (title, description,
 * tags, the clients they are about, poster, site, an optional picture) and start from
 * seed/blog.json; the published lists (the site's, a resident's, a family user's resident's), a
 * poster's own posts, one post with its comments and views, the site's residents to pick clients
 * from, and the comment insert are computed from what was kept. A post with no clients is for the
 * whole site. All calls but the comment insert (the app posts it without a token) need the bearer.
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.text.SimpleDateFormat;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

class BlogApi {

    /** Newest first. */
    private static final List<JsonObject> posts = new ArrayList<>();
    /** post id -> user ids that opened it */
    private static final Map<String, Set<String>> views = new HashMap<>();
    private static int nextId = 1, nextComment = 1;

    static void register(final Store store) {
        try {
            JsonObject seed = JsonParser.parseString(new String(Files.readAllBytes(Paths.get(System.getProperty("backend.seed", "stubs/server/seed"), "blog.json")), StandardCharsets.UTF_8)).getAsJsonObject();
            for (JsonElement post : seed.getAsJsonArray("posts")) {
                JsonObject p = post.getAsJsonObject();
                p.addProperty("id", String.valueOf(nextId++));
                p.add("comments", new JsonArray());
                posts.add(p);
            }
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        String s = BackendServer.SERVER;
        // GetPublishedposts (staff: the whole site) and GetPublishedPosts (family: UserId, residentid)
        // are one path, paths being matched without case.
        get(store, "/api/CHBlogs/GetPublishedPosts", (e, u) -> page(e, published(store, e.param("siteid"), e.param("residentid"))));
        get(store, "/api/CHBlogs/GetUserBlogpostsResident", (e, u) -> page(e, published(store, e.param("siteid"), e.param("residentid"))));
        get(store, "/api/CHBlogs/GetBlogPostsPoster", (e, u) -> {
            JsonArray list = new JsonArray();
            for (JsonObject post : posts) {
                if (post.get("userId").getAsString().equals(e.param("userid"))) {
                    list.add(shown(store, post));
                }
            }
            return answer(list);
        });
        get(store, "/api/CHBlogs/GetPost", (e, u) -> {
            JsonObject post = post(e.param("postid"));
            if (post == null) {
                return answer(new JsonObject());
            }
            views.computeIfAbsent(str(post, "id"), k -> new HashSet<>()).add(u.id);
            return answer(shown(store, post));
        });
        get(store, "/api/CHBlogs/getresidents", (e, u) -> {
            JsonArray list = new JsonArray();
            for (Store.User user : store.usersOfSite(e.param("SiteId"))) {
                if (user.userType == 5) {
                    // also the staff's resident list (ResidentsFragment): room, mood and the rest
                    list.add(ResidentsApi.resident(user));
                }
            }
            JsonObject answer = new JsonObject();
            answer.add("residents", list);
            return answer;
        });
        BackendServer.route(s, "POST", "/api/CHBlogs/upload", exchange -> {
            Store.Session session = exchange.session();
            if (session == null) {
                return;
            }
            Map<String, String> form = new HashMap<>();
            Map<String, String> files = new HashMap<>();
            multipart(exchange.body(), form, files);
            Store.User user = store.user(form.getOrDefault("userid", ""));
            if (user == null || !user.id.equals(session.userId) || form.getOrDefault("name", "").trim().isEmpty()) {
                exchange.send(400, message("Post not saved"));
                return;
            }
            JsonObject post = new JsonObject();
            String id;
            synchronized (BlogApi.class) {
                id = String.valueOf(nextId++);
            }
            post.addProperty("id", id);
            post.addProperty("userId", user.id);
            post.addProperty("siteId", form.getOrDefault("siteid", user.siteId).isEmpty() ? user.siteId : form.get("siteid"));
            post.addProperty("name", form.get("name"));
            post.addProperty("description", form.getOrDefault("description", ""));
            post.addProperty("tags", form.getOrDefault("tags", ""));
            post.addProperty("clients", form.getOrDefault("clients", ""));
            post.addProperty("imgUrls", files.containsKey("uploadedfile")
                    ? "https://" + BackendServer.MEDIA_HOST + "/blog/" + id + "/" + files.get("uploadedfile") : "");
            post.addProperty("postedOn", new SimpleDateFormat("MM/dd/yyyy, hh:mm:ss a", Locale.US).format(new Date()));
            post.add("comments", new JsonArray());
            synchronized (BlogApi.class) {
                posts.add(0, post);
            }
            exchange.send(200, message("Post saved"));
        });
        // A form body (postid, userid, comments) sent with no token.
        BackendServer.route(s, "POST", "/api/CHBlogs/insertblogcomment", exchange -> {
            Map<String, String> form = new HashMap<>();
            for (String pair : exchange.body().split("&")) {
                int eq = pair.indexOf('=');
                if (eq > 0) {
                    form.put(decode(pair.substring(0, eq)), decode(pair.substring(eq + 1)));
                }
            }
            Store.User user = store.user(form.getOrDefault("userid", ""));
            String text = form.getOrDefault("comments", "").trim();
            synchronized (BlogApi.class) {
                JsonObject post = post(form.getOrDefault("postid", ""));
                if (post == null || user == null || text.isEmpty()) {
                    exchange.send(400, message("Comment not saved"));
                    return;
                }
                JsonObject comment = new JsonObject();
                comment.addProperty("id", nextComment++);
                comment.addProperty("postid", str(post, "id"));
                comment.addProperty("userid", user.id);
                comment.addProperty("comments", text);
                comment.addProperty("dateposted", LocalDateTime.now().withNano(0).format(DateTimeFormatter.ISO_LOCAL_DATE_TIME));
                comment.addProperty("status", true);
                post.getAsJsonArray("comments").add(comment);
            }
            exchange.send(200, message("Comment saved"));
        });
    }

    interface Answer {
        JsonElement answer(Exchange exchange, Store.User user) throws IOException;
    }

    private static void get(Store store, String path, Answer answer) {
        BackendServer.route(BackendServer.SERVER, "GET", path, exchange -> {
            Store.Session session = exchange.session();
            if (session != null) {
                JsonElement json;
                synchronized (BlogApi.class) {
                    json = answer.answer(exchange, store.user(session.userId));
                }
                exchange.send(200, json);
            }
        });
    }

    /** The site's posts, or (with a resident) those for the whole site or naming that resident. */
    private static List<JsonObject> published(Store store, String siteId, String residentId) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject post : posts) {
            List<String> clients = Arrays.asList(str(post, "clients").split(","));
            if (str(post, "siteId").equals(siteId)
                    && (residentId.isEmpty() || str(post, "clients").isEmpty() || clients.contains(residentId))) {
                list.add(post);
            }
        }
        return list;
    }

    /** {"ver": 2, "blogposts": [...]}: rows FromRowNum..ToRowNum (from 1) when asked for, else all. */
    private static JsonObject page(Exchange exchange, List<JsonObject> list) {
        int from = 1, to = list.size();
        if (exchange.hasParam("FromRowNum")) {
            from = Integer.parseInt(exchange.param("FromRowNum"));
            to = Math.min(to, Integer.parseInt(exchange.param("ToRowNum")));
        }
        JsonArray rows = new JsonArray();
        for (int i = from; i <= to; i++) {
            rows.add(list.get(i - 1));
        }
        JsonObject answer = answer(rows);
        answer.addProperty("ver", 2);
        return answer;
    }

    /** A copy of the post with its poster, views and its commenters' names filled in. */
    private static JsonObject shown(Store store, JsonObject post) {
        JsonObject copy = post.deepCopy();
        Store.User poster = store.user(str(post, "userId"));
        copy.addProperty("displayPosterName", poster == null ? "" : poster.firstName + " " + poster.lastName);
        copy.addProperty("postedBy", poster == null ? "" : poster.userName);
        copy.addProperty("postedUserImgUrl", poster == null ? "" : poster.imgURL);
        copy.addProperty("noOfViews", views.getOrDefault(str(post, "id"), new HashSet<>()).size());
        copy.addProperty("posted", true);
        copy.addProperty("status", true);
        for (JsonElement c : copy.getAsJsonArray("comments")) {
            Store.User by = store.user(str(c.getAsJsonObject(), "userid"));
            c.getAsJsonObject().addProperty("username", by == null ? "" : by.firstName + " " + by.lastName);
            c.getAsJsonObject().addProperty("imgURL", by == null ? "" : by.imgURL);
        }
        return copy;
    }

    private static JsonObject post(String id) {
        for (JsonObject post : posts) {
            if (str(post, "id").equals(id)) {
                return post;
            }
        }
        return null;
    }

    private static JsonObject answer(JsonElement blogposts) {
        JsonObject answer = new JsonObject();
        answer.add("blogposts", blogposts);
        return answer;
    }

    private static JsonObject message(String text) {
        JsonObject answer = new JsonObject();
        answer.addProperty("message", text);
        return answer;
    }

    private static String str(JsonObject o, String key) {
        return o.has(key) && !o.get(key).isJsonNull() ? o.get(key).getAsString() : "";
    }

    private static String decode(String s) {
        try {
            return URLDecoder.decode(s, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }

    /** A multipart/form-data body: text fields into form, file parts' file names into files. */
    private static void multipart(String body, Map<String, String> form, Map<String, String> files) {
        int eol = body.indexOf("\r\n");
        if (!body.startsWith("--") || eol < 0) {
            return;
        }
        for (String part : body.split(Pattern.quote(body.substring(0, eol)))) {
            int split = part.indexOf("\r\n\r\n");
            Matcher name = Pattern.compile("name=\"([^\"]*)\"").matcher(split < 0 ? "" : part.substring(0, split));
            if (!name.find()) {
                continue;
            }
            Matcher file = Pattern.compile("filename=\"([^\"]*)\"").matcher(part.substring(0, split));
            String value = part.substring(split + 4).replaceFirst("\r\n$", "");
            if (file.find()) {
                files.put(name.group(1), file.group(1));
            } else {
                form.put(name.group(1), value);
            }
        }
    }
}
