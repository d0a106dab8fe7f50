/*
 * Backend replacement for tests and the start command (stubs/server, not part of the app): a staff
 * member's residents. The residents' details that CHBlogs/getresidents (BlogApi's route) hands
 * out, a resident brief's tiles of the site (CHBlogs/GetDashboardTiles, seed/residents.json; a
 * site with none answers 404, as the app then shows its asset), the feedback sent from a brief's
 * contact tile (UserFeedback/SaveFeedback), the enquiry tickets (the gateway's Ticket/create) and a
 * resident's care notes (chblogs/getusernotes). What the app sends is kept here until the JVM ends.
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;

public class ResidentsApi {

    private static JsonObject seed = new JsonObject();
    /** Feedback as the app sent it (plus the sender's token user), oldest first. */
    private static final List<JsonObject> feedback = new ArrayList<>();
    /** Tickets as the app sent them (plus ticketId), oldest first. */
    private static final List<JsonObject> tickets = new ArrayList<>();

    static void register(final Store store) throws IOException {
        String dir = System.getProperty("backend.seed", "stubs/server/seed");
        seed = JsonParser.parseString(new String(Files.readAllBytes(Paths.get(dir, "residents.json")), StandardCharsets.UTF_8)).getAsJsonObject();
        BackendServer.route(BackendServer.SERVER, "GET", "/api/CHBlogs/GetDashboardTiles", exchange -> tiles(exchange));
        BackendServer.route(BackendServer.SERVER, "POST", "/api/UserFeedback/SaveFeedback", exchange -> saveFeedback(store, exchange));
        BackendServer.route(BackendServer.GATEWAY, "POST", "/api/Ticket/create", exchange -> createTicket(store, exchange));
        BackendServer.route(BackendServer.SERVER, "GET", "/api/chblogs/getusernotes", exchange -> notes(store, exchange));
    }

    /** The feedback received so far, oldest first. */
    public static synchronized List<JsonObject> feedback() {
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject f : feedback) {
            list.add(f.deepCopy());
        }
        return list;
    }

    /** The tickets raised so far, oldest first. */
    public static synchronized List<JsonObject> tickets() {
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject t : tickets) {
            list.add(t.deepCopy());
        }
        return list;
    }

    /** A resident as the app's Models.Resident reads it: the user's details, its room and date of birth, its mood. */
    static JsonObject resident(Store.User user) {
        JsonObject r = new JsonObject();
        r.addProperty("id", user.id);
        r.addProperty("userId", user.userId);
        r.addProperty("userName", user.userName);
        r.addProperty("firstName", user.firstName);
        r.addProperty("lastName", user.lastName);
        r.addProperty("siteId", user.siteId);
        r.addProperty("imgURL", user.imgURL);
        JsonObject details = seed.has("residents") ? seed.getAsJsonObject("residents").getAsJsonObject(user.id) : null;
        r.addProperty("room", details != null ? text(details, "room") : "");
        r.addProperty("dob", details != null ? text(details, "dob") : "");
        r.addProperty("moodIndicatorId", user.mood != null && user.mood.matches("\\d+") ? Integer.parseInt(user.mood) : 0);
        return r;
    }

    private static String text(JsonObject object, String name) {
        return object.has(name) && !object.get(name).isJsonNull() ? object.get(name).getAsString() : "";
    }

    private static JsonObject body(Exchange exchange) throws IOException {
        String body = exchange.body().trim();
        JsonElement json = body.isEmpty() ? new JsonObject() : JsonParser.parseString(body);
        return json.isJsonObject() ? json.getAsJsonObject() : new JsonObject();
    }

    /** GET ?siteid&usertype: {"tiles": [...]}, the site's brief tiles; a site with none: 404. */
    private static void tiles(Exchange exchange) throws IOException {
        if (exchange.session() == null) {
            return;
        }
        JsonObject sites = seed.getAsJsonObject("dashboardTiles");
        if (!sites.has(exchange.param("siteid"))) {
            JsonObject message = new JsonObject();
            message.addProperty("Message", "No dashboard tiles for site " + exchange.param("siteid"));
            exchange.send(404, message);
            return;
        }
        JsonObject answer = new JsonObject();
        answer.add("tiles", sites.getAsJsonArray(exchange.param("siteid")).deepCopy());
        exchange.send(200, answer);
    }

    /**
     * Body {UserFeedback, Message, UserId, SiteId, ResidentName, EmailType}: kept when UserId is the
     * token user and the message is not empty: {"error": 0, "response"}; else {"error": 1, "errorMessage"}.
     */
    private static void saveFeedback(Store store, Exchange exchange) throws IOException {
        Store.Session session = exchange.session();
        if (session == null) {
            return;
        }
        JsonObject sent = body(exchange);
        Store.User user = store.user(text(sent, "UserId"));
        JsonObject answer = new JsonObject();
        if (user == null || !user.id.equals(session.userId) || text(sent, "Message").trim().isEmpty()) {
            answer.addProperty("error", 1);
            answer.addProperty("errorMessage", "Feedback not saved");
            exchange.send(200, answer);
            return;
        }
        int count;
        synchronized (ResidentsApi.class) {
            feedback.add(sent);
            count = feedback.size();
        }
        Store.Site site = store.site(text(sent, "SiteId"));
        answer.addProperty("error", 0);
        answer.addProperty("response", "Thank you " + user.firstName + ", your " + text(sent, "UserFeedback")
                + " (no. " + count + ") was sent to " + (site != null ? site.name : "the site") + ".");
        exchange.send(200, answer);
    }

    /**
     * Body {createdBy, siteId, subject, description, residentId, ServiceType, AppCode, Requestor}:
     * createdBy must be the token user and residentId a resident: {"succeeded": true, "messages"}.
     */
    private static void createTicket(Store store, Exchange exchange) throws IOException {
        Store.Session session = exchange.session();
        if (session == null) {
            return;
        }
        JsonObject sent = body(exchange);
        Store.User resident = store.user(text(sent, "residentId"));
        JsonObject answer = new JsonObject();
        JsonArray messages = new JsonArray();
        answer.add("messages", messages);
        if (!session.userId.equals(text(sent, "createdBy")) || resident == null || resident.userType != 5
                || text(sent, "subject").trim().isEmpty()) {
            answer.addProperty("succeeded", false);
            messages.add("Ticket not created");
            exchange.send(200, answer);
            return;
        }
        int id;
        synchronized (ResidentsApi.class) {
            id = tickets.size() + 1;
            sent.addProperty("ticketId", id);
            tickets.add(sent);
        }
        answer.addProperty("succeeded", true);
        messages.add("Ticket " + id + " raised for " + resident.firstName + " " + resident.lastName + ": " + text(sent, "subject"));
        exchange.send(200, answer);
    }

    /** GET ?userid (the resident's userId or id): {"notes": [{notes, insertDate}]}. */
    private static void notes(Store store, Exchange exchange) throws IOException {
        if (exchange.session() == null) {
            return;
        }
        String asked = exchange.param("userid");
        JsonArray list = new JsonArray();
        for (Store.User user : store.users()) {
            if (asked.equals(user.userId) || asked.equals(user.id)) {
                JsonObject notes = seed.getAsJsonObject("notes");
                if (notes.has(user.id)) {
                    list = notes.getAsJsonArray(user.id).deepCopy();
                }
            }
        }
        JsonObject answer = new JsonObject();
        answer.add("notes", list);
        exchange.send(200, answer);
    }
}
