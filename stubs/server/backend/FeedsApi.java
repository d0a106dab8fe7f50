/*
 * Backend replacement for tests and the start command (stubs/server, not part of the app): the
 * gateway calls of What's Happening and the discussion board. The gateway login (User/v1/UserLogIn,
 * RefreshToken), posts and topics with their likes, comments and views, feedback surveys and their
 * answers (seed/feeds.json), the site's premium-post setting and the server's resident list for
 * picking clients. Posts, topics, comments, likes, views and answers are kept as the app sends
 * them; every list is computed from them. All calls but the two logins need the bearer token.
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

/**
 * Keeps posts, topics, comments, likes, views and the seeded surveys in static in-memory
 * collections that last as long as the process, and answers each gateway call from them. Calls
 * registered through the private route helper check the session, parse the JSON body and run their
 * handler while holding the FeedsApi class lock, so the shared lists and the single nextId counter
 * change one call at a time; that counter numbers posts, topics and comments alike. Listing calls
 * filter the stored items by site, author or keyword and pass them to page. It reads them from the
 * end so the newest come first, and adds the counts and the author's name to each copy.
 */
class FeedsApi {

    private static final List<JsonObject> posts = new ArrayList<>(), topics = new ArrayList<>(), comments = new ArrayList<>();
    /** post or topic id -> user ids that like it / have viewed it */
    private static final Map<String, Set<String>> likes = new HashMap<>(), views = new HashMap<>();
    private static List<JsonObject> surveys = new ArrayList<>();
    private static JsonArray premiumSites = new JsonArray();
    private static int nextId = 1;

