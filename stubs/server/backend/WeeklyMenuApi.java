/*
 * Backend replacement for tests and the start command (stubs/server, not part of the app): the
 * weekly meal menu (server api/MealOrder/*): a week's orders of a resident per day and meal
 * category (GetWeeklyOrderList), a day's menu of a category with what is ordered
 * (GetDayMealSchedule), one item's details (GetMealItemDeatils), and saving a resident's order of
 * a day and category (SaveClientMealOrder). Seed: seed/weeklymenu.json (the menu, its categories
 * and locations); orders are what the app saves. All calls need the login's bearer token.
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
import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.time.format.DateTimeParseException;
import java.time.format.TextStyle;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Answers the meal-order calls. register reads the menu seed once and must run before any handler,
 * since item and bySite read it; saved orders and id counters live in static memory. Each handler
 * goes through authed, which returns without sending when there is no session, builds the answer
 * under the class lock so orders and counters change one call at a time, and sends 404 for a null
 * answer, else 200. save checks the resident, a day-first date, a nonzero location of the
 * resident's site and single-category items from that site, then creates or replaces that
 * day-and-category order, keeping known MealItemOrderIds; week, daySchedule and details read
 * orders back through order and withOrder.
 */
class WeeklyMenuApi {

    private static final DateTimeFormatter DAY_FIRST = DateTimeFormatter.ofPattern("dd/MM/yyyy");
    private static final DateTimeFormatter MONTH_FIRST = DateTimeFormatter.ofPattern("MM/dd/yyyy");

    private static JsonObject seed;
    /** Saved orders: {OrderId, ResidentId, SiteId, Date (yyyy-MM-dd), CategoryId, LocationId, Remarks, Items: [{ItemId, MealItemOrderId, OptionItemIds}]}. */
    private static final List<JsonObject> orders = new ArrayList<>();
    private static int nextOrderId = 7001, nextItemOrderId = 8001;

    interface Answer {
        JsonObject get() throws IOException;
    }

