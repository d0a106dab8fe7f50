/*
 * Backend replacement for tests and the start command (stubs/server, not part of the app): the
 * server's user calls made at sign-in: user details, password reset (first login), the resident a
 * family user belongs to, and a staff user's work-order groups. All need the login's bearer token.
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.io.IOException;

class UsersApi {

    static void register(final Store store) {
        BackendServer.route(BackendServer.SERVER, "GET", "/api/Users/GetUserDetailsById", exchange -> userDetails(store, exchange));
        BackendServer.route(BackendServer.SERVER, "GET", "/api/userapi/resetpassword", exchange -> resetPassword(store, exchange));
        BackendServer.route(BackendServer.SERVER, "GET", "/api/MyTiles/getresidentid", exchange -> residentOf(store, exchange));
        BackendServer.route(BackendServer.SERVER, "GET", "/api/workorder/GetUserGroupsByUserId", exchange -> userGroups(store, exchange));
    }

    private static void notFound(Exchange exchange, String what) throws IOException {
        JsonObject message = new JsonObject();
        message.addProperty("Message", what);
        exchange.send(404, message);
    }

    /** {"userinfo": {...}}: the fields Models.User reads (the password is never sent). */
    private static void userDetails(Store store, Exchange exchange) throws IOException {
        if (exchange.session() == null) {
            return;
        }
        Store.User user = store.user(exchange.param("UserId"));
        if (user == null) {
            notFound(exchange, "User not found.");
            return;
        }
        JsonObject info = new JsonObject();
        info.addProperty("id", user.id);
        info.addProperty("userId", user.userId);
        info.addProperty("userName", user.userName);
        info.addProperty("firstName", user.firstName);
        info.addProperty("lastName", user.lastName);
        info.addProperty("email", user.email);
        info.addProperty("phoneNumber", user.phoneNumber);
        info.addProperty("countryCode", user.countryCode);
        info.addProperty("siteId", user.siteId);
        info.addProperty("userType", user.userType);
        info.addProperty("usertypeid", user.usertypeid);
        info.addProperty("imgURL", user.imgURL);
        info.addProperty("nok", user.nok);
        info.addProperty("passwordReset", user.passwordReset);
        info.addProperty("contentTree", user.contentTree);
        info.addProperty("mood", user.mood);
        info.addProperty("showbanner", user.showbanner);
        info.addProperty("showresidents", user.showresidents);
        JsonObject answer = new JsonObject();
        answer.add("userinfo", info);
        exchange.send(200, answer);
    }

    /**
     * Sets the new password (the old one must match; a session opened by mobile security code may
     * send it empty) and marks the first-login reset done. An empty new password, as the mobile
     * path sends, keeps the password and only records the accepted terms.
     */
    private static void resetPassword(Store store, Exchange exchange) throws IOException {
        Store.Session session = exchange.session();
        if (session == null) {
            return;
        }
        Store.User user = store.user(exchange.param("userid"));
        JsonObject answer = new JsonObject();
        String oldPassword = exchange.param("oldpassword");
        String newPassword = exchange.param("newpassword").trim();
        if (user == null || !user.id.equals(session.userId)) {
            answer.addProperty("Result", "Failed");
            answer.addProperty("Message", "Not allowed for this user.");
        } else if (oldPassword.isEmpty() ? !session.viaOtp : !oldPassword.equals(user.password)) {
            answer.addProperty("Result", "Failed");
            answer.addProperty("Message", "The old password does not match.");
        } else {
            if (!newPassword.isEmpty()) {
                store.setPassword(user, newPassword);
            }
            store.setPasswordReset(user);
            answer.addProperty("Result", "Success");
            answer.addProperty("Message", newPassword.isEmpty() ? "Terms accepted." : "Password changed.");
        }
        exchange.send(200, answer);
    }

    /** {"residentname": {id, name, siteid, moodIndicater, imgURL, email}}, empty when no resident is linked. */
    private static void residentOf(Store store, Exchange exchange) throws IOException {
        if (exchange.session() == null) {
            return;
        }
        Store.User family = store.user(exchange.param("userid"));
        JsonObject resident = new JsonObject();
        Store.User linked = family == null ? null : store.residentOf(family);
        if (linked != null) {
            resident.addProperty("id", linked.id);
            resident.addProperty("name", linked.firstName + " " + linked.lastName);
            resident.addProperty("siteid", linked.siteId);
            resident.addProperty("moodIndicater", linked.mood);
            resident.addProperty("imgURL", linked.imgURL);
            resident.addProperty("email", linked.email);
        }
        JsonObject answer = new JsonObject();
        answer.add("residentname", resident);
        exchange.send(200, answer);
    }

    /** [{"woInfo": group}, ...]: the work-order groups of the user's site that have the user as member. */
    private static void userGroups(Store store, Exchange exchange) throws IOException {
        if (exchange.session() == null) {
            return;
        }
        Store.User user = store.user(exchange.param("UserId"));
        JsonArray groups = new JsonArray();
        if (user != null) {
            for (String name : store.userGroups(user)) {
                JsonObject group = new JsonObject();
                group.addProperty("woInfo", name);
                groups.add(group);
            }
        }
        exchange.send(200, groups);
    }
}