    static void register(final Store store) {
        try {
            JsonObject seed = JsonParser.parseString(new String(Files.readAllBytes(Paths.get(System.getProperty("backend.seed", "stubs/server/seed"), "feeds.json")), StandardCharsets.UTF_8)).getAsJsonObject();
            for (JsonElement survey : seed.getAsJsonArray("surveys")) {
                surveys.add(survey.getAsJsonObject());
            }
            premiumSites = seed.getAsJsonArray("premiumSites");
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        String g = BackendServer.GATEWAY;
        BackendServer.route(g, "POST", "/api/User/v1/UserLogIn", exchange -> {
            JsonObject body = body(exchange);
            Store.User user = store.checkPassword(body.has("email") ? str(body, "email") : str(body, "userId"), body.has("Password") ? str(body, "Password") : str(body, "password"));
            JsonObject answer = new JsonObject();
            if (user == null) {
                answer.addProperty("error", "invalid_grant");
            } else {
                answer.addProperty("token", store.newSession(user, false).token);
            }
            exchange.send(200, answer);
        });
        // The app refreshes by user id alone when the gateway answered 401.
        BackendServer.route(g, "POST", "/api/User/v1/RefreshToken", exchange -> {
            Store.User user = store.user(str(body(exchange), "userId"));
            JsonObject answer = new JsonObject();
            if (user == null) {
                answer.addProperty("error", "unknown user");
            } else {
                answer.addProperty("token", store.newSession(user, false).token);
            }
            exchange.send(200, answer);
        });

        route(g, "/api/WhatsHappeningPosts/CreatePost", (s, b) -> create(store, s, b, posts, "Post created successfully"));
        route(g, "/api/WhatsHappeningPosts/UpdatePost", (s, b) -> update(s, b, posts, "Post updated successfully"));
        route(g, "/api/WhatsHappeningPosts/DeletePost", (s, b) -> delete(store, s, b, posts, "Post deleted successfully"));
        route(g, "/api/WhatsHappeningPosts/GetPosts", (s, b) -> page(store, s, b, visiblePosts(store, b)));
        route(g, "/api/WhatsHappeningPosts/GetMyPosts", (s, b) -> page(store, s, b, createdBy(posts, str(b, "userId"))));
        route(g, "/api/Likes/AddPostLike", (s, b) -> {
            // "likes" 1 sets the user's like, 0 clears it.
            Set<String> set = likes.computeIfAbsent(str(b, "postId"), k -> new HashSet<>());
            String user = str(b, "createdBy");
            boolean liked = "1".equals(str(b, "likes"));
            if (liked) {
                set.add(user);
            } else {
                set.remove(user);
            }
            return status(true, liked ? "Liked" : "Unliked");
        });
        route(g, "/api/PostViews/AddViewListWhatsHappeningPosts", (s, b) -> {
            for (JsonElement view : b.getAsJsonArray("postViews")) {
                JsonObject v = view.getAsJsonObject();
                views.computeIfAbsent(str(v, "postId"), k -> new HashSet<>()).add(str(v, "userId"));
            }
            return status(true, "Views saved");
        });
        route(g, "/api/Comments/AddPostComment", (s, b) -> addComment(b, "Comment added successfully"));
        route(g, "/api/Comments/AddCommentWithMedia", (s, b) -> addComment(b, "Comment added successfully"));
        route(g, "/api/Comments/UpdatePostComment", (s, b) -> updateComment(s, b, str(b, "id")));
        route(g, "/api/Comments/UpdateCommentWithMedia", (s, b) -> updateComment(s, b, str(b, "commentId")));
        route(g, "/api/Comments/DeletePostComment", (s, b) -> deleteComment(s, str(b, "id")));
        route(g, "/api/Comments/DeletePostCommentWithMedia", (s, b) -> deleteComment(s, str(b, "id")));
        route(g, "/api/Comments/GetPostCommentsByPostId", (s, b) -> commentList(store, str(b, "postId"), "id"));
        route(g, "/api/Comments/GetDisussionBoardCommentsByPostId", (s, b) -> commentList(store, str(b, "postId"), "commentId"));

        route(g, "/api/DiscussionBoard/CreateDiscussionPointByStaff", (s, b) -> create(store, s, b, topics, "Topic created successfully"));
        route(g, "/api/DiscussionBoard/CreateDiscussionPointByResident", (s, b) -> create(store, s, b, topics, "Topic created successfully"));
        route(g, "/api/DiscussionBoard/UpdateDiscussionPointByStaff", (s, b) -> update(s, b, topics, "Topic updated successfully"));
        route(g, "/api/DiscussionBoard/UpdateDiscussionPointByResident", (s, b) -> update(s, b, topics, "Topic updated successfully"));
        route(g, "/api/DiscussionBoard/DeleteDiscussionPoint", (s, b) -> delete(store, s, b, topics, "Topic deleted successfully"));
        // All Topics sends userId and siteId; My Topics only the author (staffId or residentId).
        route(g, "/api/DiscussionBoard/GetDiscussionPoint", (s, b) -> page(store, s, b, b.has("userId")
                ? ofSite(topics, str(b, "siteId")) : createdBy(topics, b.has("staffId") ? str(b, "staffId") : str(b, "residentId"))));
        route(g, "/api/DiscussionBoard/SearchUserLevelTopics", (s, b) -> page(store, s, b, matching(ofSite(topics, str(b, "siteId")), str(b, "Keyword"))));
        route(g, "/api/DiscussionBoard/MyTopicsSerch", (s, b) -> page(store, s, b, matching(createdBy(topics, str(b, "UserId")), str(b, "Keyword"))));

        // Surveys: a user's answers not yet submitted, their count, and the answer.
        route(g, "/api/FeedbackSurveyResponse/GetFeedbackSurveyresponse", (s, b) -> {
            JsonArray list = new JsonArray();
            for (JsonObject survey : pendingSurveys(str(b, "UserId"))) {
                list.add(survey.deepCopy());
            }
            JsonObject answer = status(true, "");
            answer.add("survey", list);
            return answer;
        });
        route(g, "/api/FeedbackSurveyResponse/PendingFeedbackSurveyCount", (s, b) -> {
            JsonObject answer = status(true, "");
            answer.addProperty("count", pendingSurveys(str(b, "UserId")).size());
            return answer;
        });
        route(g, "/api/FeedbackSurveyResponse/UpdateFeedbackSurveyResponse", (s, b) -> {
            for (JsonObject survey : surveys) {
                if (str(survey, "id").equals(str(b, "id")) && str(survey, "userId").equals(s.userId)) {
                    survey.addProperty("rating", b.has("Rating") && !b.get("Rating").isJsonNull() ? b.get("Rating").getAsInt() : 0);
                    survey.addProperty("responseNotes", str(b, "ResponseNotes"));
                    survey.addProperty("isSubmit", "1".equals(str(b, "IsSubmit")));
                    return status(true, "Thank you for your feedback");
                }
            }
            return status(false, "Survey not found");
        });
        BackendServer.route(g, "POST", "/api/Posts/GetPremiumPosConfiguration", exchange -> {
            if (exchange.session() != null) {
                exchange.send(200, status(premiumSites.contains(new JsonPrimitive(exchange.param("siteId"))), ""));
            }
        });
        BackendServer.route(BackendServer.SERVER, "GET", "/api/CHBlogs/GetResidentBySiteId", exchange -> {
            if (exchange.session() == null) {
                return;
            }
            JsonArray residents = new JsonArray();
            for (Store.User user : store.usersOfSite(exchange.param("SiteId"))) {
                if (user.userType == 5) {
                    JsonObject r = new JsonObject();
                    r.addProperty("id", user.id);
                    r.addProperty("userName", user.firstName + " " + user.lastName);
                    residents.add(r);
                }
            }
            JsonObject answer = status(true, "");
            answer.add("residents", residents);
            exchange.send(200, answer);
        });
    }

    interface Handler {
        JsonObject handle(Store.Session session, JsonObject body);
    }

    /** A gateway POST with a JSON body and a bearer token. */
    private static void route(String role, String path, Handler handler) {
        BackendServer.route(role, "POST", path, exchange -> {
            Store.Session session = exchange.session();
            if (session != null) {
                JsonObject body = body(exchange);
                JsonObject answer;
                synchronized (FeedsApi.class) {
                    answer = handler.handle(session, body);
                }
                exchange.send(200, answer);
            }
        });
    }

    private static JsonObject body(Exchange exchange) throws IOException {
        String text = exchange.body();
        return text.trim().isEmpty() ? new JsonObject() : JsonParser.parseString(text).getAsJsonObject();
    }

    private static String str(JsonObject o, String name) {
        return o.has(name) && !o.get(name).isJsonNull() ? o.get(name).getAsString() : "";
    }

    private static boolean flag(JsonObject o, String name) {
        return o.has(name) && !o.get(name).isJsonNull() && o.get(name).getAsBoolean();
    }

    private static JsonObject status(boolean ok, String message) {
        JsonObject answer = new JsonObject();
        answer.addProperty("status", ok);
        answer.addProperty("message", message);
        return answer;
    }

    private static String now() {
        return new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.ROOT).format(new Date());
    }

