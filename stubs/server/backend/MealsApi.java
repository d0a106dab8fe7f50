/*
 * Backend replacement for tests and the start command (stubs/server, not part of the app): meal
 * and concierge orders. Gateway api/MealOrder/*: meal categories, a day's menu of a category,
 * delivery locations, saving, updating and cancelling a meal order, a resident's meal orders.
 * Server api/workorder/*: concierge categories and products, the order count of a product on a
 * day, an order without payment (SaveOrderInfo), a family's or resident's orders, cancelling one.
 * Seed: seed/meals.json. Order totals are computed here from the seed's prices, not taken from
 * what the app sends. All calls need the login's bearer token.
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
import java.util.Map;

/**
 * Serves meal and concierge orders from a JSON seed read once by register, from the folder in the
 * backend.seed system property, failing start with IllegalStateException if the file can't be
 * read. Every route runs through authed, which sends nothing itself when the request has no
 * session and otherwise builds the answer while holding the class lock, so the in-memory order
 * lists and the id counter, starting at 5001 and shared by both kinds of order, change for one
 * request at a time. Body keys are looked up ignoring case, and a missing or null key reads as an
 * empty string.
 */
class MealsApi {

    private static JsonObject seed;
    /** Concierge orders (server) and meal orders (gateway), as stored. */
    private static final List<JsonObject> serviceOrders = new ArrayList<>();
    private static final List<JsonObject> mealOrders = new ArrayList<>();
    private static int nextId = 5001;

