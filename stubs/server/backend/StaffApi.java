/*
 * Backend replacement for tests and the start command (stubs/server, not part of the app): the
 * staff member's work. Jobs: the open work orders of the user's groups (GetOrderDetails) and the
 * job actions (accept, start, cancel start, finish: the app's Volley POSTs, sent without a token)
 * that change the site's work orders kept by Store, the same ones HomeApi counts and lists.
 * Vehicle booking: the site's vehicles (seed/staff.json), their free time slots (each day's
 * slots less the ones booked), bookings made, updated and cancelled, a user's and a site's
 * bookings. Availability (roster host): a token for the user's name and password, the
 * availability form last saved by the user, and its save.
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.time.LocalDate;
import java.util.ArrayList;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

class StaffApi {

    private static JsonObject seed;
    /** Vehicle bookings as the app sent them (plus Status, CancelTime, Resource), oldest first. */
    private static final List<JsonObject> bookings = new ArrayList<>();
    private static int nextBookingId = 1;
    /** user id -> availability form as last saved (the reply's Data shape) */
    private static final Map<String, JsonObject> schedules = new HashMap<>();

    static void register(final Store store) throws IOException {
        Path file = Paths.get(System.getProperty("backend.seed", "stubs/server/seed"), "staff.json");
        seed = JsonParser.parseString(new String(Files.readAllBytes(file), StandardCharsets.UTF_8)).getAsJsonObject();
        BackendServer.route(BackendServer.SERVER, "GET", "/api/workorder/GetOrderDetails", exchange -> openOrders(store, exchange));
        BackendServer.route(BackendServer.SERVER, "POST", "/api/workorder/AcceptOrder", exchange -> orderAction(store, exchange, "accept"));
        BackendServer.route(BackendServer.SERVER, "POST", "/api/workorder/StartOrder", exchange -> orderAction(store, exchange, "start"));
        BackendServer.route(BackendServer.SERVER, "POST", "/api/workorder/CancelStartOrder", exchange -> orderAction(store, exchange, "cancel"));
        BackendServer.route(BackendServer.SERVER, "POST", "/api/workorder/FinishOrder", exchange -> orderAction(store, exchange, "finish"));

        BackendServer.route(BackendServer.SERVER, "GET", "/api/BookingInfo/GetVehicleInfo", exchange -> vehicles(store, exchange));
        BackendServer.route(BackendServer.SERVER, "GET", "/api/TimeSlotInfo/GetTimeSlotInfo", exchange -> timeSlots(store, exchange));
        BackendServer.route(BackendServer.SERVER, "POST", "/api/BookingInfo/AddEditBookVehicleAsync", exchange -> saveBooking(store, exchange));
        BackendServer.route(BackendServer.SERVER, "GET", "/api/BookingInfo/GetBookingVehicleByUserId", exchange -> bookingsOf(store, exchange, "UserId", exchange.param("userid")));
        BackendServer.route(BackendServer.SERVER, "GET", "/api/BookingInfo/GetBookingVehicleinfo", exchange -> bookingsOf(store, exchange, "siteId", exchange.param("siteid")));
        BackendServer.route(BackendServer.SERVER, "POST", "/api/BookingInfo/DeletevehileBooking", exchange -> cancelBooking(store, exchange));

        BackendServer.route(BackendServer.ROSTER, "POST", "/token", exchange -> rosterToken(store, exchange));
        BackendServer.route(BackendServer.ROSTER, "GET", "/api/AU/Scheduler/GetUserSchedule", exchange -> schedule(store, exchange));
        BackendServer.route(BackendServer.ROSTER, "POST", "/api/AU/Scheduler/SaveUserSchedule", exchange -> saveSchedule(store, exchange));
    }

    /** Form grant_type=password&username&password: {"access_token", "token_type"}, 400 if wrong. */
    private static void rosterToken(Store store, Exchange exchange) throws IOException {
        Map<String, String> form = new HashMap<>();
        for (String pair : exchange.body().split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                form.put(URLDecoder.decode(pair.substring(0, eq), "UTF-8"), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
            }
        }
        Store.User user = "password".equals(form.get("grant_type"))
                ? store.checkPassword(String.valueOf(form.get("username")), String.valueOf(form.get("password"))) : null;
        JsonObject answer = new JsonObject();
        if (user == null) {
            answer.addProperty("error", "invalid_grant");
            answer.addProperty("error_description", "The user name or password is incorrect.");
            exchange.send(400, answer);
            return;
        }
        answer.addProperty("access_token", store.newSession(user, false).token);
        answer.addProperty("token_type", "bearer");
        exchange.send(200, answer);
    }

    /** ?UserId: {"Message":"success","Data":{...}}; the week list is empty until a form is saved. */
    private static void schedule(Store store, Exchange exchange) throws IOException {
        if (exchange.session() == null) {
            return;
        }
        JsonObject data;
        synchronized (schedules) {
            data = schedules.get(exchange.param("UserId"));
            data = data == null ? null : data.deepCopy();
        }
        if (data == null) {
            data = new JsonObject();
            data.addProperty("UserId", exchange.param("UserId"));
            data.add("Schedule", new JsonArray());
        }
        JsonObject answer = new JsonObject();
        answer.addProperty("Message", "success");
        answer.add("Data", data);
        exchange.send(200, answer);
    }

    /** The form the app posts, kept for its UserId (the caller's own): {"Status":"success","Message"}. */
    private static void saveSchedule(Store store, Exchange exchange) throws IOException {
        Store.Session session = exchange.session();
        if (session == null) {
            return;
        }
        JsonObject form = JsonParser.parseString(exchange.body()).getAsJsonObject();
        JsonObject answer = new JsonObject();
        if (!session.userId.equals(text(form, "UserId"))) {
            answer.addProperty("Status", "failed");
            answer.addProperty("Message", "You can only save your own availability");
        } else {
            JsonObject data = form.deepCopy();
            // The app sends "Sleepover"; the form it reads back has "SleepOver".
            if (data.has("Sleepover")) {
                data.add("SleepOver", data.remove("Sleepover"));
            }
            synchronized (schedules) {
                schedules.put(session.userId, data);
            }
            answer.addProperty("Status", "success");
            answer.addProperty("Message", "Your availability has been saved");
        }
        exchange.send(200, answer);
    }

    /** ?siteid: the site's vehicles (what the self-drive and chauffeur tiles' tag asks for). */
    private static void vehicles(Store store, Exchange exchange) throws IOException {
        if (exchange.session() == null) {
            return;
        }
        JsonArray answer = new JsonArray();
        for (JsonElement v : seed.getAsJsonArray("vehicles")) {
            if (v.getAsJsonObject().get("siteId").getAsString().equals(exchange.param("siteid"))) {
                answer.add(v.deepCopy());
            }
        }
        exchange.send(200, answer);
    }

    private static JsonObject vehicle(String siteId, int id) {
        for (JsonElement v : seed.getAsJsonArray("vehicles")) {
            JsonObject vehicle = v.getAsJsonObject();
            if (vehicle.get("Id").getAsInt() == id && (siteId == null || vehicle.get("siteId").getAsString().equals(siteId))) {
                return vehicle;
            }
        }
        return null;
    }

    /** A slot's id: the vehicle's id times 100 plus the slot's place in its day. */
    private static JsonObject vehicleOfSlot(int slotId) {
        return vehicle(null, slotId / 100);
    }

    private static boolean booked(int slotId, String day) {
        for (JsonObject booking : bookings) {
            int status = booking.get("Status").getAsInt();
            if ((status == 1 || status == 2) && booking.get("TimeSlotId").getAsInt() == slotId
                    && booking.get("BookingDate").getAsString().startsWith(day)) {
                return true;
            }
        }
        return false;
    }

    /**
     * ?SiteId&resourceId&startDate&endDate (yyyy-MM-dd): one entry a day with the vehicle's slots
     * not yet booked that day.
     */
    private static void timeSlots(Store store, Exchange exchange) throws IOException {
        if (exchange.session() == null) {
            return;
        }
        JsonObject vehicle = vehicle(exchange.param("SiteId"), parseInt(exchange.param("resourceId")));
        JsonArray days = new JsonArray();
        if (vehicle != null) {
            LocalDate day = LocalDate.parse(exchange.param("startDate"));
            LocalDate end = LocalDate.parse(exchange.param("endDate"));
            synchronized (bookings) {
                for (; !day.isAfter(end); day = day.plusDays(1)) {
                    JsonArray slots = new JsonArray();
                    JsonArray times = vehicle.getAsJsonArray("slots");
                    for (int i = 0; i < times.size(); i++) {
                        int slotId = vehicle.get("Id").getAsInt() * 100 + i;
                        if (!booked(slotId, day.toString())) {
                            JsonObject slot = new JsonObject();
                            slot.addProperty("Text", times.get(i).getAsString());
                            slot.addProperty("Value", slotId);
                            slots.add(slot);
                        }
                    }
                    if (slots.size() > 0) {
                        JsonObject entry = new JsonObject();
                        entry.addProperty("BookingDate", day + "T00:00:00");
                        entry.addProperty("Resources", vehicle.get("Name").getAsString());
                        entry.add("TimeSlots", slots);
                        days.add(entry);
                    }
                }
            }
        }
        exchange.send(200, days);
    }

    /**
     * Body Id 0: a new booking of the slot (TimeSlotId) on BookingDate, refused if the slot is
     * taken; else an update of the caller's booking (notes, start and end time).
     * {"Error":0,"Response":...} or {"Error":1,"ErrorMessage":...}.
     */
    private static void saveBooking(Store store, Exchange exchange) throws IOException {
        Store.Session session = exchange.session();
        if (session == null) {
            return;
        }
        JsonObject body = JsonParser.parseString(exchange.body()).getAsJsonObject();
        JsonObject answer = new JsonObject();
        synchronized (bookings) {
            int id = body.has("Id") ? body.get("Id").getAsInt() : 0;
            if (id == 0) {
                int slotId = body.has("TimeSlotId") ? body.get("TimeSlotId").getAsInt() : -1;
                JsonObject vehicle = vehicleOfSlot(slotId);
                String day = text(body, "BookingDate");
                Store.User user = store.user(text(body, "UserId"));
                if (vehicle == null || user == null || day.length() < 10) {
                    answer.addProperty("Error", 1);
                    answer.addProperty("ErrorMessage", "Unknown vehicle, slot or user");
                } else if (booked(slotId, day.substring(0, 10))) {
                    answer.addProperty("Error", 1);
                    answer.addProperty("ErrorMessage", "This time slot is already booked");
                } else {
                    JsonObject booking = body.deepCopy();
                    booking.addProperty("Id", nextBookingId++);
                    booking.addProperty("siteId", vehicle.get("siteId").getAsString());
                    booking.addProperty("Resource", vehicle.get("Name").getAsString());
                    booking.addProperty("Image", vehicle.get("Image").getAsString());
                    booking.addProperty("CancelTime", vehicle.get("CancelTime").getAsString());
                    booking.addProperty("RequestedBy", user.firstName + " " + user.lastName);
                    booking.addProperty("Status", 2);
                    bookings.add(booking);
                    answer.addProperty("Error", 0);
                    answer.addProperty("Response", "Vehicle booked: " + vehicle.get("Name").getAsString() + " on " + day.substring(0, 10));
                }
            } else {
                JsonObject booking = booking(id);
                if (booking == null || !text(booking, "UserId").equals(text(body, "UserId"))) {
                    answer.addProperty("Error", 1);
                    answer.addProperty("ErrorMessage", "No such booking");
                } else {
                    for (String key : new String[]{"AdditionalNotes", "StartTime", "EndTime"}) {
                        if (body.has(key)) {
                            booking.add(key, body.get(key));
                        }
                    }
                    answer.addProperty("Error", 0);
                    answer.addProperty("Response", "Booking updated");
                }
            }
        }
        exchange.send(200, answer);
    }

    private static JsonObject booking(int id) {
        for (JsonObject booking : bookings) {
            if (booking.get("Id").getAsInt() == id) {
                return booking;
            }
        }
        return null;
    }

    /** The bookings whose field (UserId or siteId) has this value, any status, an array. */
    private static void bookingsOf(Store store, Exchange exchange, String field, String value) throws IOException {
        if (exchange.session() == null) {
            return;
        }
        JsonArray answer = new JsonArray();
        synchronized (bookings) {
            for (JsonObject booking : bookings) {
                if (text(booking, field).equals(value)) {
                    answer.add(booking.deepCopy());
                }
            }
        }
        exchange.send(200, answer);
    }

    /** ?id&createdBy: the booking (made by or for that user) is cancelled, its slot free again. */
    private static void cancelBooking(Store store, Exchange exchange) throws IOException {
        if (exchange.session() == null) {
            return;
        }
        JsonObject answer = new JsonObject();
        synchronized (bookings) {
            JsonObject booking = booking(parseInt(exchange.param("id")));
            String by = exchange.param("createdBy");
            if (booking == null || !(by.equals(text(booking, "createdBy")) || by.equals(text(booking, "UserId")))) {
                answer.addProperty("Error", 1);
                answer.addProperty("ErrorMessage", "No such booking");
            } else {
                booking.addProperty("Status", 3);
                answer.addProperty("Error", 0);
                answer.addProperty("Response", "Booking cancelled");
            }
        }
        exchange.send(200, answer);
    }

    private static String text(JsonObject object, String name) {
        return object.has(name) && !object.get(name).isJsonNull() ? object.get(name).getAsString() : "";
    }

    private static int parseInt(String s) {
        try {
            return Integer.parseInt(s.trim());
        } catch (NumberFormatException e) {
            return -1;
        }
    }

    /** The open (unassigned, not completed) work orders of the user's groups, an array. */
    private static void openOrders(Store store, Exchange exchange) throws IOException {
        if (exchange.session() == null) {
            return;
        }
        Store.User user = store.user(exchange.param("UserId"));
        JsonArray orders = new JsonArray();
        if (user != null) {
            List<String> groups = store.userGroups(user);
            synchronized (store) {
                for (JsonObject order : store.workOrders(user.siteId)) {
                    if (groups.contains(order.get("group").getAsString()) && !flag(order, "isAssigned") && !flag(order, "isCompleted")) {
                        orders.add(order.deepCopy());
                    }
                }
            }
        }
        exchange.send(200, orders);
    }

    /**
     * ?userid&id. accept: an open order of one of the user's groups becomes the user's. The others
     * act on an order assigned to the user and not completed: start sets it in progress; cancel
     * takes a started order back to not started, and gives an order not started back to the open
     * list; finish completes it. 200 with the order, 404 if there is no such order for the user,
     * 409 if the order is not in a state for the action.
     */
    private static void orderAction(Store store, Exchange exchange, String action) throws IOException {
        Store.User user = store.user(exchange.param("userid"));
        if (user == null) {
            exchange.send(404, message("Unknown user"));
            return;
        }
        JsonObject answer;
        int status;
        synchronized (store) {
            JsonObject order = null;
            for (JsonObject o : store.workOrders(user.siteId)) {
                if (o.get("id").getAsString().equals(exchange.param("id"))) {
                    order = o;
                }
            }
            boolean mine = order != null && order.has("assigntouser") && order.get("assigntouser").isJsonObject()
                    && user.id.equals(order.getAsJsonObject("assigntouser").get("clientId").getAsString());
            if (order == null || ("accept".equals(action) ? !store.userGroups(user).contains(order.get("group").getAsString()) : !mine)) {
                exchange.send(404, message("No such work order"));
                return;
            }
            status = 200;
            if (flag(order, "isCompleted") || "accept".equals(action) && flag(order, "isAssigned")
                    || "start".equals(action) && flag(order, "inProgress")) {
                status = 409;
            } else if ("accept".equals(action)) {
                JsonObject assignee = new JsonObject();
                assignee.addProperty("clientId", user.id);
                assignee.addProperty("userName", user.userName);
                assignee.addProperty("firstName", user.firstName);
                assignee.addProperty("lastName", user.lastName);
                assignee.addProperty("siteId", Integer.parseInt(user.siteId));
                order.add("assigntouser", assignee);
                order.addProperty("isAssigned", true);
                order.addProperty("statusPos", 0);
            } else if ("start".equals(action)) {
                order.addProperty("inProgress", true);
                order.addProperty("statusPos", 1);
            } else if ("cancel".equals(action)) {
                if (!flag(order, "inProgress")) {
                    order.add("assigntouser", JsonNull.INSTANCE);
                    order.addProperty("isAssigned", false);
                }
                order.addProperty("inProgress", false);
                order.addProperty("statusPos", 0);
            } else {
                order.addProperty("inProgress", false);
                order.addProperty("isCompleted", true);
                order.addProperty("statusPos", 2);
                order.addProperty("finishDate", new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.ROOT).format(new Date()));
            }
            answer = status == 200 ? order.deepCopy() : message("The work order is not in a state for this action");
        }
        exchange.send(status, answer);
    }

    private static JsonObject message(String text) {
        JsonObject message = new JsonObject();
        message.addProperty("Message", text);
        return message;
    }

    private static boolean flag(JsonObject object, String name) {
        return object.has(name) && !object.get(name).isJsonNull() && object.get(name).getAsBoolean();
    }
}