    private static JsonObject find(List<JsonObject> list, String id) {
        for (JsonObject item : list) {
            if (str(item, "postId").equals(id)) {
                return item;
            }
        }
        return null;
    }

    private static JsonObject create(Store store, Store.Session session, JsonObject body, List<JsonObject> list, String message) {
        Store.User author = store.user(session.userId);
        JsonObject item = body.deepCopy();
        item.addProperty("postId", String.valueOf(nextId++));
        item.addProperty("createdBy", session.userId);
        item.addProperty("createdOn", now());
        item.addProperty("siteId", Integer.parseInt(author.siteId));
        item.addProperty("isStaffCreated", author.userType == 2 || author.userType == 7);
        item.addProperty("isFamilyCreated", author.userType == 6 || author.userType == 10 || author.userType == 35);
        // published only when sent so (the app sends no such flag): its author may still change it
        item.addProperty("isPublished", flag(body, "isPublished"));
        list.add(item);
        return status(true, message);
    }

    private static JsonObject update(Store.Session session, JsonObject body, List<JsonObject> list, String message) {
        JsonObject item = find(list, str(body, "postId"));
        if (item == null || !str(item, "createdBy").equals(session.userId)) {
            return status(false, "You can only change your own posts");
        }
        for (String key : new String[]{"title", "description", "canComment", "canLike", "postContents", "IsSpecificClients", "Clients"}) {
            if (body.has(key)) {
                item.add(key, body.get(key));
            } else if (key.equals("Clients")) {
                item.remove(key);
            }
        }
        item.addProperty("updatedOn", now());
        return status(true, message);
    }

    private static JsonObject delete(Store store, Store.Session session, JsonObject body, List<JsonObject> list, String message) {
        JsonObject item = find(list, str(body, "postId"));
        Store.User user = store.user(session.userId);
        if (item == null || !(str(item, "createdBy").equals(session.userId) || user.userType == 2 || user.userType == 7)) {
            return status(false, "The post could not be deleted");
        }
        list.remove(item);
        return status(true, message);
    }

    /** Posts of the reader's site: staff see all; residents and families those for everyone or naming the resident. */
    private static List<JsonObject> visiblePosts(Store store, JsonObject body) {
        boolean staff = body.has("staffId");
        Store.User reader = store.user(staff ? str(body, "staffId") : str(body, "residentId"));
        List<JsonObject> list = new ArrayList<>();
        if (reader == null) {
            return list;
        }
        for (JsonObject post : ofSite(posts, reader.siteId)) {
            boolean forAll = !flag(post, "IsSpecificClients");
            if (staff || forAll || ("," + str(post, "Clients") + ",").contains("," + reader.id + ",")) {
                list.add(post);
            }
        }
        return list;
    }

