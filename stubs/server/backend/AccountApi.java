/*
 * Backend replacement for tests and the start command (stubs/server, not part of the app): the
 * server calls of the account screens: the notifications inbox (list, mark viewed, delete), the
 * user's details form (changeuserdetails), notification preferences, the picture gallery (list,
 * upload, delete), a resident's interest tiles (devicetiles) and the address book (list, invite, edit, delete).
 * Starts from seed/account.json and keeps what the app sends. All need the login's bearer token.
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
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

class AccountApi {

    private final Store store;
    private final JsonArray preferenceModules;
    /** user id -> that user's module preferences (made from preferenceModules on first use) */
    private final Map<String, List<JsonObject>> preferences = new HashMap<>();
    /** resident (or user) id -> pictures, interest tiles, address-book contacts */
    private final Map<String, List<JsonObject>> gallery, interests, addressBook;
    private int nextId = 5000;

    private AccountApi(Store store, JsonObject seed) {
        this.store = store;
        preferenceModules = seed.getAsJsonArray("preferenceModules");
        gallery = lists(seed.getAsJsonObject("gallery"));
        interests = lists(seed.getAsJsonObject("interests"));
        addressBook = lists(seed.getAsJsonObject("addressBook"));
        JsonObject notifications = seed.getAsJsonObject("notifications");
        for (String userId : notifications.keySet()) {
            Store.User user = store.user(userId);
            for (JsonElement message : notifications.getAsJsonArray(userId)) {
                JsonObject copy = message.getAsJsonObject().deepCopy();
                copy.addProperty("UserId", userId);
                user.notifications.add(copy);
            }
        }
    }

    static void register(Store store) throws IOException {
        String dir = System.getProperty("backend.seed", "stubs/server/seed");
        JsonObject seed = JsonParser.parseString(new String(Files.readAllBytes(Paths.get(dir, "account.json")), StandardCharsets.UTF_8)).getAsJsonObject();
        AccountApi api = new AccountApi(store, seed);
        String s = BackendServer.SERVER;
        BackendServer.route(s, "GET", "/api/Users/GetUserNotifications", api::notifications);
        BackendServer.route(s, "POST", "/api/Users/UpdateNotification", api::updateNotification);
        BackendServer.route(s, "POST", "/api/userapi/changeuserdetails", api::changeDetails);
        BackendServer.route(s, "GET", "/api/UserPreference/GetUserPreferencesByUserId", api::preferences);
        BackendServer.route(s, "POST", "/api/UserPreference/UpdateUserPreferenceByUserId", api::updatePreferences);
        BackendServer.route(s, "GET", "/api/ImgGallery/GetImgList", api::pictures);
        BackendServer.route(s, "POST", "/api/ImgGallery/MediaUpload", api::upload);
        BackendServer.route(s, "POST", "/api/ImgGallery/DeleteImage", api::deletePicture);
        BackendServer.route(s, "GET", "/api/devicetiles/getdevicetiles", api::interests);
        BackendServer.route(s, "POST", "/api/devicetiles/insertdevicetiles", ex -> api.saveInterest(ex, true));
        BackendServer.route(s, "POST", "/api/devicetiles/updatedevicetiles", ex -> api.saveInterest(ex, false));
        BackendServer.route(s, "GET", "/api/addressbook/getaddressbook", api::contacts);
        BackendServer.route(s, "POST", "/api/addressbook/addphonebook", api::addContacts);
        BackendServer.route(s, "POST", "/api/addressbook/updateaddressbook", api::updateContact);
        BackendServer.route(s, "POST", "/api/addressbook/deleteaddressbook", api::deleteContact);
    }

    private static Map<String, List<JsonObject>> lists(JsonObject byId) {
        Map<String, List<JsonObject>> map = new HashMap<>();
        for (String id : byId.keySet()) {
            List<JsonObject> list = new ArrayList<>();
            for (JsonElement e : byId.getAsJsonArray(id)) {
                list.add(e.getAsJsonObject().deepCopy());
            }
            map.put(id, list);
        }
        return map;
    }

    private static List<JsonObject> of(Map<String, List<JsonObject>> map, String id) {
        return map.computeIfAbsent(id, k -> new ArrayList<>());
    }

    private static JsonArray copies(List<JsonObject> list) {
        JsonArray array = new JsonArray();
        for (JsonObject o : list) {
            array.add(o.deepCopy());
        }
        return array;
    }

    private static String str(JsonObject o, String name) {
        return o.has(name) && !o.get(name).isJsonNull() ? o.get(name).getAsString() : "";
    }

    private static JsonObject result(String name, String value) {
        JsonObject answer = new JsonObject();
        answer.addProperty(name, value);
        return answer;
    }

    /** The user's notifications, newest first (the fields Models.Message reads). */
    private synchronized void notifications(Exchange exchange) throws IOException {
        if (exchange.session() == null) {
            return;
        }
        Store.User user = store.user(exchange.param("UserId"));
        JsonArray list = new JsonArray();
        if (user != null) {
            for (int i = user.notifications.size() - 1; i >= 0; i--) {
                list.add(user.notifications.get(i).deepCopy());
            }
        }
        exchange.send(200, list);
    }

    /** Status=VIEW marks the message viewed; without it the message is deleted. */
    private synchronized void updateNotification(Exchange exchange) throws IOException {
        Store.Session session = exchange.session();
        if (session == null) {
            return;
        }
        Store.User user = store.user(exchange.param("UserId"));
        JsonObject found = null;
        if (user != null && user.id.equals(session.userId)) {
            for (JsonObject message : user.notifications) {
                if (str(message, "MsgId").equals(exchange.param("MsgId"))) {
                    found = message;
                }
            }
        }
        if (found == null) {
            exchange.send(200, result("Result", "Failed"));
        } else if (exchange.param("Status").equalsIgnoreCase("VIEW")) {
            found.addProperty("Status", true);
            found.addProperty("IsViewed", true);
            exchange.send(200, result("Result", "Success"));
        } else {
            user.notifications.remove(found);
            exchange.send(200, result("Result", "Success"));
        }
    }

    /**
     * Multipart form (firstname, lastname, email, phonenumber, CountryCode, userid, uploadedfile):
     * sets the user's names, and e-mail, mobile and picture where sent.
     */
    private synchronized void changeDetails(Exchange exchange) throws IOException {
        Store.Session session = exchange.session();
        if (session == null) {
            return;
        }
        Map<String, String> form = new HashMap<>();
        Map<String, String> files = new HashMap<>();
        parseMultipart(exchange.body(), form, files);
        Store.User user = store.user(form.getOrDefault("userid", ""));
        if (user == null || !user.id.equals(session.userId)) {
            exchange.send(200, result("message", "Not allowed for this user."));
            return;
        }
        String first = form.getOrDefault("firstname", "").trim();
        String last = form.getOrDefault("lastname", "").trim();
        if (first.isEmpty() || last.isEmpty()) {
            exchange.send(200, result("message", "First and last name are required."));
            return;
        }
        user.firstName = first;
        user.lastName = last;
        if (!form.getOrDefault("email", "").trim().isEmpty()) {
            user.email = form.get("email").trim();
        }
        if (!form.getOrDefault("phonenumber", "").trim().isEmpty()) {
            user.phoneNumber = form.get("phonenumber").trim();
            user.countryCode = form.getOrDefault("CountryCode", user.countryCode);
        }
        if (files.containsKey("uploadedfile")) {
            user.imgURL = "https://" + BackendServer.MEDIA_HOST + "/profile/" + user.id + "/" + files.get("uploadedfile");
        }
        exchange.send(200, new JsonPrimitive("Success"));
    }

    /** Reads a multipart/form-data body: text fields into form, file parts' file names into files. */
    private static void parseMultipart(String body, Map<String, String> form, Map<String, String> files) {
        int eol = body.indexOf("\r\n");
        if (!body.startsWith("--") || eol < 0) {
            return;
        }
        String boundary = body.substring(0, eol);
        for (String part : body.split(java.util.regex.Pattern.quote(boundary))) {
            int split = part.indexOf("\r\n\r\n");
            if (split < 0) {
                continue;
            }
            String headers = part.substring(0, split);
            String value = part.substring(split + 4);
            if (value.endsWith("\r\n")) {
                value = value.substring(0, value.length() - 2);
            }
            java.util.regex.Matcher name = java.util.regex.Pattern.compile("name=\"([^\"]*)\"").matcher(headers);
            java.util.regex.Matcher file = java.util.regex.Pattern.compile("filename=\"([^\"]*)\"").matcher(headers);
            if (!name.find()) {
                continue;
            }
            if (file.find()) {
                files.put(name.group(1), file.group(1));
                files.put(name.group(1) + ".size", String.valueOf(value.length()));
            } else {
                form.put(name.group(1), value);
            }
        }
    }

    private List<JsonObject> preferencesOf(String userId) {
        List<JsonObject> list = preferences.get(userId);
        if (list == null) {
            list = new ArrayList<>();
            for (JsonElement module : preferenceModules) {
                list.add(module.getAsJsonObject().deepCopy());
            }
            preferences.put(userId, list);
        }
        return list;
    }

    /** {"userPreferences": [...]}: the user's flags per module ("true"/"false" strings). */
    private synchronized void preferences(Exchange exchange) throws IOException {
        if (exchange.session() == null) {
            return;
        }
        JsonObject answer = new JsonObject();
        Store.User user = store.user(exchange.param("userid"));
        answer.add("userPreferences", user == null ? new JsonArray() : copies(preferencesOf(user.id)));
        exchange.send(200, answer);
    }

    /** Body {"userId", "userPreferences": [{moduleId, isSMS, isEmail, isNotification}]}: stores the flags sent. */
    private synchronized void updatePreferences(Exchange exchange) throws IOException {
        Store.Session session = exchange.session();
        if (session == null) {
            return;
        }
        JsonObject body = JsonParser.parseString(exchange.body()).getAsJsonObject();
        if (!str(body, "userId").equals(session.userId)) {
            exchange.send(200, result("Status", "Not allowed for this user."));
            return;
        }
        int changed = 0;
        for (JsonElement sent : body.getAsJsonArray("userPreferences")) {
            JsonObject flags = sent.getAsJsonObject();
            for (JsonObject module : preferencesOf(session.userId)) {
                if (str(module, "moduleId").equals(str(flags, "moduleId"))) {
                    for (String flag : new String[]{"isSMS", "isEmail", "isNotification"}) {
                        if (flags.has(flag)) {
                            module.addProperty(flag, str(flags, flag));
                        }
                    }
                    changed++;
                }
            }
        }
        exchange.send(200, result("Status", changed > 0 ? "Preferences updated successfully" : "No such module"));
    }

    /** The pictures of the resident (or user) id, [{imagePath, name}]. */
    private synchronized void pictures(Exchange exchange) throws IOException {
        if (exchange.session() == null) {
            return;
        }
        exchange.send(200, copies(of(gallery, exchange.param("residentid"))));
    }

    /** Multipart part "upload" for ResidentId: kept as a new picture of that gallery. */
    private synchronized void upload(Exchange exchange) throws IOException {
        if (exchange.session() == null) {
            return;
        }
        Map<String, String> form = new HashMap<>();
        Map<String, String> files = new HashMap<>();
        parseMultipart(exchange.body(), form, files);
        String residentId = exchange.param("ResidentId");
        String fileName = files.get("upload");
        if (residentId.isEmpty() || fileName == null || "0".equals(files.get("upload.size"))) {
            exchange.send(200, new JsonPrimitive("No image received"));
            return;
        }
        JsonObject picture = new JsonObject();
        picture.addProperty("imagePath", "https://" + BackendServer.MEDIA_HOST + "/gallery/" + residentId + "/" + (nextId++) + "-" + fileName);
        picture.addProperty("name", fileName);
        picture.addProperty("uploadedBy", exchange.param("FamilyId"));
        of(gallery, residentId).add(picture);
        exchange.send(200, new JsonPrimitive("Image uploaded successfully"));
    }

    /** {"deleted": {path: "deleted" | "not_found"}}. */
    private synchronized void deletePicture(Exchange exchange) throws IOException {
        if (exchange.session() == null) {
            return;
        }
        String path = exchange.param("ImgPath");
        String outcome = "not_found";
        for (List<JsonObject> pictures : gallery.values()) {
            if (pictures.removeIf(p -> str(p, "imagePath").equals(path))) {
                outcome = "deleted";
            }
        }
        JsonObject answer = new JsonObject();
        answer.add("deleted", result(path, outcome));
        exchange.send(200, answer);
    }

    /** The resident's interest tiles (the fields Models.Interests reads). */
    private synchronized void interests(Exchange exchange) throws IOException {
        if (exchange.session() == null) {
            return;
        }
        exchange.send(200, copies(of(interests, exchange.param("residentid"))));
    }

    /** Body: Models.NewInterest as Gson writes it. A new tile gets the next id; an update replaces the tile with its TileID. */
    private synchronized void saveInterest(Exchange exchange, boolean insert) throws IOException {
        if (exchange.session() == null) {
            return;
        }
        JsonObject sent = JsonParser.parseString(exchange.body()).getAsJsonObject();
        List<JsonObject> tiles = of(interests, str(sent, "ResidentID"));
        JsonObject tile = null;
        if (insert) {
            tile = new JsonObject();
            tile.addProperty("tileID", nextId++);
            tiles.add(tile);
        } else {
            for (JsonObject t : tiles) {
                if (str(t, "tileID").equals(str(sent, "TileID"))) {
                    tile = t;
                }
            }
            if (tile == null) {
                JsonObject message = new JsonObject();
                message.addProperty("Message", "No such interest.");
                exchange.send(404, message);
                return;
            }
        }
        tile.addProperty("tileName", str(sent, "Tilename"));
        tile.addProperty("tileDescription", str(sent, "TileDescription"));
        tile.addProperty("tileColor", str(sent, "TileColor"));
        tile.addProperty("imgID", str(sent, "ImgID"));
        tile.addProperty("imgURL", "");
        tile.addProperty("refLink", "");
        tile.addProperty("contentType", str(sent, "ContentType"));
        tile.addProperty("contentLink", str(sent, "ContentLink"));
        tile.addProperty("status", "1".equals(str(sent, "Status")));
        tile.addProperty("siteID", sent.has("SiteID") ? sent.get("SiteID").getAsInt() : 0);
        tile.addProperty("residentID", str(sent, "ResidentID"));
        exchange.send(200, tile.deepCopy());
    }

    /** The resident's address book: the family users linked to the resident, then the contacts added. */
    private synchronized void contacts(Exchange exchange) throws IOException {
        if (exchange.session() == null) {
            return;
        }
        String residentId = exchange.param("residentid");
        JsonArray book = new JsonArray();
        for (Store.User user : store.users()) {
            if (residentId.equals(user.residentId)) {
                JsonObject contact = new JsonObject();
                contact.addProperty("id", user.id);
                contact.addProperty("firstName", user.firstName);
                contact.addProperty("lastName", user.lastName);
                contact.addProperty("email", user.email);
                contact.addProperty("countryCode", user.countryCode);
                contact.addProperty("phoneNumber", user.phoneNumber);
                contact.addProperty("imgURL", user.imgURL);
                contact.addProperty("nextOfKin", Boolean.TRUE.equals(user.nok));
                contact.addProperty("status", true);
                contact.addProperty("siteId", Integer.parseInt(user.siteId));
                contact.addProperty("residentID", residentId);
                book.add(contact);
            }
        }
        book.addAll(copies(of(addressBook, residentId)));
        exchange.send(200, book);
    }

    /** Body [{ResidentID, PhoneNumber, CountryCode, UserType, FirstName, LastName}]: adds each new number. */
    private synchronized void addContacts(Exchange exchange) throws IOException {
        if (exchange.session() == null) {
            return;
        }
        List<String> added = new ArrayList<>();
        List<String> existing = new ArrayList<>();
        for (JsonElement e : JsonParser.parseString(exchange.body()).getAsJsonArray()) {
            JsonObject sent = e.getAsJsonObject();
            String number = str(sent, "PhoneNumber").replaceAll("[^0-9]", "").replaceFirst("^0+", "");
            List<JsonObject> book = of(addressBook, str(sent, "ResidentID"));
            boolean known = number.isEmpty();
            for (JsonObject contact : book) {
                known |= str(contact, "phoneNumber").replaceFirst("^0+", "").equals(number);
            }
            String name = (str(sent, "FirstName") + " " + str(sent, "LastName")).trim();
            if (known) {
                existing.add(name);
                continue;
            }
            JsonObject contact = new JsonObject();
            contact.addProperty("id", String.valueOf(nextId++));
            contact.addProperty("firstName", str(sent, "FirstName"));
            contact.addProperty("lastName", str(sent, "LastName"));
            contact.addProperty("countryCode", str(sent, "CountryCode"));
            contact.addProperty("phoneNumber", number);
            contact.addProperty("nextOfKin", false);
            contact.addProperty("status", false);
            contact.addProperty("residentID", str(sent, "ResidentID"));
            book.add(contact);
            added.add(name);
        }
        JsonObject answer = new JsonObject();
        answer.addProperty("error", existing.isEmpty() ? 0 : 1);
        answer.addProperty("errorMessage", existing.isEmpty() ? "" : "Already in the address book: " + String.join(", ", existing));
        answer.addProperty("response", added.isEmpty() ? "" : "Invitation sent to " + String.join(", ", added));
        exchange.send(200, answer);
    }

    /** The added contact with this id in the resident's address book, or null. */
    private JsonObject contact(String residentId, String id) {
        for (JsonObject contact : of(addressBook, residentId)) {
            if (str(contact, "id").equals(id)) {
                return contact;
            }
        }
        return null;
    }

    /** Body: Models.AddressBook as Gson writes it; the added contact with its id and residentID takes the fields sent. */
    private synchronized void updateContact(Exchange exchange) throws IOException {
        if (exchange.session() == null) {
            return;
        }
        JsonObject sent = JsonParser.parseString(exchange.body()).getAsJsonObject();
        JsonObject contact = contact(str(sent, "residentID"), str(sent, "id"));
        if (contact == null) {
            exchange.send(404, result("Message", "No such contact."));
            return;
        }
        for (String field : new String[]{"firstName", "lastName", "email", "countryCode", "phoneNumber", "relation", "skypeid", "nextOfKin"}) {
            if (sent.has(field)) {
                contact.add(field, sent.get(field).deepCopy());
            }
        }
        exchange.send(200, result("Message", (str(contact, "firstName") + " " + str(contact, "lastName")).trim() + " updated"));
    }

    /** UserId (the contact's id) and ResidentId: removes that added contact. */
    private synchronized void deleteContact(Exchange exchange) throws IOException {
        if (exchange.session() == null) {
            return;
        }
        JsonObject contact = contact(exchange.param("ResidentId"), exchange.param("UserId"));
        if (contact == null) {
            exchange.send(404, result("Message", "No such contact."));
            return;
        }
        of(addressBook, exchange.param("ResidentId")).remove(contact);
        exchange.send(200, result("Message", (str(contact, "firstName") + " " + str(contact, "lastName")).trim() + " deleted"));
    }
}
