/*
 * Backend replacement for tests and the start command (stubs/server, not part of the app): the
 * site's configuration keys (api/Licence/GetSiteConfigDetails; the seed site has no Stripe key, so
 * payments stay unconfigured) and the dashboard settings files (theme and tiles) that the app
 * fetches after login from /medialinks/device/settings_<key>.json or a user's contentTree.
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.io.IOException;
import java.util.Map;

class SiteApi {

    private static final String[] SETTINGS_KEYS = {"cs_family", "cs_client", "cs_staff", "cs_admin", "cs_family_residents"};

    static void register(final Store store) {
        BackendServer.route(BackendServer.SERVER, "GET", "/api/Licence/GetSiteConfigDetails", exchange -> siteConfig(store, exchange));
        for (final String key : SETTINGS_KEYS) {
            BackendServer.route(BackendServer.SERVER, "GET", "/medialinks/device/settings_" + key + ".json", exchange -> settings(store, exchange, key));
        }
    }

    /** {"SiteSettings": [{"KeyName", "KeyValue"}]}: the site's keys named KeyName (all of them when none is named). */
    private static void siteConfig(Store store, Exchange exchange) throws IOException {
        if (exchange.session() == null) {
            return;
        }
        Store.Site site = store.site(exchange.param("SiteId"));
        String keyName = exchange.param("KeyName");
        JsonArray found = new JsonArray();
        if (site != null) {
            for (Map<String, String> setting : site.settings) {
                if (keyName.isEmpty() || keyName.equalsIgnoreCase(setting.get("KeyName"))) {
                    JsonObject entry = new JsonObject();
                    entry.addProperty("KeyName", setting.get("KeyName"));
                    entry.addProperty("KeyValue", setting.get("KeyValue"));
                    found.add(entry);
                }
            }
        }
        JsonObject answer = new JsonObject();
        answer.add("SiteSettings", found);
        exchange.send(200, answer);
    }

    /** {"btntheme": [theme], "tiles": [...]} from the seed's settings file of this key. */
    private static void settings(Store store, Exchange exchange, String key) throws IOException {
        if (exchange.session() == null) {
            return;
        }
        JsonObject file = store.settingsFile(key);
        JsonObject answer = new JsonObject();
        JsonArray theme = new JsonArray();
        theme.add(file.getAsJsonObject("btntheme"));
        answer.add("btntheme", theme);
        answer.add("tiles", file.getAsJsonArray("tiles"));
        exchange.send(200, answer);
    }
}
