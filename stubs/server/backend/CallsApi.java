/*
 * Backend replacement for tests and the start command (stubs/server, not part of the app): video
 * calls and virtual-visit bookings. The server's address book of a resident (the resident and the
 * family users linked to it), OT/gettoken (one session and token per call: the first party to ask
 * opens the call and the callee gets a "careshare" push; the other party, asking with the same two
 * ids, gets the same session; a virtual visit, asked with the resident only, has one session per
 * resident), OT/DisConnectCall (ends the call and pushes "disconnect call" to the other party), and
 * the booking gateway (its login, UserLogIn/RefreshToken, is FeedsApi's): the site's time slots for the coming days (seed
 * calls.json; a slot held by a booking that is not cancelled is "booked"), and the bookings
 * (create, list, details, update, cancel); a booking not cancelled is a "Virtual Visit" event of
 * the resident's scheduler (SchedulerApi). A user is known by its id or its userId. Pushes can't
 * leave this machine: they wait in an outbox that tests hand to MyFirebaseMessagingService, as the
 * push host would.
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
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;

public class CallsApi {

    /** One call: its two parties (or the visited resident alone), its session, open or ended. */
    public static class CallRecord {
        public final String key, sessionId, callerId, calleeId, residentId, siteId;
        public boolean open = true;
        public String endedBy, endedByName;

        CallRecord(String key, String callerId, String calleeId, String residentId, String siteId) {
            this.key = key;
            this.sessionId = "session-" + UUID.randomUUID();
            this.callerId = callerId;
            this.calleeId = calleeId;
            this.residentId = residentId;
            this.siteId = siteId;
        }
    }

    private static final List<CallRecord> calls = new ArrayList<>();
    private static final Map<String, List<Map<String, String>>> outbox = new HashMap<>();
    private static final List<JsonObject> bookings = new ArrayList<>();
    private static int nextBookingId = 1;
    private static int slotDays;
    private static JsonArray slotTimes;

    static void register(final Store store) throws IOException {
        JsonObject seed = JsonParser.parseString(new String(Files.readAllBytes(Paths.get(
                System.getProperty("backend.seed", "stubs/server/seed"), "calls.json")), StandardCharsets.UTF_8)).getAsJsonObject();
        slotDays = seed.get("slotDays").getAsInt();
        slotTimes = seed.getAsJsonArray("slotTimes");
        BackendServer.route(BackendServer.SERVER, "GET", "/api/mytiles/getaddressbooktiles", exchange -> addressBookTiles(store, exchange));
        BackendServer.route(BackendServer.SERVER, "GET", "/api/OT/gettoken", exchange -> getToken(store, exchange));
        BackendServer.route(BackendServer.SERVER, "POST", "/api/OT/DisConnectCall", exchange -> disconnect(store, exchange));
        BackendServer.route(BackendServer.GATEWAY, "GET", "/api/TimeSlotOps/GetAllTimeSlotsBySiteId", exchange -> timeSlots(exchange));
        BackendServer.route(BackendServer.GATEWAY, "POST", "/api/BookingOps/create", exchange -> createBooking(store, exchange));
        BackendServer.route(BackendServer.GATEWAY, "POST", "/api/BookingOps/GetAllBookingsByUserId", exchange -> listBookings(exchange));
        BackendServer.route(BackendServer.GATEWAY, "GET", "/api/BookingOps/GetAllBookingsById/*", exchange -> bookingDetails(exchange));
        BackendServer.route(BackendServer.GATEWAY, "POST", "/api/BookingOps/UpdateBooking", exchange -> updateBooking(store, exchange));
        BackendServer.route(BackendServer.GATEWAY, "POST", "/api/BookingOps/CancelBooking", exchange -> cancelBooking(exchange));
    }

    /** The pushes waiting for this user (taken out of the outbox), oldest first. */
    public static synchronized List<Map<String, String>> takePushes(String userId) {
        List<Map<String, String>> pushes = outbox.remove(userId);
        return pushes == null ? new ArrayList<>() : pushes;
    }

    /** The calls so far, oldest first. */
    public static synchronized List<CallRecord> calls() {
        return new ArrayList<>(calls);
    }

    private static synchronized void push(String userId, Map<String, String> data) {
        outbox.computeIfAbsent(userId, k -> new ArrayList<>()).add(data);
    }

    /** The store's id of the user sent by its id or its userId; an unknown one as sent. */
    private static String id(Store store, String sent) {
        Store.User user = store.user(sent);
        return user == null ? sent : user.id;
    }

    private static String name(Store.User user) {
        return user == null ? "" : user.firstName + " " + user.lastName;
    }

    private static JsonObject body(Exchange exchange) throws IOException {
        String body = exchange.body().trim();
        return body.isEmpty() ? new JsonObject() : JsonParser.parseString(body).getAsJsonObject();
    }

    private static String field(JsonObject object, String name) {
        for (Map.Entry<String, JsonElement> entry : object.entrySet()) {
            if (entry.getKey().equalsIgnoreCase(name) && !entry.getValue().isJsonNull()) {
                return entry.getValue().getAsString();
            }
        }
        return "";
    }

    private static void message(Exchange exchange, int status, String key, String text) throws IOException {
        JsonObject answer = new JsonObject();
        answer.addProperty(key, text);
        exchange.send(status, answer);
    }

    /** The resident and the family users linked to it. */
    private static List<Store.User> addressBookOf(Store store, String residentId) {
        List<Store.User> members = new ArrayList<>();
        Store.User resident = store.user(residentId);
        if (resident != null) {
            members.add(resident);
            for (Store.User user : store.users()) {
                if (residentId.equals(user.residentId)) {
                    members.add(user);
                }
            }
        }
        return members;
    }

    /** Volley, no token: {"tiles": [{name, icon, tag (user id), ...}]} of the resident's address book. */
    private static void addressBookTiles(Store store, Exchange exchange) throws IOException {
        JsonArray tiles = new JsonArray();
        for (Store.User member : addressBookOf(store, exchange.param("residentid"))) {
            JsonObject tile = new JsonObject();
            tile.addProperty("name", name(member));
            tile.addProperty("refcode", "familycall");
            tile.addProperty("contenttype", "call");
            tile.addProperty("icon", member.imgURL == null ? "" : member.imgURL);
            tile.addProperty("level", "home");
            tile.addProperty("tag", member.id);
            tile.addProperty("visible", "true");
            tile.addProperty("enabled", "true");
            tiles.add(tile);
        }
        JsonObject answer = new JsonObject();
        answer.add("tiles", tiles);
        exchange.send(200, answer);
    }

    /**
     * The session of the call between callfromid and calltoid (either order), made on the first
     * ask, when the callee is sent a "careshare" push. With neither id it is the virtual visit of
     * residentid. The answer is a JSON string holding {"sessionid", "token"}.
     */
    private static void getToken(Store store, Exchange exchange) throws IOException {
        Store.Session session = exchange.session();
        if (session == null) {
            return;
        }
        String from = id(store, exchange.param("callfromid")), to = id(store, exchange.param("calltoid")), resident = id(store, exchange.param("residentid"));
        boolean visit = from.isEmpty() && to.isEmpty();
        String key = visit ? "visit:" + resident : (from.compareTo(to) < 0 ? from + "|" + to : to + "|" + from);
        CallRecord call = null;
        boolean made = false;
        synchronized (CallsApi.class) {
            for (CallRecord c : calls) {
                if (c.open && c.key.equals(key)) {
                    call = c;
                }
            }
            if (call == null) {
                call = new CallRecord(key, from, to, resident, exchange.param("siteid"));
                calls.add(call);
                made = true;
            }
        }
        if (made && !visit) {
            Store.User caller = store.user(from);
            Map<String, String> data = new LinkedHashMap<>();
            data.put("title", "careshare");
            data.put("body", "Video call from " + name(caller));
            data.put("residentid", resident);
            data.put("callfromid", from);
            data.put("siteid", call.siteId);
            data.put("callername", name(caller));
            data.put("callerprofilepic", caller == null || caller.imgURL == null ? "" : caller.imgURL);
            push(to, data);
        }
        JsonObject inner = new JsonObject();
        inner.addProperty("sessionid", call.sessionId);
        inner.addProperty("token", "T1==" + call.sessionId + "&user=" + session.userId);
        exchange.send(200, new JsonPrimitive(inner.toString()));
    }

    /**
     * Ends the open calls that UserId is a party of and pushes "disconnect call" (with CallerName)
     * to UserId: {"Result": "Success"} with how many calls were ended.
     */
    private static void disconnect(Store store, Exchange exchange) throws IOException {
        if (exchange.session() == null) {
            return;
        }
        String userId = id(store, exchange.param("UserId"));
        int ended = 0;
        synchronized (CallsApi.class) {
            for (CallRecord call : calls) {
                if (call.open && (userId.equals(call.callerId) || userId.equals(call.calleeId))) {
                    call.open = false;
                    call.endedBy = id(store, exchange.param("ResidentId"));
                    call.endedByName = exchange.param("CallerName");
                    ended++;
                }
            }
        }
        if (ended > 0) {
            Map<String, String> data = new LinkedHashMap<>();
            data.put("title", "disconnect call");
            data.put("body", exchange.param("CallerName") + " ended the call");
            data.put("callername", exchange.param("CallerName"));
            push(userId, data);
        }
        JsonObject answer = new JsonObject();
        answer.addProperty("Result", "Success");
        answer.addProperty("Ended", ended);
        exchange.send(200, answer);
    }

    private static SimpleDateFormat format(String pattern) {
        return new SimpleDateFormat(pattern, Locale.ENGLISH);
    }

    /** The booking (not cancelled or rejected) holding this slot, or null. */
    private static synchronized JsonObject holder(String slotId) {
        for (JsonObject booking : bookings) {
            String status = booking.get("bookingStatus").getAsString();
            if (booking.get("timeslotId").getAsString().equals(slotId) && !status.equals("Cancelled") && !status.equals("Rejected")) {
                return booking;
            }
        }
        return null;
    }

    /**
     * Id (site) and Time (hh:mm aa, now): {"timeslots": [...]} of today after Time and the next
     * slotDays days; a slot's id is its date and number (yyyyMMddN).
     */
    private static void timeSlots(Exchange exchange) throws IOException {
        if (exchange.session() == null) {
            return;
        }
        JsonArray slots = new JsonArray();
        Calendar day = Calendar.getInstance();
        int now;
        try {
            Calendar time = Calendar.getInstance();
            time.setTime(format("hh:mm aa").parse(exchange.param("Time")));
            now = time.get(Calendar.HOUR_OF_DAY) * 60 + time.get(Calendar.MINUTE);
        } catch (ParseException e) {
            now = -1;
        }
        for (int d = 0; d <= slotDays; d++) {
            for (int k = 0; k < slotTimes.size(); k++) {
                JsonArray times = slotTimes.get(k).getAsJsonArray();
                String start = times.get(0).getAsString();
                Calendar startTime = Calendar.getInstance();
                try {
                    startTime.setTime(format("hh:mm aa").parse(start));
                } catch (ParseException e) {
                    throw new IllegalStateException(e);
                }
                if (d == 0 && startTime.get(Calendar.HOUR_OF_DAY) * 60 + startTime.get(Calendar.MINUTE) <= now) {
                    continue;
                }
                String id = format("yyyyMMdd").format(day.getTime()) + (k + 1);
                JsonObject slot = new JsonObject();
                slot.addProperty("id", id);
                slot.addProperty("siteId", exchange.param("Id"));
                slot.addProperty("slotDate", format("dd-MM-yyyy").format(day.getTime()));
                slot.addProperty("startTime", start);
                slot.addProperty("finishTime", times.get(1).getAsString());
                slot.addProperty("status", holder(id) == null ? "active" : "booked");
                slots.add(slot);
            }
            day.add(Calendar.DATE, 1);
        }
        JsonObject answer = new JsonObject();
        answer.add("timeslots", slots);
        exchange.send(200, answer);
    }

    /** "7,9" -> "Fiona Moore,Frank Moore" (unknown ids are left out of neither list). */
    private static String names(Store store, String participants) {
        StringBuilder names = new StringBuilder();
        for (String id : participants.split(",")) {
            if (!id.trim().isEmpty()) {
                names.append(names.length() > 0 ? "," : "").append(name(store.user(id.trim())));
            }
        }
        return names.toString();
    }

    /** Reads MM-dd-yyyy (as the app sends it) into a Date, null if it does not parse. */
    private static Date sentDate(String text) {
        try {
            SimpleDateFormat sent = format("MM-dd-yyyy");
            sent.setLenient(false);
            return sent.parse(text);
        } catch (ParseException e) {
            return null;
        }
    }

    /** Books a free slot for the resident: {"status"}; a slot already held is refused. */
    private static void createBooking(Store store, Exchange exchange) throws IOException {
        Store.Session session = exchange.session();
        if (session == null) {
            return;
        }
        JsonObject body = body(exchange);
        String slotId = field(body, "timeslotId");
        Date date = sentDate(field(body, "bookingDate"));
        if (date == null || !slotId.startsWith(format("yyyyMMdd").format(date))) {
            message(exchange, 200, "status", "Time slot not found.");
            return;
        }
        synchronized (CallsApi.class) {
            if (holder(slotId) != null) {
                message(exchange, 200, "status", "This time slot is already booked.");
                return;
            }
            JsonObject booking = new JsonObject();
            booking.addProperty("id", nextBookingId++);
            booking.addProperty("timeslotId", slotId);
            booking.addProperty("siteId", field(body, "siteId"));
            booking.addProperty("date", format("yyyy-MM-dd").format(date));
            booking.addProperty("startTime", field(body, "startTime"));
            booking.addProperty("finishTime", field(body, "finishTime"));
            booking.addProperty("bookingStatus", "Pending");
            booking.addProperty("comments", field(body, "comments"));
            booking.addProperty("participants", field(body, "Participants"));
            booking.addProperty("participantNames", names(store, field(body, "Participants")));
            booking.addProperty("residentId", field(body, "ResidentId"));
            booking.addProperty("createdBy", field(body, "CreatedBy").isEmpty() ? session.userId : field(body, "CreatedBy"));
            bookings.add(booking);
        }
        message(exchange, 200, "status", "Booking request sent.");
    }

    /** A booking as the app reads it, its date in the given pattern. */
    private static JsonObject shown(JsonObject booking, String datePattern) {
        JsonObject copy = booking.deepCopy();
        try {
            copy.addProperty("bookingDate", format(datePattern).format(format("yyyy-MM-dd").parse(booking.get("date").getAsString())));
        } catch (ParseException e) {
            throw new IllegalStateException(e);
        }
        return copy;
    }

    /**
     * The resident's virtual visits that are not cancelled or rejected, as the events of its
     * scheduler in that month (yyyy-MM): "Virtual Visit" on the booked day, at the slot's times.
     */
    static synchronized List<JsonObject> visitEvents(String residentId, String month) {
        List<JsonObject> events = new ArrayList<>();
        for (JsonObject booking : bookings) {
            String date = booking.get("date").getAsString(), slotId = booking.get("timeslotId").getAsString();
            if (booking.get("residentId").getAsString().equals(residentId) && date.startsWith(month) && holder(slotId) == booking) {
                JsonArray times = slotTimes.get(Integer.parseInt(slotId.substring(8)) - 1).getAsJsonArray();
                JsonObject event = new JsonObject();
                event.add("id", booking.get("id"));
                event.addProperty("name", "Virtual Visit");
                event.addProperty("description", booking.get("comments").getAsString());
                event.addProperty("startdate", date);
                event.addProperty("enddate", date);
                event.add("starttime", times.get(0));
                event.add("endtime", times.get(1));
                event.addProperty("residentid", residentId);
                event.add("siteid", booking.get("siteId"));
                event.add("familyid", booking.get("createdBy"));
                events.add(event);
            }
        }
        return events;
    }

    /** Body {ResidentId, CreatedBy}: {"bookings": [...]} of the resident, newest first. */
    private static void listBookings(Exchange exchange) throws IOException {
        if (exchange.session() == null) {
            return;
        }
        String residentId = field(body(exchange), "ResidentId");
        JsonArray list = new JsonArray();
        synchronized (CallsApi.class) {
            for (int i = bookings.size() - 1; i >= 0; i--) {
                if (bookings.get(i).get("residentId").getAsString().equals(residentId)) {
                    list.add(shown(bookings.get(i), "dd-MM-yyyy'T00:00:00'"));
                }
            }
        }
        JsonObject answer = new JsonObject();
        answer.add("bookings", list);
        exchange.send(200, answer);
    }

    private static synchronized JsonObject booking(String id) {
        for (JsonObject booking : bookings) {
            if (booking.get("id").getAsString().equals(id.trim())) {
                return booking;
            }
        }
        return null;
    }

    /** GetAllBookingsById/{id}: {"bookings": [the booking]} (date MM-dd-yyyy), empty if unknown. */
    private static void bookingDetails(Exchange exchange) throws IOException {
        if (exchange.session() == null) {
            return;
        }
        String path = exchange.path();
        JsonObject booking = booking(path.substring(path.lastIndexOf('/') + 1));
        JsonArray list = new JsonArray();
        if (booking != null) {
            list.add(shown(booking, "MM-dd-yyyy"));
        }
        JsonObject answer = new JsonObject();
        answer.add("bookings", list);
        exchange.send(200, answer);
    }

    /** Body {Id, comments, Participants, ...}: a pending booking takes the new comments and participants. */
    private static void updateBooking(Store store, Exchange exchange) throws IOException {
        if (exchange.session() == null) {
            return;
        }
        JsonObject body = body(exchange);
        JsonObject booking = booking(field(body, "Id"));
        if (booking == null || !booking.get("bookingStatus").getAsString().equals("Pending")) {
            message(exchange, 200, "message", "Only a pending booking can be changed.");
            return;
        }
        synchronized (CallsApi.class) {
            booking.addProperty("comments", field(body, "comments"));
            booking.addProperty("participants", field(body, "Participants"));
            booking.addProperty("participantNames", names(store, field(body, "Participants")));
        }
        message(exchange, 200, "message", "Booking updated.");
    }

    /** Body {Id, UserId, ResidentId}: the requester cancels the booking; its slot is free again. */
    private static void cancelBooking(Exchange exchange) throws IOException {
        Store.Session session = exchange.session();
        if (session == null) {
            return;
        }
        JsonObject body = body(exchange);
        JsonObject booking = booking(field(body, "Id"));
        if (booking == null || !booking.get("createdBy").getAsString().equals(session.userId)
                || !booking.get("residentId").getAsString().equals(field(body, "ResidentId"))) {
            message(exchange, 200, "message", "Only the requester can cancel this booking.");
            return;
        }
        synchronized (CallsApi.class) {
            booking.addProperty("bookingStatus", "Cancelled");
        }
        message(exchange, 200, "message", "Booking cancelled.");
    }
}