    static void register(final Store store) {
        try {
            seed = JsonParser.parseString(new String(Files.readAllBytes(Paths.get(System.getProperty("backend.seed", "stubs/server/seed"), "weeklymenu.json")),
                    StandardCharsets.UTF_8)).getAsJsonObject();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        String s = BackendServer.SERVER;
        BackendServer.route(s, "GET", "/api/MealOrder/GetWeeklyOrderList", ex -> authed(ex, () -> week(ex)));
        BackendServer.route(s, "GET", "/api/MealOrder/GetDayMealSchedule", ex -> authed(ex, () -> daySchedule(ex)));
        BackendServer.route(s, "GET", "/api/MealOrder/GetMealItemDeatils", ex -> authed(ex, () -> details(ex)));
        BackendServer.route(s, "POST", "/api/MealOrder/SaveClientMealOrder", ex -> authed(ex, () -> save(store, ex)));
    }

    private static void authed(Exchange exchange, Answer answer) throws IOException {
        if (exchange.session() == null) {
            return;
        }
        JsonObject json;
        synchronized (WeeklyMenuApi.class) {
            json = answer.get();
        }
        if (json == null) {
            JsonObject message = new JsonObject();
            message.addProperty("Message", "Not found");
            exchange.send(404, message);
        } else {
            exchange.send(200, json);
        }
    }

    /** StartDate..EndDate (MM/dd/yyyy): per day "dd/MM/yyyy Weekday" and per category the items ordered. */
    private static JsonObject week(Exchange ex) {
        LocalDate from = date(ex.param("StartDate"), MONTH_FIRST), to = date(ex.param("EndDate"), MONTH_FIRST);
        JsonArray days = new JsonArray();
        for (LocalDate day = from; day != null && to != null && !day.isAfter(to) && days.size() < 31; day = day.plusDays(1)) {
            JsonArray dayMeals = new JsonArray();
            for (JsonObject category : bySite("categories", ex.param("SiteId"))) {
                JsonArray list = new JsonArray();
                JsonObject order = order(ex.param("ResidentId"), day, str(category, "CategoryId"));
                if (order != null) {
                    for (JsonElement e : order.getAsJsonArray("Items")) {
                        JsonObject item = item(str(e.getAsJsonObject(), "ItemId"));
                        JsonObject ordered = new JsonObject();
                        ordered.add("ItemId", item.get("ItemId"));
                        ordered.add("ItemName", item.get("ItemName"));
                        ordered.addProperty("RequestedForDate", day + "T00:00:00");
                        list.add(ordered);
                    }
                }
                JsonObject dayMeal = new JsonObject();
                dayMeal.add("CategoryName", category.get("CategoryName"));
                dayMeal.add("OrderList", list);
                dayMeals.add(dayMeal);
            }
            JsonObject entry = new JsonObject();
            entry.addProperty("DayName", day.format(DAY_FIRST) + " " + day.getDayOfWeek().getDisplayName(TextStyle.FULL, Locale.ENGLISH));
            entry.add("DayMeal", dayMeals);
            days.add(entry);
        }
        JsonObject answer = new JsonObject();
        answer.add("WeeklySchedule", days);
        return answer;
    }

    /** StartDate (dd/MM/yyyy), CategoryName: the category's menu grouped by sub category, what is ordered, the locations. */
    private static JsonObject daySchedule(Exchange ex) {
        LocalDate day = date(ex.param("StartDate"), DAY_FIRST);
        JsonObject category = null;
        for (JsonObject c : bySite("categories", ex.param("SiteId"))) {
            if (str(c, "CategoryName").equalsIgnoreCase(ex.param("CategoryName"))) {
                category = c;
            }
        }
        JsonArray schedule = new JsonArray();
        JsonObject order = null;
        if (category != null && day != null) {
            order = order(ex.param("ResidentId"), day, str(category, "CategoryId"));
            for (JsonObject item : bySite("items", ex.param("SiteId"))) {
                if (!str(item, "CategoryId").equals(str(category, "CategoryId"))) {
                    continue;
                }
                JsonObject group = null;
                for (JsonElement g : schedule) {
                    if (str(g.getAsJsonObject(), "SubCategoryName").equals(str(item, "SubCategoryName"))) {
                        group = g.getAsJsonObject();
                    }
                }
                if (group == null) {
                    group = new JsonObject();
                    group.add("SubCategoryName", item.get("SubCategoryName"));
                    group.add("MealItems", new JsonArray());
                    schedule.add(group);
                }
                group.getAsJsonArray("MealItems").add(withOrder(item, category, day, order));
            }
        }
        JsonArray locations = new JsonArray();
        for (JsonObject l : bySite("locations", ex.param("SiteId"))) {
            JsonObject location = new JsonObject();
            location.add("Text", l.get("Text"));
            location.add("Value", l.get("Value"));
            locations.add(location);
        }
        JsonObject answer = new JsonObject();
        answer.add("MealSchedule", schedule);
        answer.add("Location", locations);
        answer.addProperty("LocationId", order != null ? str(order, "LocationId") : "0");
        answer.addProperty("MealRemarks", order != null ? str(order, "Remarks") : "");
        return answer;
    }

    /** ItemId, StartDate (dd/MM/yyyy), ResidentId: {"MealItemDetails": item} with the resident's order of it that day. */
    private static JsonObject details(Exchange ex) {
        JsonObject item = item(ex.param("ItemId"));
        LocalDate day = date(ex.param("StartDate"), DAY_FIRST);
        if (item == null || day == null) {
            return null;
        }
        JsonObject category = null;
        for (JsonElement c : seed.getAsJsonArray("categories")) {
            if (str(c.getAsJsonObject(), "CategoryId").equals(str(item, "CategoryId"))) {
                category = c.getAsJsonObject();
            }
        }
        JsonObject answer = new JsonObject();
        answer.add("MealItemDetails", withOrder(item, category, day, order(ex.param("ResidentId"), day, str(item, "CategoryId"))));
        return answer;
    }

    /** A copy of a menu item with its category, date, and the order's ids and chosen options (0 when not ordered). */
    private static JsonObject withOrder(JsonObject item, JsonObject category, LocalDate day, JsonObject order) {
        JsonObject out = item.deepCopy();
        out.remove("siteId");
        out.add("CategoryName", category.get("CategoryName"));
        out.addProperty("RequestedForDate", day + "T00:00:00");
        out.addProperty("OrderId", order != null ? order.get("OrderId").getAsInt() : 0);
        int itemOrderId = 0;
        JsonArray chosen = new JsonArray();
        if (order != null) {
            for (JsonElement e : order.getAsJsonArray("Items")) {
                if (str(e.getAsJsonObject(), "ItemId").equals(str(item, "ItemId"))) {
                    itemOrderId = e.getAsJsonObject().get("MealItemOrderId").getAsInt();
                    chosen = e.getAsJsonObject().getAsJsonArray("OptionItemIds");
                }
            }
        }
        out.addProperty("MealItemOrderId", itemOrderId);
        if (out.has("Options")) {
            for (JsonElement o : out.getAsJsonArray("Options")) {
                for (JsonElement choice : o.getAsJsonObject().getAsJsonArray("OptionList")) {
                    choice.getAsJsonObject().addProperty("IsSelected", chosen.contains(choice.getAsJsonObject().get("OptionItemId")));
                }
            }
        }
        return out;
    }

    /**
     * Body {OrderDetails: {userID, categoryID, LocationId, RequestedForDate (dd/MM/yyyy), OrderId, Remarks},
     * MealDetails: [menu items as the app holds them]}: the resident's order of that day and category is
     * made or replaced by these items. {"message": "Success", "OrderId"} or the reason it was refused.
     */
    private static JsonObject save(Store store, Exchange ex) throws IOException {
        JsonObject answer = new JsonObject();
        JsonObject body = JsonParser.parseString(ex.body()).getAsJsonObject();
        JsonObject details = body.getAsJsonObject("OrderDetails");
        JsonArray meals = body.getAsJsonArray("MealDetails");
        Store.User resident = store.user(str(details, "userID"));
        LocalDate day = date(str(details, "RequestedForDate"), DAY_FIRST);
        if (resident == null || day == null || meals == null || meals.size() == 0) {
            answer.addProperty("message", "Invalid order");
            return answer;
        }
        boolean located = false;
        for (JsonObject l : bySite("locations", resident.siteId)) {
            located |= !str(l, "Value").equals("0") && str(l, "Value").equals(str(details, "LocationId"));
        }
        if (!located) {
            answer.addProperty("message", "Please select location");
            return answer;
        }
        String categoryId = null;
        JsonArray items = new JsonArray();
        for (JsonElement e : meals) {
            JsonObject sent = e.getAsJsonObject();
            JsonObject item = item(str(sent, "ItemId"));
            if (item == null || !str(item, "siteId").equals(resident.siteId) || categoryId != null && !categoryId.equals(str(item, "CategoryId"))) {
                answer.addProperty("message", "Item not on the menu");
                return answer;
            }
            categoryId = str(item, "CategoryId");
            JsonObject ordered = new JsonObject();
            ordered.add("ItemId", item.get("ItemId"));
            JsonArray optionIds = new JsonArray();
            JsonArray options = sent.has("Options") && sent.get("Options").isJsonArray() ? sent.getAsJsonArray("Options") : new JsonArray();
            for (JsonElement o : options) {
                // the app sends the chosen option items as "optSelId", comma separated ids
                for (String id : str(o.getAsJsonObject(), "optSelId").split(",")) {
                    if (id.trim().matches("\\d+")) {
                        optionIds.add(Integer.parseInt(id.trim()));
                    }
                }
            }
            ordered.add("OptionItemIds", optionIds);
            items.add(ordered);
        }
        JsonObject order = order(resident.id, day, categoryId);
        int orderId = details.has("OrderId") ? details.get("OrderId").getAsInt() : 0;
        if (orderId > 0 && (order == null || order.get("OrderId").getAsInt() != orderId)) {
            answer.addProperty("message", "Order not found");
            return answer;
        }
        if (order == null) {
            order = new JsonObject();
            order.addProperty("OrderId", nextOrderId++);
            order.addProperty("ResidentId", resident.id);
            order.addProperty("Date", day.toString());
            order.addProperty("CategoryId", categoryId);
            order.add("Items", new JsonArray());
            orders.add(order);
        }
        for (JsonElement e : items) {
            int itemOrderId = 0;
            for (JsonElement old : order.getAsJsonArray("Items")) {
                if (str(old.getAsJsonObject(), "ItemId").equals(str(e.getAsJsonObject(), "ItemId"))) {
                    itemOrderId = old.getAsJsonObject().get("MealItemOrderId").getAsInt();
                }
            }
            e.getAsJsonObject().addProperty("MealItemOrderId", itemOrderId > 0 ? itemOrderId : nextItemOrderId++);
        }
        order.add("Items", items);
        order.addProperty("LocationId", str(details, "LocationId"));
        order.addProperty("Remarks", str(details, "Remarks"));
        answer.addProperty("message", "Success");
        answer.add("OrderId", order.get("OrderId"));
        return answer;
    }

    private static JsonObject order(String residentId, LocalDate day, String categoryId) {
        for (JsonObject o : orders) {
            if (str(o, "ResidentId").equals(residentId) && str(o, "Date").equals(day.toString()) && str(o, "CategoryId").equals(categoryId)) {
                return o;
            }
        }
        return null;
    }

    private static JsonObject item(String itemId) {
        for (JsonElement e : seed.getAsJsonArray("items")) {
            if (str(e.getAsJsonObject(), "ItemId").equals(itemId)) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    private static List<JsonObject> bySite(String list, String siteId) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : seed.getAsJsonArray(list)) {
            if (str(e.getAsJsonObject(), "siteId").equals(siteId)) {
                out.add(e.getAsJsonObject());
            }
        }
        return out;
    }

    private static LocalDate date(String text, DateTimeFormatter format) {
        try {
            return LocalDate.parse(text, format);
        } catch (DateTimeParseException e) {
            return null;
        }
    }

    private static String str(JsonObject o, String key) {
        JsonElement e = o == null ? null : o.get(key);
        return e == null || e.isJsonNull() ? "" : e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }
}