    private static List<JsonObject> ofSite(List<JsonObject> from, String siteId) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject item : from) {
            if (str(item, "siteId").equals(siteId)) {
                list.add(item);
            }
        }
        return list;
    }

    private static List<JsonObject> createdBy(List<JsonObject> from, String userId) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject item : from) {
            if (str(item, "createdBy").equals(userId)) {
                list.add(item);
            }
        }
        return list;
    }

    private static List<JsonObject> matching(List<JsonObject> from, String keyword) {
        String word = keyword.trim().toLowerCase(Locale.ROOT);
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject item : from) {
            if ((str(item, "title") + " " + str(item, "description")).toLowerCase(Locale.ROOT).contains(word)) {
                list.add(item);
            }
        }
        return list;
    }

    /** One page (size, page from 1), newest first, each item with its counts for the reader. */
    private static JsonObject page(Store store, Store.Session session, JsonObject body, List<JsonObject> items) {
        int size = Math.max(1, body.has("size") ? body.get("size").getAsInt() : 10);
        int page = Math.max(1, body.has("page") ? body.get("page").getAsInt() : 1);
        JsonArray out = new JsonArray();
        for (int i = items.size() - 1 - (page - 1) * size, n = 0; i >= 0 && n < size; i--, n++) {
            JsonObject item = items.get(i).deepCopy();
            String id = str(item, "postId");
            Store.User author = store.user(str(item, "createdBy"));
            Set<String> liked = likes.getOrDefault(id, new HashSet<>());
            int count = 0;
            for (JsonObject comment : comments) {
                count += str(comment, "postId").equals(id) ? 1 : 0;
            }
            item.addProperty("postedUserName", author == null ? "" : author.firstName + " " + author.lastName);
            item.addProperty("postedImageURL", author == null || author.imgURL == null ? "" : author.imgURL);
            item.addProperty("postLikesCount", liked.size());
            item.addProperty("isLiked", liked.contains(session.userId));
            item.addProperty("postCommentsCount", count);
            item.addProperty("postViewsCount", views.getOrDefault(id, new HashSet<>()).size());
            item.addProperty("status", true);
            item.addProperty("isSpecificClients", flag(item, "IsSpecificClients"));
            for (String key : new String[]{"residentCanView", "familyCanView", "staffCanView"}) {
                item.addProperty(key, true);
            }
            JsonArray clients = new JsonArray();
            for (String client : str(item, "Clients").split(",")) {
                if (!client.isEmpty()) {
                    JsonObject c = new JsonObject();
                    c.addProperty("clientId", client);
                    clients.add(c);
                }
            }
            item.add("postClients", clients);
            if (!item.has("postContents")) {
                item.add("postContents", new JsonArray());
            }
            out.add(item);
        }
        // An empty page answers status false, which the screens show as their "none" text.
        JsonObject answer = status(out.size() > 0, out.size() > 0 ? "" : "No posts available");
        answer.addProperty("totalPages", (items.size() + size - 1) / size);
        answer.add("posts", out);
        return answer;
    }

    private static JsonObject addComment(JsonObject body, String message) {
        if (str(body, "message").trim().isEmpty()) {
            return status(false, "Please enter your comment");
        }
        JsonObject comment = new JsonObject();
        comment.addProperty("id", String.valueOf(nextId++));
        comment.addProperty("postId", str(body, "postId"));
        comment.addProperty("message", str(body, "message"));
        comment.addProperty("createdBy", str(body, "createdBy"));
        comment.addProperty("createdOn", now());
        comment.add("commentsMedia", body.has("CommentsMedia") ? body.get("CommentsMedia") : new JsonArray());
        comments.add(comment);
        return status(true, message);
    }

    private static JsonObject updateComment(Store.Session session, JsonObject body, String id) {
        for (JsonObject comment : comments) {
            if (str(comment, "id").equals(id) && str(comment, "createdBy").equals(session.userId)) {
                comment.addProperty("message", str(body, "message"));
                if (body.has("CommentsMedia")) {
                    comment.add("commentsMedia", body.get("CommentsMedia"));
                }
                return status(true, "Comment updated successfully");
            }
        }
        return status(false, "Comment not found");
    }

    private static JsonObject deleteComment(Store.Session session, String id) {
        for (JsonObject comment : comments) {
            if (str(comment, "id").equals(id) && str(comment, "createdBy").equals(session.userId)) {
                comments.remove(comment);
                return status(true, "Comment deleted successfully");
            }
        }
        return status(false, "Comment not found");
    }

    private static JsonObject commentList(Store store, String postId, String idKey) {
        JsonArray list = new JsonArray();
        for (JsonObject comment : comments) {
            if (str(comment, "postId").equals(postId)) {
                Store.User author = store.user(str(comment, "createdBy"));
                JsonObject c = comment.deepCopy();
                c.addProperty(idKey, str(comment, "id"));
                c.addProperty("postedUserName", author == null ? "" : author.firstName + " " + author.lastName);
                c.addProperty("postedImageURL", author == null || author.imgURL == null ? "" : author.imgURL);
                list.add(c);
            }
        }
        JsonObject answer = status(list.size() > 0, list.size() > 0 ? "" : "No comments yet");
        answer.add("comments", list);
        return answer;
    }

    private static List<JsonObject> pendingSurveys(String userId) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject survey : surveys) {
            if (str(survey, "userId").equals(userId) && !flag(survey, "isSubmit")) {
                list.add(survey);
            }
        }
        return list;
    }
}
