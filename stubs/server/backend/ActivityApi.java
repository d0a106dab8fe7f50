/*
 * Backend replacement for tests and the start command (stubs/server, not part of the app): the
 * usage log. api/useractivity/submitaction records who did what (the bearer token's user, the
 * client, event type, action and site) in the store; tests read it through
 * BackendServer.store().actions().
 */
package backend;

import com.google.gson.JsonObject;

import java.io.IOException;

class ActivityApi {

    static void register(final Store store) {
        BackendServer.route(BackendServer.SERVER, "POST", "/api/useractivity/submitaction", exchange -> {
            Store.Session session = exchange.session();
            if (session == null) {
                return;
            }
            Store.Action action = store.logAction(session.userId, exchange.param("clientid"), exchange.param("eventtype"),
                    exchange.param("action"), exchange.param("siteId"), exchange.param("licencenumber"));
            JsonObject answer = new JsonObject();
            answer.addProperty("Result", "Saved");
            answer.addProperty("Count", store.actions().size());
            answer.addProperty("EventType", action.eventType);
            answer.addProperty("Action", action.action);
            exchange.send(200, answer);
        });
    }
}
