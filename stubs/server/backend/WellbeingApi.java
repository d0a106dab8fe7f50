/*
 * Backend replacement for tests and the start command (stubs/server, not part of the app): the
 * home screen's wellbeing calls: a family user's residents (address book, for the resident switch
 * on the banner), a resident's mood, wellness-check requests, SOS alerts and the users' reported
 * locations (the gateway's UserLogIn, which SOS and TrackFragment call first, is FeedsApi's).
 * What the app sends is kept here until the JVM ends.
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
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class WellbeingApi {

    /** A wellness-check request (FamilyId asks about RecipientId) or an SOS alert (residentId empty). */
    public static class Alert {
        public final String kind, fromId, residentId, name, time;

        Alert(String kind, String fromId, String residentId, String name) {
            this.kind = kind;
            this.fromId = fromId;
            this.residentId = residentId;
            this.name = name;
            this.time = LocalDateTime.now().format(DateTimeFormatter.ISO_LOCAL_DATE_TIME);
        }
    }

    private static final List<JsonObject> links = new ArrayList<>();
    private static final List<Alert> alerts = new ArrayList<>();
    /** user id -> {latitude, longitude, createdDate, modifiedDate} */
    private static final Map<String, JsonObject> locations = new HashMap<>();

    static void register(final Store store) {
        try {
            String dir = System.getProperty("backend.seed", "stubs/server/seed");
            String text = new String(Files.readAllBytes(Paths.get(dir, "wellbeing.json")), StandardCharsets.UTF_8);
            JsonObject seed = JsonParser.parseString(text).getAsJsonObject();
            for (JsonElement link : seed.getAsJsonArray("familyLinks")) {
                links.add(link.getAsJsonObject());
            }
            for (Map.Entry<String, JsonElement> last : seed.getAsJsonObject("locations").entrySet()) {
                locations.put(last.getKey(), last.getValue().getAsJsonObject());
            }
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        BackendServer.route(BackendServer.SERVER, "GET", "/api/addressbook/getfamilyaddressbook", exchange -> addressBook(store, exchange));
        BackendServer.route(BackendServer.SERVER, "POST", "/api/MoodIndicator/addmoodindicator", exchange -> addMood(store, exchange));
        BackendServer.route(BackendServer.SERVER, "POST", "/api/Wellness/SendWellnessCheckRequest", exchange -> wellness(store, exchange));
        BackendServer.route(BackendServer.SERVER, "POST", "/API/SOS/SendSOS", exchange -> sos(store, exchange));
        BackendServer.route(BackendServer.GATEWAY, "POST", "/api/userlocation/adduserlocation", exchange -> addLocation(store, exchange));
        BackendServer.route(BackendServer.GATEWAY, "GET", "/api/userlocation/GetLocationDetailsByUserId", exchange -> location(exchange));
    }

    /** The alerts received so far (wellness requests and SOS), oldest first. */
    public static synchronized List<Alert> alerts() {
        return new ArrayList<>(alerts);
    }

    /** The user's last reported position ({latitude, longitude, createdDate, modifiedDate}), or null. */
    public static synchronized JsonObject location(String userId) {
        JsonObject location = locations.get(userId);
        return location == null ? null : location.deepCopy();
    }

    private static synchronized void add(Alert alert) {
        alerts.add(alert);
    }

    /** The residents of a family user: its own residentId (next of kin as the user's nok) and the seed's further links. */
    private static List<JsonObject> residentsOf(Store store, Store.User family) {
        List<JsonObject> found = new ArrayList<>();
        Store.User own = store.residentOf(family);
        if (own != null) {
            JsonObject link = new JsonObject();
            link.addProperty("residentId", own.id);
            link.addProperty("relation", "Family");
            link.addProperty("nextOfKin", Boolean.TRUE.equals(family.nok));
            found.add(link);
        }
        for (JsonObject link : links) {
            if (link.get("familyId").getAsString().equals(family.id)) {
                found.add(link);
            }
        }
        return found;
    }

    private static JsonObject body(Exchange exchange) throws IOException {
        String body = exchange.body().trim();
        return body.isEmpty() ? new JsonObject() : JsonParser.parseString(body).getAsJsonObject();
    }

    private static String text(JsonObject object, String name) {
        return object.has(name) && !object.get(name).isJsonNull() ? object.get(name).getAsString() : "";
    }

    /**
     * The family user's residents as the app's ResidentMain: the resident's details and mood,
     * whether the family user is next of kin, and the dashboard the family user has for them (its
     * own contentTree).
     */
    private static void addressBook(Store store, Exchange exchange) throws IOException {
        if (exchange.session() == null) {
            return;
        }
        Store.User family = store.user(exchange.param("familyId"));
        JsonArray residents = new JsonArray();
        if (family != null) {
            for (JsonObject link : residentsOf(store, family)) {
                Store.User resident = store.user(link.get("residentId").getAsString());
                if (resident == null) {
                    continue;
                }
                JsonObject entry = new JsonObject();
                synchronized (store) {
                    entry.addProperty("id", resident.id);
                    entry.addProperty("user_Id", resident.userId);
                    entry.addProperty("userName", resident.userName);
                    entry.addProperty("firstName", resident.firstName);
                    entry.addProperty("lastName", resident.lastName);
                    entry.addProperty("email", resident.email);
                    entry.addProperty("siteId", Integer.parseInt(resident.siteId));
                    entry.addProperty("imgURL", resident.imgURL);
                    entry.addProperty("mood", resident.mood);
                    entry.addProperty("userType", resident.userType);
                    entry.addProperty("familyID", family.id);
                    entry.addProperty("residentID", resident.id);
                    entry.addProperty("relation", text(link, "relation"));
                    entry.addProperty("nextOfKin", link.get("nextOfKin").getAsBoolean());
                    entry.addProperty("contentTree", family.contentTree);
                }
                residents.add(entry);
            }
        }
        exchange.send(200, residents);
    }

    /** Body {ResidentId, MoodIndicatorId (1-5), ...}: a resident records its own mood. */
    private static void addMood(Store store, Exchange exchange) throws IOException {
        Store.Session session = exchange.session();
        if (session == null) {
            return;
        }
        JsonObject body = body(exchange);
        String residentId = text(body, "ResidentId");
        String mood = text(body, "MoodIndicatorId");
        Store.User resident = store.user(residentId);
        JsonObject answer = new JsonObject();
        if (resident == null || !residentId.equals(session.userId) || !mood.matches("[1-5]")) {
            answer.addProperty("Message", "The mood could not be recorded.");
            exchange.send(400, answer);
            return;
        }
        synchronized (store) {
            resident.mood = mood;
        }
        answer.addProperty("Result", "Success");
        answer.addProperty("MoodIndicatorId", Integer.parseInt(mood));
        exchange.send(200, answer);
    }

    /** ?RecipientId&FamilyId: the signed-in family user asks the staff to check on one of its residents. */
    private static void wellness(Store store, Exchange exchange) throws IOException {
        Store.Session session = exchange.session();
        if (session == null) {
            return;
        }
        Store.User family = store.user(exchange.param("FamilyId"));
        Store.User resident = store.user(exchange.param("RecipientId"));
        boolean linked = false;
        if (family != null && resident != null && family.id.equals(session.userId)) {
            for (JsonObject link : residentsOf(store, family)) {
                linked |= link.get("residentId").getAsString().equals(resident.id);
            }
        }
        JsonObject answer = new JsonObject();
        if (!linked) {
            answer.addProperty("Error", 1);
            answer.addProperty("ErrorMessage", "No resident to check on.");
        } else {
            add(new Alert("wellness", family.id, resident.id, resident.firstName + " " + resident.lastName));
            answer.addProperty("Error", 0);
            answer.addProperty("Response", "A wellness check for " + resident.firstName + " " + resident.lastName + " has been requested.");
        }
        exchange.send(200, answer);
    }

    /** ?userId&firstName&lastName: the signed-in user raises an SOS alert to the staff of its site. */
    private static void sos(Store store, Exchange exchange) throws IOException {
        Store.Session session = exchange.session();
        if (session == null) {
            return;
        }
        Store.User user = store.user(exchange.param("userId"));
        JsonObject answer = new JsonObject();
        if (user == null || !user.id.equals(session.userId)) {
            answer.addProperty("message", "SOS not sent: unknown user.");
        } else {
            String name = (exchange.param("firstName") + " " + exchange.param("lastName")).trim();
            add(new Alert("sos", user.id, "", name));
            Store.Site site = store.site(user.siteId);
            answer.addProperty("message", "SOS from " + name + " sent to the staff of " + (site == null ? "your site" : site.name) + ".");
        }
        exchange.send(200, answer);
    }

    /** Body {userid, Latitude, Longitude}: the signed-in user's position. */
    private static void addLocation(Store store, Exchange exchange) throws IOException {
        Store.Session session = exchange.session();
        if (session == null) {
            return;
        }
        JsonObject body = body(exchange);
        JsonObject answer = new JsonObject();
        String userId = text(body, "userid");
        try {
            double latitude = Double.parseDouble(text(body, "Latitude"));
            double longitude = Double.parseDouble(text(body, "Longitude"));
            if (!userId.equals(session.userId)) {
                throw new NumberFormatException();
            }
            String now = LocalDateTime.now().format(DateTimeFormatter.ISO_LOCAL_DATE_TIME);
            synchronized (WellbeingApi.class) {
                JsonObject location = locations.get(userId);
                if (location == null) {
                    location = new JsonObject();
                    location.addProperty("createdDate", now);
                    locations.put(userId, location);
                }
                location.addProperty("latitude", String.valueOf(latitude));
                location.addProperty("longitude", String.valueOf(longitude));
                location.addProperty("modifiedDate", now);
            }
            answer.addProperty("status", true);
            answer.addProperty("message", "Location saved.");
        } catch (NumberFormatException e) {
            answer.addProperty("status", false);
            answer.addProperty("message", "Location not saved.");
        }
        exchange.send(200, answer);
    }

    /** ?userid: {"status": true, "userLocation": {...}} with the user's last position, else status false. */
    private static void location(Exchange exchange) throws IOException {
        if (exchange.session() == null) {
            return;
        }
        JsonObject answer = new JsonObject();
        synchronized (WellbeingApi.class) {
            JsonObject location = locations.get(exchange.param("userid"));
            answer.addProperty("status", location != null);
            if (location != null) {
                answer.add("userLocation", location.deepCopy());
            } else {
                answer.addProperty("message", "Location details not available");
            }
        }
        exchange.send(200, answer);
    }
}
