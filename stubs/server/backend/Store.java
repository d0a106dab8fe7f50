/*
 * Backend replacement for tests and the start command (stubs/server, not part of the app): the
 * in-memory store. It starts from the seed files (stubs/server/seed) and keeps what the app sends
 * (passwords, sessions, security codes, the usage log) until the JVM ends.
 */
package backend;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.reflect.TypeToken;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public class Store {

    public static class User {
        public String id, userId, userName, email, password, firstName, lastName, phoneNumber, countryCode,
                siteId, usertypeid, imgURL, mood, contentTree, showbanner, showresidents, residentId;
        public int userType;
        public Boolean nok;
        public boolean passwordReset;
        public List<JsonObject> notifications = new ArrayList<>();
    }

    public static class UserGroup {
        public String woInfo;
        public List<String> members = new ArrayList<>();
    }

    public static class Site {
        public String siteId, name, serverHost, gatewayHost;
        public boolean locationTrack;
        public List<UserGroup> userGroups = new ArrayList<>();
        public List<Map<String, String>> settings = new ArrayList<>();
        public List<JsonObject> helpPages = new ArrayList<>();
        public List<JsonObject> workOrders = new ArrayList<>();
    }

    /** A token handed out at login; viaOtp when the login was by mobile security code. */
    public static class Session {
        public final String token, userId;
        public final boolean viaOtp;

        Session(String token, String userId, boolean viaOtp) {
            this.token = token;
            this.userId = userId;
            this.viaOtp = viaOtp;
        }
    }

    /** One usage-log entry (api/useractivity/submitaction). */
    public static class Action {
        public final String userId, clientId, eventType, action, siteId, licenceNumber;
        public final long time;

        Action(String userId, String clientId, String eventType, String action, String siteId, String licenceNumber) {
            this.userId = userId;
            this.clientId = clientId;
            this.eventType = eventType;
            this.action = action;
            this.siteId = siteId;
            this.licenceNumber = licenceNumber;
            this.time = System.currentTimeMillis();
        }
    }

    private final List<User> users;
    private final List<Site> sites;
    private final JsonObject settingsFiles;
    private final Map<String, Session> sessions = new HashMap<>();
    /** user id -> security code last sent and not yet used */
    private final Map<String, String> otps = new HashMap<>();
    private final List<Action> actions = new ArrayList<>();
    private final SecureRandom random = new SecureRandom();

    Store(String seedDir) throws IOException {
        Gson gson = new Gson();
        JsonObject usersFile = read(seedDir, "users.json");
        users = gson.fromJson(usersFile.get("users"), new TypeToken<List<User>>() { }.getType());
        JsonObject sitesFile = read(seedDir, "sites.json");
        sites = gson.fromJson(sitesFile.get("sites"), new TypeToken<List<Site>>() { }.getType());
        settingsFiles = read(seedDir, "tiles.json").getAsJsonObject("settings");
    }

    private static JsonObject read(String dir, String name) throws IOException {
        String text = new String(Files.readAllBytes(Paths.get(dir, name)), StandardCharsets.UTF_8);
        return JsonParser.parseString(text).getAsJsonObject();
    }

    public synchronized List<Site> sites() {
        return new ArrayList<>(sites);
    }

    public synchronized List<User> users() {
        return new ArrayList<>(users);
    }

    public synchronized Site site(String siteId) {
        for (Site site : sites) {
            if (site.siteId.equals(siteId)) {
                return site;
            }
        }
        return null;
    }

    /** The user known by this id or by its userId (the app sends either), or null. */
    public synchronized User user(String id) {
        for (User user : users) {
            if (user.id.equals(id) || id != null && id.equalsIgnoreCase(user.userId)) {
                return user;
            }
        }
        return null;
    }

    /** The users of a site (seed order). */
    public synchronized List<User> usersOfSite(String siteId) {
        List<User> list = new ArrayList<>();
        for (User user : users) {
            if (siteId.equals(user.siteId)) {
                list.add(user);
            }
        }
        return list;
    }

    /** The user whose user name or e-mail is this login name (case-insensitive) and whose password matches. */
    public synchronized User checkPassword(String loginName, String password) {
        String name = loginName.trim().toLowerCase(Locale.ROOT);
        for (User user : users) {
            boolean named = name.equals(lower(user.userName)) || name.equals(lower(user.email));
            if (named && user.password != null && user.password.equals(password)) {
                return user;
            }
        }
        return null;
    }

    private static String lower(String s) {
        return s == null ? "" : s.trim().toLowerCase(Locale.ROOT);
    }

    private static String digits(String s) {
        return s == null ? "" : s.replaceAll("[^0-9]", "");
    }

    /** The user with this mobile number in this country (national number, leading zeros ignored). */
    public synchronized User userByMobile(String countryCode, String mobile) {
        String number = digits(mobile).replaceFirst("^0+", "");
        String cc = digits(countryCode);
        for (User user : users) {
            String own = digits(user.phoneNumber).replaceFirst("^0+", "");
            if (!own.isEmpty() && own.equals(number) && cc.equals(digits(user.countryCode))) {
                return user;
            }
        }
        return null;
    }

    /** Makes a new six-digit security code for the user, replacing any earlier one. */
    public synchronized String newOtp(User user) {
        String code = String.format(Locale.ROOT, "%06d", random.nextInt(1000000));
        otps.put(user.id, code);
        return code;
    }

    /** Uses up the user's security code if it is this one. */
    public synchronized boolean useOtp(User user, String code) {
        String expected = otps.get(user.id);
        if (expected != null && expected.equals(code == null ? "" : code.trim())) {
            otps.remove(user.id);
            return true;
        }
        return false;
    }

    /** The pending security code for this mobile number, given with or without its country code. */
    public synchronized String lastOtp(String mobile) {
        String number = digits(mobile).replaceFirst("^0+", "");
        for (User user : users) {
            String own = digits(user.phoneNumber).replaceFirst("^0+", "");
            if (!own.isEmpty() && (number.equals(own) || number.equals(digits(user.countryCode) + own))) {
                return otps.get(user.id);
            }
        }
        return null;
    }

    public synchronized Session newSession(User user, boolean viaOtp) {
        byte[] bytes = new byte[24];
        random.nextBytes(bytes);
        StringBuilder token = new StringBuilder();
        for (byte b : bytes) {
            token.append(String.format(Locale.ROOT, "%02x", b & 0xff));
        }
        Session session = new Session(token.toString(), user.id, viaOtp);
        sessions.put(session.token, session);
        return session;
    }

    public synchronized Session session(String token) {
        return sessions.get(token);
    }

    public synchronized void setPassword(User user, String password) {
        user.password = password;
    }

    public synchronized void setPasswordReset(User user) {
        user.passwordReset = true;
    }

    /** The residents' family link: the resident this family user belongs to, or null. */
    public synchronized User residentOf(User family) {
        return family.residentId == null ? null : user(family.residentId);
    }

    public synchronized List<String> userGroups(User user) {
        List<String> groups = new ArrayList<>();
        Site site = site(user.siteId);
        if (site != null) {
            for (UserGroup group : site.userGroups) {
                if (group.members.contains(user.id)) {
                    groups.add(group.woInfo);
                }
            }
        }
        return groups;
    }

    /** A dashboard settings file (theme and tiles) by key, e.g. "cs_family", or null. */
    public synchronized JsonObject settingsFile(String key) {
        JsonObject file = settingsFiles.getAsJsonObject(key);
        return file == null ? null : file.deepCopy();
    }

    /** The site's work orders (live objects; callers copy what they send). */
    public synchronized List<JsonObject> workOrders(String siteId) {
        Site site = site(siteId);
        return site == null ? new ArrayList<>() : new ArrayList<>(site.workOrders);
    }

    public synchronized Action logAction(String userId, String clientId, String eventType, String action, String siteId, String licenceNumber) {
        Action entry = new Action(userId, clientId, eventType, action, siteId, licenceNumber);
        actions.add(entry);
        return entry;
    }

    /** The usage log so far, oldest first. */
    public synchronized List<Action> actions() {
        return new ArrayList<>(actions);
    }
}
