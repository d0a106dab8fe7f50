/*
 * Backend replacement for tests and the start command (stubs/server, not part of the app): the
 * identity host and the auth service. Login by user name or e-mail and password hands out a
 * bearer token and the site's server URLs; login by mobile number sends a security code (kept in
 * the store, read by tests through BackendServer.lastOtp) which validateotp turns into a session.
 */
package backend;

import com.google.gson.JsonNull;
import com.google.gson.JsonObject;

import java.io.IOException;

class IdentityApi {

    static void register(final Store store) {
        BackendServer.route(BackendServer.IDENTITY, "POST", "/api/Authenticate/login", exchange -> {
            if (exchange.param("VerNo").length() > 0) {
                sendCode(store, exchange);
            } else {
                login(store, exchange);
            }
        });
        BackendServer.route(BackendServer.IDENTITY, "POST", "/api/Authenticate/validateotp", exchange -> validateOtp(store, exchange));
    }

    /** The login answer: Id, UserName, Token, ApplicationURL, ApiGateway, IsLocationTrack. */
    private static JsonObject loginInfo(Store store, Store.User user, Store.Session session) {
        Store.Site site = store.site(user.siteId);
        JsonObject info = new JsonObject();
        info.addProperty("Id", user.id);
        info.addProperty("UserName", user.userName);
        info.addProperty("Token", session.token);
        info.addProperty("ApplicationURL", "https://" + site.serverHost + "/");
        info.addProperty("ApiGateway", "https://" + site.gatewayHost + "/");
        info.addProperty("IsLocationTrack", site.locationTrack);
        return info;
    }

    private static void login(Store store, Exchange exchange) throws IOException {
        Store.User user = store.checkPassword(exchange.param("username"), exchange.param("pwd"));
        if (user == null || store.site(user.siteId) == null) {
            // A refused login names no user and no server; the app shows its invalid-credentials message.
            JsonObject refused = new JsonObject();
            refused.add("Id", JsonNull.INSTANCE);
            refused.add("UserName", JsonNull.INSTANCE);
            refused.add("Token", JsonNull.INSTANCE);
            refused.add("ApplicationURL", JsonNull.INSTANCE);
            refused.add("ApiGateway", JsonNull.INSTANCE);
            exchange.send(200, refused);
            return;
        }
        exchange.send(200, loginInfo(store, user, store.newSession(user, false)));
    }

    private static void sendCode(Store store, Exchange exchange) throws IOException {
        Store.User user = store.userByMobile(exchange.param("CountryCode"), exchange.param("username"));
        JsonObject answer = new JsonObject();
        if (user == null) {
            answer.addProperty("Error", 1);
            answer.addProperty("ErrorMessage", "This mobile number is not registered.");
            answer.addProperty("Response", "");
        } else {
            String code = store.newOtp(user);
            System.out.println("backend: security code for +" + user.countryCode + " " + user.phoneNumber + " is " + code);
            String phone = user.phoneNumber;
            answer.addProperty("Error", 0);
            answer.addProperty("ErrorMessage", "");
            answer.addProperty("Response", "A security code has been sent to your mobile number ending in "
                    + phone.substring(Math.max(0, phone.length() - 3)) + ".");
        }
        exchange.send(200, answer);
    }

    private static void validateOtp(Store store, Exchange exchange) throws IOException {
        Store.User user = store.userByMobile(exchange.param("CountryCode"), exchange.param("PhoneNumber"));
        JsonObject answer = new JsonObject();
        if (user == null || store.site(user.siteId) == null || !store.useOtp(user, exchange.param("OTP"))) {
            answer.addProperty("Error", 1);
            answer.addProperty("ErrorMessage", "The security code is not valid.");
            answer.addProperty("Response", "");
        } else {
            Store.Session session = store.newSession(user, true);
            JsonObject info = loginInfo(store, user, session);
            info.remove("Token");
            answer.addProperty("Error", 0);
            answer.addProperty("ErrorMessage", "Security code verified.");
            // Response is a JSON object sent as a string; the token sits beside it.
            answer.addProperty("Response", info.toString());
            answer.addProperty("Token", session.token);
        }
        exchange.send(200, answer);
    }
}