    static void register(final Store store) {
        try {
            seed = JsonParser.parseString(new String(Files.readAllBytes(Paths.get(System.getProperty("backend.seed", "stubs/server/seed"), "meals.json")),
                    StandardCharsets.UTF_8)).getAsJsonObject();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        String s = BackendServer.SERVER, g = BackendServer.GATEWAY;
        BackendServer.route(s, "GET", "/api/workorder/GetServiceCategories", ex -> authed(ex, () -> bySite("serviceCategories", "siteId", ex.param("siteid"))));
        BackendServer.route(s, "GET", "/api/workorder/GetServiceProducts", ex -> authed(ex, () -> products(ex)));
        BackendServer.route(s, "GET", "/api/workorder/GetOrderListCount", ex -> authed(ex, () -> orderCount(ex)));
        BackendServer.route(s, "POST", "/api/workorder/SaveOrderInfo", ex -> authed(ex, () -> saveServiceOrder(store, ex)));
        BackendServer.route(s, "GET", "/api/workorder/GetOrdersByFamily", ex -> authed(ex, () -> serviceOrders("createdUserId", ex.param("familyid"))));
        BackendServer.route(s, "GET", "/api/workorder/GetOrdersDetails", ex -> authed(ex, () -> serviceOrders("residentID", ex.param("residentid"))));
        BackendServer.route(s, "POST", "/api/workorder/CancelOrder", ex -> authed(ex, () -> cancelServiceOrder(ex)));
        BackendServer.route(g, "POST", "/api/MealOrder/GetMealCategories", ex -> authed(ex, () -> data(bySite("mealCategories", "siteId", str(body(ex), "SiteId")))));
        BackendServer.route(g, "POST", "/api/MealOrder/GetMealOrderMenuByDate", ex -> authed(ex, () -> menu(ex)));
        BackendServer.route(g, "POST", "/api/MealOrder/GetGuestMealOrderMenuByDate", ex -> authed(ex, () -> menu(ex)));
        BackendServer.route(g, "GET", "/api/MealOrder/GetMealOrderLocations", ex -> authed(ex, () -> data(bySite("mealLocations", "siteId", ex.param("SiteId")))));
        BackendServer.route(g, "POST", "/api/MealOrder/SaveMealOrder", ex -> authed(ex, () -> saveMealOrder(ex, false)));
        BackendServer.route(g, "POST", "/api/MealOrder/UpdateMealOrder", ex -> authed(ex, () -> saveMealOrder(ex, true)));
        BackendServer.route(g, "POST", "/api/MealOrder/CancelMealOrder", ex -> authed(ex, () -> cancelMealOrder(ex)));
        BackendServer.route(g, "GET", "/api/MealOrder/GetMealOrdersByResidentId", ex -> authed(ex, () -> mealOrders(ex.param("residentId"))));
    }

    interface Answer {
        JsonElement get() throws IOException;
    }

    private static void authed(Exchange exchange, Answer answer) throws IOException {
        if (exchange.session() == null) {
            return;
        }
        JsonElement json;
        synchronized (MealsApi.class) {
            json = answer.get();
        }
        exchange.send(200, json);
    }

    // ---- concierge (server) ----

    /** The seed entries of a list whose site field equals siteId. */
    private static JsonArray bySite(String list, String siteField, String siteId) {
        JsonArray out = new JsonArray();
        for (JsonElement e : seed.getAsJsonArray(list)) {
            if (e.getAsJsonObject().get(siteField).getAsString().equals(siteId)) {
                out.add(e.deepCopy());
            }
        }
        return out;
    }

    /** The category's products on offer to the user type (family 6/10/35, else resident). */
    private static JsonArray products(Exchange ex) {
        String type = ex.param("usertype");
        boolean family = type.equals("6") || type.equals("10") || type.equals("35");
        JsonArray out = new JsonArray();
        for (JsonElement e : bySite("serviceProducts", "siteid", ex.param("siteid"))) {
            JsonObject p = e.getAsJsonObject();
            if (p.get("servicecategoryid").getAsString().equals(ex.param("categoryid"))
                    && p.get(family ? "isAvilableFamily" : "isAvilableResident").getAsBoolean()) {
                out.add(p);
            }
        }
        return out;
    }

    private static JsonObject product(String id) {
        for (JsonElement e : seed.getAsJsonArray("serviceProducts")) {
            if (e.getAsJsonObject().get("id").getAsString().equals(id)) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    /** {"Count": n}: orders not cancelled of the product for that day. */
    private static JsonObject orderCount(Exchange ex) {
        int count = 0;
        for (JsonObject o : serviceOrders) {
            if (o.get("taskid").getAsString().equals(ex.param("serviceid")) && o.get("requestedforDate").getAsString().equals(ex.param("date"))
                    && o.get("status").getAsBoolean()) {
                count++;
            }
        }
        JsonObject answer = new JsonObject();
        answer.addProperty("Count", count);
        return answer;
    }

    /** An order with no payment: only a product the seed offers free is accepted. */
    private static JsonObject saveServiceOrder(Store store, Exchange ex) throws IOException {
        JsonObject body = body(ex);
        JsonObject product = product(str(body, "taskid"));
        JsonObject answer = new JsonObject();
        if (product == null || Double.parseDouble(product.get("cost").getAsString()) != 0) {
            answer.addProperty("message", "Payment required");
            return answer;
        }
        JsonObject order = new JsonObject();
        order.addProperty("id", nextId++);
        order.addProperty("taskid", str(body, "taskid"));
        order.addProperty("siteId", Integer.parseInt(str(body, "siteid")));
        order.addProperty("residentID", str(body, "residentid"));
        order.addProperty("createdUserId", str(body, "FamilyId"));
        order.addProperty("status", true);
        order.addProperty("transactionId", "");
        order.addProperty("requestedforDate", str(body, "PreferredDate"));
        order.addProperty("preferredStartTime", str(body, "PreferredStartTime"));
        order.addProperty("notes", str(body, "notes"));
        order.addProperty("tag", str(body, "tag"));
        JsonObject task = new JsonObject();
        for (String key : new String[]{"name", "description", "icon"}) {
            task.add(key, product.get(key));
        }
        task.addProperty("cost", Double.parseDouble(product.get("cost").getAsString()));
        for (JsonElement c : seed.getAsJsonArray("serviceCategories")) {
            if (c.getAsJsonObject().get("id").getAsString().equals(product.get("servicecategoryid").getAsString())) {
                task.add("categoryName", c.getAsJsonObject().get("categoryName"));
            }
        }
        order.add("taskItem", task);
        order.add("orderServices", new JsonArray());
        serviceOrders.add(order);
        answer.addProperty("message", "Success");
        answer.addProperty("orderId", order.get("id").getAsInt());
        return answer;
    }

    private static JsonArray serviceOrders(String field, String value) {
        JsonArray out = new JsonArray();
        for (JsonObject o : serviceOrders) {
            if (o.get(field).getAsString().equals(value)) {
                out.add(o.deepCopy());
            }
        }
        return out;
    }

    private static JsonObject cancelServiceOrder(Exchange ex) {
        JsonObject answer = new JsonObject();
        answer.addProperty("Message", "Failed");
        for (JsonObject o : serviceOrders) {
            if (o.get("id").getAsString().equals(ex.param("orderid")) && o.get("status").getAsBoolean()) {
                o.addProperty("status", false);
                answer.addProperty("Message", "Success");
            }
        }
        return answer;
    }

    // ---- meals (gateway) ----

    private static JsonObject data(JsonElement data) {
        JsonObject answer = new JsonObject();
        answer.add("data", data);
        return answer;
    }

    /** Body {MenuDate, menuTime, categoryId, SiteId, ...}: the category's menu items of the site. */
    private static JsonObject menu(Exchange ex) throws IOException {
        JsonObject body = body(ex);
        JsonArray out = new JsonArray();
        for (JsonElement e : bySite("mealItems", "siteId", str(body, "SiteId"))) {
            if (e.getAsJsonObject().get("categoryId").getAsString().equals(str(body, "categoryId"))) {
                out.add(e);
            }
        }
        return data(out);
    }

    private static JsonObject mealItem(String id) {
        for (JsonElement e : seed.getAsJsonArray("mealItems")) {
            if (e.getAsJsonObject().get("id").getAsString().equals(id)) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    /**
     * Body {OrderDetails, MealDetails}: keys of either case (a new order sends "ItemId", an update
     * sends the order back as the app parsed it, "itemId"). The lines are priced from the seed.
     */
    private static JsonObject saveMealOrder(Exchange ex, boolean update) throws IOException {
        JsonObject body = body(ex);
        JsonObject details = obj(body, "OrderDetails");
        JsonObject stored = null;
        if (update) {
            for (JsonObject o : mealOrders) {
                if (o.getAsJsonObject("orderDetails").get("orderId").getAsString().equals(str(details, "orderId"))) {
                    stored = o;
                }
            }
            if (stored == null) {
                return result(false, "Order not found");
            }
        }
        JsonArray lines = new JsonArray();
        int total = 0;
        JsonElement sent = get(body, "MealDetails");
        for (JsonElement e : sent == null ? new JsonArray() : sent.getAsJsonArray()) {
            JsonObject line = e.getAsJsonObject();
            JsonObject item = mealItem(str(line, "ItemId"));
            int quantity = Integer.parseInt(str(line, "Quantity").isEmpty() ? "0" : str(line, "Quantity"));
            if (item == null || quantity <= 0) {
                continue;
            }
            int cost = item.get("cost").getAsInt();
            JsonObject out = new JsonObject();
            out.addProperty("itemId", item.get("id").getAsInt());
            for (String key : new String[]{"description", "diatreyName", "diatreyInfo", "imageURL"}) {
                out.add(key, item.get(key));
            }
            out.add("itemName", item.get("name"));
            out.addProperty("quantity", quantity);
            out.addProperty("cost", cost);
            out.addProperty("totalCost", cost * quantity);
            JsonElement addOns = get(line, "AddOns");
            out.add("addOns", addOns == null || addOns.isJsonNull() ? new JsonArray() : addOns);
            out.add("mealDietaryInfo", new JsonArray());
            lines.add(out);
            total += cost * quantity;
        }
        if (lines.size() == 0) {
            return result(false, "No meals in the order");
        }
        JsonObject order = stored != null ? stored.getAsJsonObject("orderDetails") : new JsonObject();
        if (stored == null) {
            order.addProperty("orderId", nextId++);
            order.addProperty("userID", str(details, "userID"));
            order.addProperty("requestedBy", str(details, "RequestedBy"));
            order.addProperty("categoryId", Integer.parseInt(str(details, "categoryId")));
            String category = "";
            for (JsonElement c : seed.getAsJsonArray("mealCategories")) {
                if (c.getAsJsonObject().get("id").getAsString().equals(str(details, "categoryId"))) {
                    category = c.getAsJsonObject().get("categoryName").getAsString();
                }
            }
            order.addProperty("categoryName", category);
            order.addProperty("requestedForDate", str(details, "RequestedForDate"));
            order.addProperty("isGuestMeal", str(details, "isGuestMeal").equals("true"));
            order.addProperty("isOrderCancelled", false);
            order.addProperty("isOrderUpdated", false);
        } else {
            order.addProperty("isOrderUpdated", true);
            order.addProperty("lastModifiedBy", ex.session().userId);
        }
        order.addProperty("remarks", str(details, "Remarks"));
        order.addProperty("requestedForTime", str(details, "RequestedForTime"));
        order.addProperty("locationID", Integer.parseInt(str(details, "LocationId").isEmpty() ? "0" : str(details, "LocationId")));
        order.addProperty("totalPrice", total);
        if (stored == null) {
            stored = new JsonObject();
            stored.add("orderDetails", order);
            mealOrders.add(stored);
        }
        stored.add("mealDetails", lines);
        return result(true, update ? "Order updated successfully" : "Order placed successfully");
    }

    private static JsonObject cancelMealOrder(Exchange ex) throws IOException {
        JsonObject body = body(ex);
        for (JsonObject o : mealOrders) {
            JsonObject details = o.getAsJsonObject("orderDetails");
            if (details.get("orderId").getAsString().equals(str(body, "orderId")) && !details.get("isOrderCancelled").getAsBoolean()) {
                details.addProperty("isOrderCancelled", true);
                details.addProperty("lastModifiedBy", str(body, "RequestedBy"));
                return result(true, "Order cancelled successfully");
            }
        }
        return result(false, "Order not found");
    }

    private static JsonObject mealOrders(String residentId) {
        JsonArray out = new JsonArray();
        for (JsonObject o : mealOrders) {
            if (o.getAsJsonObject("orderDetails").get("userID").getAsString().equals(residentId)) {
                out.add(o.deepCopy());
            }
        }
        return data(out);
    }

    private static JsonObject result(boolean ok, String message) {
        JsonObject answer = new JsonObject();
        answer.addProperty("succeeded", ok);
        JsonArray messages = new JsonArray();
        messages.add(message);
        answer.add("messages", messages);
        return answer;
    }

    // ---- JSON helpers: keys are matched ignoring case ----

    private static JsonObject body(Exchange ex) throws IOException {
        String text = ex.body();
        return text.trim().isEmpty() ? new JsonObject() : JsonParser.parseString(text).getAsJsonObject();
    }

    private static JsonElement get(JsonObject o, String key) {
        if (o == null) {
            return null;
        }
        for (Map.Entry<String, JsonElement> e : o.entrySet()) {
            if (e.getKey().equalsIgnoreCase(key)) {
                return e.getValue();
            }
        }
        return null;
    }

    private static JsonObject obj(JsonObject o, String key) {
        JsonElement e = get(o, key);
        return e != null && e.isJsonObject() ? e.getAsJsonObject() : new JsonObject();
    }

    private static String str(JsonObject o, String key) {
        JsonElement e = get(o, key);
        return e == null || e.isJsonNull() ? "" : e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }
}
