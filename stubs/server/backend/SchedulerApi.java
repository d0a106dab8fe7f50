/*
 * Backend replacement for tests and the start command (stubs/server, not part of the app): the
 * scheduler. The events of a resident's calendar (scheduler usertaskspro, the month asked for),
 * added, edited and deleted by the app (InsertTask, updatetask, deletetask); a request to
 * reschedule or cancel a Procura visit (ProcuraScheduler/SchedulerUpdateEmail); the site's events
 * for staff (Scheduler/GetStaffTasks); and a staff member's report that a medication reminder was
 * done (medicationreminder/UpdateStaffNotifications). All need the login's bearer token.
 * Seed: seed/scheduler.json, Procura visits, dated by days from today (dayOffset).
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
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * Keeps a resident calendar in memory: register clears the events, loads the seed's visits with
 * each dayOffset turned into a yyyy-MM-dd start and end date counted from today, then binds the
 * handlers, so calling it again reseeds. The events, the medication reports and nextId are guarded
 * by the lock on the events list. The handlers send nothing when the exchange has no session.
 * Dates sent as MM/dd/yyyy are stored as yyyy-MM-dd, so a month query matches on its first seven
 * characters, and CallsApi's visits are appended outside the lock. Deletes skip entries carrying a
 * visitID, which only visitRequest removes or marks.
 */
public class SchedulerApi {

    private static final List<JsonObject> events = new ArrayList<>();
    private static final List<JsonObject> medicationReports = new ArrayList<>();
    private static int nextId = 5001;

