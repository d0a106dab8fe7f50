/*
 * Backend replacement for tests and the start command (stubs/server, not part of the app): the
 * server calls the home screen makes on start: the help pages of the site (HelpGuide), the count
 * of the user's unread notifications, and a staff user's work orders (open orders of the user's
 * groups, orders assigned to the user). All need the login's bearer token.
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;

import java.io.IOException;
import java.util.List;

class HomeApi {

    static void register(final Store store) {
        BackendServer.route(BackendServer.SERVER, "POST", "/api/HelpGuide/GetSupportPagesBySiteId", exchange -> helpPages(store, exchange));
        BackendServer.route(BackendServer.SERVER, "GET", "/api/Users/GetNotificationsCount", exchange -> notificationsCount(store, exchange));
        BackendServer.route(BackendServer.SERVER, "GET", "/api/workorder/GetOrdersCount", exchange -> ordersCount(store, exchange));
        BackendServer.route(BackendServer.SERVER, "GET", "/api/workorder/GetUserAssignedOrders", exchange -> assignedOrders(store, exchange));
    }

    /** Body {"siteId", "userType"}: the site's help pages for that user type, as an array. */
    private static void helpPages(Store store, Exchange exchange) throws IOException {
        if (exchange.session() == null) {
            return;
        }
        JsonObject body = JsonParser.parseString(exchange.body().isEmpty() ? "{}" : exchange.body()).getAsJsonObject();
        Store.Site site = store.site(body.has("siteId") ? body.get("siteId").getAsString() : "");
        String userType = body.has("userType") ? body.get("userType").getAsString() : "";
        JsonArray pages = new JsonArray();
        if (site != null) {
            for (JsonObject page : site.helpPages) {
                String types = page.has("userTypes") ? page.get("userTypes").getAsString() : "";
                if (types.isEmpty() || ("," + types + ",").contains("," + userType + ",")) {
                    pages.add(page.deepCopy());
                }
            }
        }
        exchange.send(200, pages);
    }

    /** {"Count": n}: the user's notifications not yet viewed. */
    private static void notificationsCount(Store store, Exchange exchange) throws IOException {
        if (exchange.session() == null) {
            return;
        }
        Store.User user = store.user(exchange.param("UserId"));
        int count = 0;
        if (user != null) {
            for (JsonObject notification : user.notifications) {
                if (!notification.has("IsViewed") || !notification.get("IsViewed").getAsBoolean()) {
                    count++;
                }
            }
        }
        JsonObject answer = new JsonObject();
        answer.addProperty("Count", count);
        exchange.send(200, answer);
    }

    /** The number of open, unassigned work orders of the user's groups (a bare number). */
    private static void ordersCount(Store store, Exchange exchange) throws IOException {
        if (exchange.session() == null) {
            return;
        }
        Store.User user = store.user(exchange.param("UserId"));
        int count = 0;
        if (user != null) {
            List<String> groups = store.userGroups(user);
            for (JsonObject order : store.workOrders(user.siteId)) {
                if (groups.contains(order.get("group").getAsString()) && !flag(order, "isAssigned") && !flag(order, "isCompleted")) {
                    count++;
                }
            }
        }
        exchange.send(200, new JsonPrimitive(count));
    }

    /** The work orders assigned to the user and not completed, as an array. */
    private static void assignedOrders(Store store, Exchange exchange) throws IOException {
        if (exchange.session() == null) {
            return;
        }
        Store.User user = store.user(exchange.param("UserId"));
        JsonArray orders = new JsonArray();
        if (user != null) {
            for (JsonObject order : store.workOrders(user.siteId)) {
                JsonObject assigned = order.has("assigntouser") && order.get("assigntouser").isJsonObject() ? order.getAsJsonObject("assigntouser") : null;
                if (assigned != null && user.id.equals(assigned.get("clientId").getAsString()) && !flag(order, "isCompleted")) {
                    orders.add(order.deepCopy());
                }
            }
        }
        exchange.send(200, orders);
    }

    private static boolean flag(JsonObject object, String name) {
        return object.has(name) && !object.get(name).isJsonNull() && object.get(name).getAsBoolean();
    }
}