    static void register(final Store store) {
        synchronized (events) {
            events.clear();
            try {
                JsonObject seed = JsonParser.parseString(new String(Files.readAllBytes(Paths.get(System.getProperty("backend.seed", "stubs/server/seed"), "scheduler.json")),
                        StandardCharsets.UTF_8)).getAsJsonObject();
                for (JsonElement e : seed.getAsJsonArray("visits")) {
                    JsonObject visit = e.getAsJsonObject().deepCopy();
                    Calendar day = Calendar.getInstance();
                    day.add(Calendar.DAY_OF_MONTH, visit.remove("dayOffset").getAsInt());
                    visit.addProperty("startdate", server().format(day.getTime()));
                    visit.addProperty("enddate", server().format(day.getTime()));
                    events.add(visit);
                }
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
        }
        BackendServer.route(BackendServer.SERVER, "GET", "/api/scheduler/usertaskspro", exchange -> month(exchange));
        BackendServer.route(BackendServer.SERVER, "POST", "/api/scheduler/InsertTask", exchange -> save(store, exchange, false));
        BackendServer.route(BackendServer.SERVER, "POST", "/api/scheduler/updatetask", exchange -> save(store, exchange, true));
        BackendServer.route(BackendServer.SERVER, "POST", "/api/scheduler/deletetask", exchange -> delete(exchange));
        BackendServer.route(BackendServer.SERVER, "POST", "/api/ProcuraScheduler/SchedulerUpdateEmail", exchange -> visitRequest(exchange));
        BackendServer.route(BackendServer.SERVER, "GET", "/api/Scheduler/GetStaffTasks", exchange -> siteTasks(exchange));
        BackendServer.route(BackendServer.SERVER, "POST", "/api/medicationreminder/UpdateStaffNotifications", exchange -> medicationDone(exchange));
    }

    /** What staff reported through UpdateStaffNotifications (staffid, medicineid, date, medtrackid). */
    public static List<JsonObject> medicationReports() {
        synchronized (events) {
            return new ArrayList<>(medicationReports);
        }
    }

    private static SimpleDateFormat server() {
        return new SimpleDateFormat("yyyy-MM-dd", Locale.US);
    }

    /** ?id&siteid&startmonth(yyyy-MM-dd)&familyId: {"items": [...]}, the resident's events of that month. */
    private static void month(Exchange exchange) throws IOException {
        if (exchange.session() == null) {
            return;
        }
        String month = exchange.param("startmonth").length() >= 7 ? exchange.param("startmonth").substring(0, 7) : "";
        JsonArray items = new JsonArray();
        synchronized (events) {
            for (JsonObject event : events) {
                if (str(event, "residentid").equals(exchange.param("id"))
                        && String.valueOf(event.get("siteid")).replace("\"", "").equals(exchange.param("siteid"))
                        && str(event, "startdate").startsWith(month)) {
                    items.add(event.deepCopy());
                }
            }
        }
        for (JsonObject visit : CallsApi.visitEvents(exchange.param("id"), month)) {
            items.add(visit);
        }
        JsonObject answer = new JsonObject();
        answer.add("items", items);
        exchange.send(200, answer);
    }

    /**
     * Body: the event as the app's SchedulerEvent (dates MM/dd/yyyy, the end date may be empty).
     * Adds it under a new id, or (update) replaces the stored event of that id and resident.
     */
    private static void save(Store store, Exchange exchange, boolean update) throws IOException {
        if (exchange.session() == null) {
            return;
        }
        JsonObject sent = JsonParser.parseString(exchange.body().isEmpty() ? "{}" : exchange.body()).getAsJsonObject();
        String name = str(sent, "name").trim();
        String start = date(str(sent, "startdate"));
        String end = str(sent, "enddate").isEmpty() ? "" : date(str(sent, "enddate"));
        if (name.isEmpty() || start == null || end == null || store.user(str(sent, "residentid")) == null) {
            exchange.send(200, message("Please enter a title and valid dates"));
            return;
        }
        synchronized (events) {
            JsonObject event = null;
            if (update) {
                for (JsonObject e : events) {
                    if (str(e, "id").equals(str(sent, "id")) && str(e, "residentid").equals(str(sent, "residentid"))) {
                        event = e;
                    }
                }
                if (event == null) {
                    exchange.send(200, message("Event not found"));
                    return;
                }
            } else {
                event = new JsonObject();
                event.addProperty("id", nextId++);
                event.addProperty("residentid", str(sent, "residentid"));
                event.addProperty("siteid", str(sent, "siteid"));
                event.addProperty("familyid", str(sent, "familyid"));
                events.add(event);
            }
            event.addProperty("name", name);
            event.addProperty("description", str(sent, "description"));
            event.addProperty("startdate", start);
            event.addProperty("enddate", end);
            event.addProperty("starttime", str(sent, "starttime"));
            event.addProperty("endtime", str(sent, "endtime"));
            event.addProperty("hyperLinks", str(sent, "hyperLinks"));
            event.addProperty("webLinkTitle", str(sent, "webLinkTitle"));
        }
        exchange.send(200, message(update ? "Event updated successfully" : "Event added successfully"));
    }

    /** ?id: removes the event. */
    private static void delete(Exchange exchange) throws IOException {
        if (exchange.session() == null) {
            return;
        }
        boolean removed;
        synchronized (events) {
            removed = events.removeIf(e -> str(e, "id").equals(exchange.param("id")) && str(e, "visitID").isEmpty());
        }
        exchange.send(200, message(removed ? "Event cancelled successfully" : "Event not found"));
    }

    /**
     * ?VisitId&Message&Family&Resident&IsCancel&ResidentId: a cancel removes the resident's visit,
     * a reschedule marks it as asked for at the new time (Message). {"error":0,"response"} or
     * {"error":1,"errorMessage"}.
     */
    private static void visitRequest(Exchange exchange) throws IOException {
        if (exchange.session() == null) {
            return;
        }
        JsonObject answer = new JsonObject();
        synchronized (events) {
            JsonObject visit = null;
            for (JsonObject e : events) {
                if (!exchange.param("VisitId").isEmpty() && str(e, "visitID").equals(exchange.param("VisitId"))
                        && str(e, "residentid").equals(exchange.param("ResidentId"))) {
                    visit = e;
                }
            }
            boolean cancel = "true".equalsIgnoreCase(exchange.param("IsCancel"));
            if (visit == null || !cancel && exchange.param("Message").trim().isEmpty()) {
                answer.addProperty("error", 1);
                answer.addProperty("errorMessage", "Visit not found");
            } else if (cancel) {
                events.remove(visit);
                answer.addProperty("error", 0);
                answer.addProperty("response", "Your request to cancel the visit has been sent");
            } else {
                visit.addProperty("updatedRequest", true);
                visit.addProperty("procuraMessage", "Reschedule requested to " + exchange.param("Message"));
                answer.addProperty("error", 0);
                answer.addProperty("response", "Your request to reschedule the visit to " + exchange.param("Message") + " has been sent");
            }
        }
        exchange.send(200, answer);
    }

    /** ?siteId: {"items": [...]}, the events of the site's residents. */
    private static void siteTasks(Exchange exchange) throws IOException {
        if (exchange.session() == null) {
            return;
        }
        JsonArray items = new JsonArray();
        synchronized (events) {
            for (JsonObject event : events) {
                if (String.valueOf(event.get("siteid")).replace("\"", "").equals(exchange.param("siteId"))) {
                    items.add(event.deepCopy());
                }
            }
        }
        JsonObject answer = new JsonObject();
        answer.add("items", items);
        exchange.send(200, answer);
    }

    /** ?staffid&medicineid&date&medtrackid: records that the staff member gave the medication. */
    private static void medicationDone(Exchange exchange) throws IOException {
        if (exchange.session() == null) {
            return;
        }
        JsonObject answer = new JsonObject();
        if (exchange.param("staffid").isEmpty() || exchange.param("medicineid").isEmpty()) {
            answer.addProperty("error", 1);
            answer.addProperty("errorMessage", "Unknown medication");
        } else {
            JsonObject report = new JsonObject();
            for (String key : new String[]{"staffid", "medicineid", "date", "medtrackid"}) {
                report.addProperty(key, exchange.param(key));
            }
            synchronized (events) {
                medicationReports.add(report);
            }
            answer.addProperty("error", 0);
            answer.addProperty("response", "Medication marked as given");
        }
        exchange.send(200, answer);
    }

    /** MM/dd/yyyy as the app sends it, as yyyy-MM-dd; null when it does not parse. */
    private static String date(String text) {
        try {
            SimpleDateFormat sent = new SimpleDateFormat("MM/dd/yyyy", Locale.US);
            sent.setLenient(false);
            Date date = sent.parse(text);
            return server().format(date);
        } catch (ParseException e) {
            return null;
        }
    }

    private static String str(JsonObject o, String key) {
        return o.has(key) && !o.get(key).isJsonNull() ? o.get(key).getAsString() : "";
    }

    private static JsonObject message(String text) {
        JsonObject answer = new JsonObject();
        answer.addProperty("message", text);
        return answer;
    }
}
