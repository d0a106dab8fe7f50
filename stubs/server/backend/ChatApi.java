/*
 * Backend replacement for tests and the start command (stubs/server, not part of the app): chat.
 * The gateway's chat groups (one-to-one chats have an empty name), their members and invitations
 * (ChatGroup, ChatGroupMembers) and their messages (ChatMessage); the server's contact tabs
 * (ChatSettings) and contacts (GetMyContacts). (The gateway's UserLogIn and RefreshToken, which
 * the chat screens call too, are FeedsApi's.) Starts from
 * seed/chat.json and keeps what the app sends: a message one user sends is what the other member's
 * chat shows. All calls need the login's bearer token, and act only for the token's own user.
 */
package backend;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

class ChatApi {

    static class Setting {
        String siteId;
        List<Integer> userTypes = new ArrayList<>();
        boolean family, customer, staff;
    }

    static class Member {
        String userId, userName, imageURL, addByUserId, status;
        int roleId;
        boolean notify = true;
    }

    static class Message {
        String messageId, senderId, senderName, message, contentType, sentDateTime;
    }

    static class Group {
        int id, siteId;
        String name, description, imageURL, createdBy, createdAt, residentId;
        boolean deleted;
        List<Member> members = new ArrayList<>();
        List<Message> messages = new ArrayList<>();

        Member member(String userId) {
            for (Member m : members) {
                if (m.userId.equals(userId)) {
                    return m;
                }
            }
            return null;
        }

        boolean accepted(String userId) {
            Member m = member(userId);
            return !deleted && m != null && "Accepted".equals(m.status);
        }

        Message last() {
            return messages.isEmpty() ? null : messages.get(messages.size() - 1);
        }
    }

    private static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");
    private static List<Setting> settings;
    private static List<Group> groups;
    private static int nextGroupId, nextMessageId;
    private static Store store;

    static void register(final Store s) throws IOException {
        store = s;
        String text = new String(Files.readAllBytes(Paths.get(System.getProperty("backend.seed", "stubs/server/seed"), "chat.json")), StandardCharsets.UTF_8);
        JsonObject seed = JsonParser.parseString(text).getAsJsonObject();
        Gson gson = new Gson();
        settings = new ArrayList<>();
        for (JsonElement e : seed.getAsJsonArray("settings")) {
            settings.add(gson.fromJson(e, Setting.class));
        }
        groups = new ArrayList<>();
        for (JsonElement e : seed.getAsJsonArray("groups")) {
            Group group = gson.fromJson(e, Group.class);
            for (Member m : group.members) {
                named(m);
            }
            for (Message msg : group.messages) {
                msg.messageId = String.valueOf(++nextMessageId);
            }
            nextGroupId = Math.max(nextGroupId, group.id);
            groups.add(group);
        }
        String g = BackendServer.GATEWAY;
        BackendServer.route(g, "POST", "/api/ChatGroup/GetAllChatGroupListByUserId", ex -> handle(ex, ChatApi::chatList));
        BackendServer.route(g, "POST", "/api/ChatGroup/CreateGroup", ex -> handle(ex, ChatApi::createGroup));
        BackendServer.route(g, "GET", "/api/ChatGroup/GetGroupDetailsByGroupId", ex -> handle(ex, ChatApi::groupDetails));
        BackendServer.route(g, "POST", "/api/ChatGroup/UpdateGroupDetails", ex -> handle(ex, ChatApi::updateGroup));
        BackendServer.route(g, "POST", "/api/ChatGroup/DeleteGroup", ex -> handle(ex, ChatApi::deleteGroup));
        BackendServer.route(g, "POST", "/api/ChatGroupMembers/GetAllInvitationCountByUserId", ex -> handle(ex, ChatApi::invitationCount));
        BackendServer.route(g, "POST", "/api/ChatGroupMembers/GetPendingInvitationListByUserId", ex -> handle(ex, ChatApi::invitations));
        BackendServer.route(g, "POST", "/api/ChatGroupMembers/AcceptInvitation", ex -> handle(ex, (u, b, e2) -> answerInvitation(u, b, "Accepted")));
        BackendServer.route(g, "POST", "/api/ChatGroupMembers/RejectInvitation", ex -> handle(ex, (u, b, e2) -> answerInvitation(u, b, "Rejected")));
        BackendServer.route(g, "POST", "/api/ChatGroupMembers/DeleteInvitation", ex -> handle(ex, (u, b, e2) -> answerInvitation(u, b, null)));
        BackendServer.route(g, "POST", "/api/ChatGroupMembers/UpdateParticipants", ex -> handle(ex, ChatApi::addParticipants));
        BackendServer.route(g, "POST", "/api/ChatGroupMembers/ExitGroup", ex -> handle(ex, ChatApi::exitGroup));
        BackendServer.route(g, "POST", "/api/ChatGroupMembers/UserChatGroupSettings", ex -> handle(ex, ChatApi::notifications));
        BackendServer.route(g, "POST", "/api/ChatMessage/GetChatMessagesByGroupId", ex -> handle(ex, ChatApi::messages));
        BackendServer.route(g, "POST", "/api/ChatMessage/SendMessage", ex -> handle(ex, ChatApi::send));
        BackendServer.route(g, "POST", "/api/ChatMessage/DeleteChatMessage", ex -> handle(ex, ChatApi::deleteMessage));
        BackendServer.route(BackendServer.SERVER, "POST", "/api/ChatSettings/GetChatSettingsBySiteIdUserType", ex -> handle(ex, ChatApi::tabSettings));
        BackendServer.route(BackendServer.SERVER, "GET", "/api/addressbook/GetMyContacts", ex -> handle(ex, ChatApi::contacts));
    }

    interface Call {
        JsonObject answer(Store.User user, JsonObject body, Exchange exchange);
    }

    /** Checks the bearer token, reads the JSON body and answers 200 with what the call gives. */
    private static void handle(Exchange exchange, Call call) throws IOException {
        Store.Session session = exchange.session();
        if (session == null) {
            return;
        }
        String raw = "POST".equals(exchange.method()) ? exchange.body().trim() : "";
        JsonObject body = raw.startsWith("{") ? JsonParser.parseString(raw).getAsJsonObject() : new JsonObject();
        JsonObject answer;
        synchronized (ChatApi.class) {
            answer = call.answer(store.user(session.userId), body, exchange);
        }
        exchange.send(200, answer);
    }

    private static String str(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e == null || e.isJsonNull() ? "" : e.getAsString().trim();
    }

    private static int num(JsonObject o, String key) {
        try {
            return Integer.parseInt(str(o, key));
        } catch (NumberFormatException e) {
            return -1;
        }
    }

    private static JsonObject ok(String message) {
        JsonObject o = new JsonObject();
        o.addProperty("status", true);
        o.addProperty("message", message);
        return o;
    }

    private static JsonObject fail(String message) {
        JsonObject o = new JsonObject();
        o.addProperty("status", false);
        o.addProperty("message", message);
        o.addProperty("error", message);
        return o;
    }

    private static String fullName(Store.User u) {
        return (u.firstName + " " + (u.lastName == null ? "" : u.lastName)).trim();
    }

    /** Fills a member's name and image from the users where the app sent none. */
    private static Member named(Member m) {
        Store.User u = store.user(m.userId);
        if (u != null && (m.userName == null || m.userName.isEmpty())) {
            m.userName = fullName(u);
        }
        if (u != null && (m.imageURL == null || m.imageURL.isEmpty())) {
            m.imageURL = u.imgURL;
        }
        return m;
    }

    private static Group group(int id) {
        for (Group g : groups) {
            if (g.id == id && !g.deleted) {
                return g;
            }
        }
        return null;
    }

    private static String now() {
        return LocalDateTime.now().format(TIME);
    }

    // ---- groups ----

    /** The user's chats (accepted membership), latest activity first. */
    private static JsonObject chatList(Store.User user, JsonObject body, Exchange exchange) {
        List<Group> mine = new ArrayList<>();
        for (Group g : groups) {
            if (g.accepted(user.id)) {
                mine.add(g);
            }
        }
        mine.sort(Comparator.comparing((Group g) -> g.last() == null ? g.createdAt : g.last().sentDateTime).reversed());
        JsonArray list = new JsonArray();
        for (Group g : mine) {
            JsonObject o = new JsonObject();
            o.addProperty("groupId", g.id);
            o.addProperty("groupName", g.name);
            o.addProperty("groupImageURL", g.imageURL);
            Member other = null;
            int count = 0;
            for (Member m : g.members) {
                if ("Accepted".equals(m.status)) {
                    count++;
                    if (!m.userId.equals(user.id)) {
                        other = other == null ? m : other;
                    }
                }
            }
            boolean single = g.name.isEmpty();
            o.addProperty("userId", single && other != null ? other.userId : g.createdBy);
            o.addProperty("participantName", single && other != null ? other.userName : g.name);
            o.addProperty("participantImageURL", single && other != null ? other.imageURL : g.imageURL);
            o.addProperty("participantsCount", count);
            Message last = g.last();
            o.addProperty("message", last == null ? null : last.message);
            o.addProperty("sentDateTime", last == null ? null : last.sentDateTime);
            o.addProperty("createdAt", g.createdAt);
            o.addProperty("isEnabled", true);
            o.addProperty("residentId", g.residentId == null || g.residentId.isEmpty() ? null : g.residentId);
            o.addProperty("siteId", g.siteId);
            list.add(o);
        }
        JsonObject answer = new JsonObject();
        answer.addProperty("status", true);
        answer.add("groupsList", list);
        return answer;
    }

    /**
     * A named group: the creator is its admin, the others are invited (Pending). No name: a
     * one-to-one chat of exactly two, both in at once.
     */
    private static JsonObject createGroup(Store.User user, JsonObject body, Exchange exchange) {
        if (!user.id.equals(str(body, "createdBy"))) {
            return fail("Not allowed for this user");
        }
        JsonArray participants = body.has("participants") ? body.getAsJsonArray("participants") : new JsonArray();
        Group g = new Group();
        g.name = str(body, "Name");
        boolean single = g.name.isEmpty();
        if (participants.size() < 2 || single && participants.size() != 2) {
            return fail("Please add at least two people");
        }
        g.id = ++nextGroupId;
        g.siteId = num(body, "SiteId");
        g.description = str(body, "Description");
        g.imageURL = str(body, "ImageURL");
        g.createdBy = user.id;
        g.residentId = str(body, "residentId");
        g.createdAt = now();
        for (JsonElement e : participants) {
            JsonObject p = e.getAsJsonObject();
            Member m = new Member();
            m.userId = str(p, "UserId");
            if (store.user(m.userId) == null || g.member(m.userId) != null) {
                continue;
            }
            m.roleId = m.userId.equals(user.id) ? 1 : 2;
            m.addByUserId = user.id;
            m.userName = str(p, "UserName");
            m.imageURL = str(p, "ImageURL");
            m.status = single || m.roleId == 1 ? "Accepted" : "Pending";
            g.members.add(named(m));
        }
        if (g.member(user.id) == null || g.members.size() < 2) {
            nextGroupId--;
            return fail("Please add at least two people");
        }
        groups.add(g);
        JsonObject answer = ok(single ? "Chat created successfully" : "Group created successfully");
        answer.addProperty("groupId", g.id);
        return answer;
    }

    /** Name, description, image, creator and every member (pending and rejected ones too). */
    private static JsonObject groupDetails(Store.User user, JsonObject body, Exchange exchange) {
        JsonObject query = new JsonObject();
        query.addProperty("groupId", exchange.param("groupId"));
        Group g = group(num(query, "groupId"));
        if (g == null || !g.accepted(user.id)) {
            return fail("Group not found");
        }
        JsonObject d = new JsonObject();
        d.addProperty("name", g.name);
        d.addProperty("description", g.description);
        d.addProperty("imageURL", g.imageURL);
        d.addProperty("createdBy", g.createdBy);
        d.addProperty("appType", "app");
        JsonArray list = new JsonArray();
        for (Member m : g.members) {
            JsonObject p = new JsonObject();
            p.addProperty("userId", m.userId);
            p.addProperty("userName", m.userName);
            p.addProperty("imageURL", m.imageURL);
            p.addProperty("roleName", m.roleId == 1 ? "Admin" : "Member");
            p.addProperty("addByUserId", m.addByUserId);
            p.addProperty("invitationStatus", m.status);
            p.addProperty("isNotificationEnabled", m.notify);
            list.add(p);
        }
        d.add("participants", list);
        JsonObject answer = new JsonObject();
        answer.addProperty("status", true);
        answer.add("groupDetails", d);
        return answer;
    }

    /** The creator changes name, description and image. */
    private static JsonObject updateGroup(Store.User user, JsonObject body, Exchange exchange) {
        Group g = group(num(body, "Id"));
        if (g == null || !user.id.equals(g.createdBy)) {
            return fail("Only the group admin can change the group");
        }
        if (str(body, "Name").isEmpty()) {
            return fail("Please enter group name");
        }
        g.name = str(body, "Name");
        g.description = str(body, "Description");
        g.imageURL = str(body, "ImageURL");
        return ok("Group details updated successfully");
    }

    /** The creator deletes a group; either member deletes a one-to-one chat. */
    private static JsonObject deleteGroup(Store.User user, JsonObject body, Exchange exchange) {
        Group g = group(num(body, "groupId"));
        if (g == null || !g.accepted(user.id) || !g.name.isEmpty() && !user.id.equals(g.createdBy)) {
            return fail("Only the group admin can delete the group");
        }
        g.deleted = true;
        return ok("The group has been deleted successfully");
    }

    // ---- members and invitations ----

    private static JsonObject invitationCount(Store.User user, JsonObject body, Exchange exchange) {
        int pending = 0, rejected = 0;
        for (Group g : groups) {
            Member m = g.deleted ? null : g.member(user.id);
            if (m != null && "Pending".equals(m.status)) {
                pending++;
            } else if (m != null && "Rejected".equals(m.status)) {
                rejected++;
            }
        }
        JsonObject counts = new JsonObject();
        counts.addProperty("pendingInvitationCount", pending);
        counts.addProperty("rejectedInvitationCount", rejected);
        JsonObject answer = new JsonObject();
        answer.addProperty("status", true);
        answer.add("InvitationList", counts);
        return answer;
    }

    /** The user's pending and rejected invitations; none: status false with a message. */
    private static JsonObject invitations(Store.User user, JsonObject body, Exchange exchange) {
        JsonArray list = new JsonArray();
        for (Group g : groups) {
            Member m = g.deleted ? null : g.member(user.id);
            if (m != null && ("Pending".equals(m.status) || "Rejected".equals(m.status))) {
                JsonObject o = new JsonObject();
                o.addProperty("groupId", g.id);
                o.addProperty("groupName", g.name);
                o.addProperty("groupImageURL", g.imageURL);
                Member creator = g.member(g.createdBy);
                Store.User c = store.user(g.createdBy);
                o.addProperty("creatorName", creator != null ? creator.userName : c != null ? fullName(c) : "");
                o.addProperty("userName", m.userName);
                o.addProperty("addByUserId", m.addByUserId);
                o.addProperty("invitationStatus", m.status);
                list.add(o);
            }
        }
        if (list.size() == 0) {
            return fail("No invitations available");
        }
        JsonObject answer = new JsonObject();
        answer.addProperty("status", true);
        answer.add("invitationList", list);
        return answer;
    }

    /** Accepts or rejects the user's own invitation; null deletes a rejected one. */
    private static JsonObject answerInvitation(Store.User user, JsonObject body, String status) {
        Group g = group(num(body, "groupId"));
        Member m = g == null || !user.id.equals(str(body, "userId")) ? null : g.member(user.id);
        if (m == null || "Accepted".equals(m.status) || status == null && !"Rejected".equals(m.status)) {
            return fail("Invitation not found");
        }
        if (status == null) {
            g.members.remove(m);
            return ok("Invitation deleted successfully");
        }
        m.status = status;
        return ok("Accepted".equals(status) ? "Invitation accepted successfully" : "Invitation rejected successfully");
    }

    /** A member of the group invites more people (Pending). */
    private static JsonObject addParticipants(Store.User user, JsonObject body, Exchange exchange) {
        Group g = group(num(body, "groupId"));
        if (g == null || !g.accepted(user.id) || g.name.isEmpty()) {
            return fail("Group not found");
        }
        int added = 0;
        for (JsonElement e : body.has("participants") ? body.getAsJsonArray("participants") : new JsonArray()) {
            JsonObject p = e.getAsJsonObject();
            String id = str(p, "UserId");
            Member m = g.member(id);
            if (store.user(id) == null || m != null && !"Rejected".equals(m.status)) {
                continue;
            }
            if (m == null) {
                m = new Member();
                m.userId = id;
                m.roleId = 2;
                m.userName = str(p, "UserName");
                m.imageURL = str(p, "ImageURL");
                g.members.add(named(m));
            }
            m.addByUserId = user.id;
            m.status = "Pending";
            added++;
        }
        return added == 0 ? fail("Please select participants to add") : ok("Participants added successfully");
    }

    /** The user leaves the group, or its admin (or whoever added them) removes a participant. */
    private static JsonObject exitGroup(Store.User user, JsonObject body, Exchange exchange) {
        Group g = group(num(body, "groupId"));
        String who = str(body, "userId");
        Member m = g == null ? null : g.member(who);
        boolean self = user.id.equals(who);
        if (m == null || !g.accepted(user.id) || !self && !user.id.equals(g.createdBy) && !user.id.equals(m.addByUserId)) {
            return fail("Participant not found");
        }
        g.members.remove(m);
        return ok(self ? "You have left the group successfully" : "Participant removed successfully");
    }

    private static JsonObject notifications(Store.User user, JsonObject body, Exchange exchange) {
        Group g = group(num(body, "groupId"));
        if (g == null || !g.accepted(user.id) || !user.id.equals(str(body, "userId"))) {
            return fail("Group not found");
        }
        g.member(user.id).notify = body.has("IsNotificationEnabled") && body.get("IsNotificationEnabled").getAsBoolean();
        return ok("Notification settings updated successfully");
    }

    // ---- messages ----

    /**
     * Messages fromNumber..toNumber counted from the newest (1), sent oldest first, as the chat
     * screen lists them.
     */
    private static JsonObject messages(Store.User user, JsonObject body, Exchange exchange) {
        Group g = group(num(body, "groupId"));
        if (g == null || !g.accepted(user.id)) {
            return fail("You are not a member of this group");
        }
        int from = Math.max(1, num(body, "fromNumber"));
        int to = num(body, "toNumber");
        JsonArray list = new JsonArray();
        int size = g.messages.size();
        for (int rank = Math.min(to, size); rank >= from; rank--) {
            Message msg = g.messages.get(size - rank);
            JsonObject o = new JsonObject();
            o.addProperty("messageId", msg.messageId);
            o.addProperty("senderId", msg.senderId);
            o.addProperty("senderName", msg.senderName);
            o.addProperty("message", msg.message);
            o.addProperty("contentType", msg.contentType);
            o.addProperty("sentDateTime", msg.sentDateTime);
            list.add(o);
        }
        JsonObject answer = new JsonObject();
        answer.addProperty("status", true);
        answer.add("chatList", list);
        return answer;
    }

    private static JsonObject send(Store.User user, JsonObject body, Exchange exchange) {
        Group g = group(num(body, "groupId"));
        if (g == null || !g.accepted(user.id) || !user.id.equals(str(body, "senderId"))) {
            return fail("You are not a member of this group");
        }
        if (str(body, "message").isEmpty()) {
            return fail("Please provide some message");
        }
        Message msg = new Message();
        msg.messageId = String.valueOf(++nextMessageId);
        msg.senderId = user.id;
        msg.senderName = str(body, "senderName").isEmpty() ? fullName(user) : str(body, "senderName");
        msg.message = str(body, "message");
        msg.contentType = str(body, "contentType").isEmpty() ? "text" : str(body, "contentType");
        msg.sentDateTime = now();
        g.messages.add(msg);
        JsonObject answer = ok("Message sent successfully");
        answer.addProperty("messageId", msg.messageId);
        return answer;
    }

    /** The sender deletes their own message. */
    private static JsonObject deleteMessage(Store.User user, JsonObject body, Exchange exchange) {
        String id = str(body, "messageId");
        for (Group g : groups) {
            for (Message msg : g.messages) {
                if (msg.messageId.equals(id) && msg.senderId.equals(user.id) && !g.deleted) {
                    g.messages.remove(msg);
                    return ok("Message deleted successfully");
                }
            }
        }
        return fail("Message not found");
    }

    // ---- server: contact tabs and contacts ----

    /** {"family", "customer", "staff"}: the contact tabs of this user type at this site. */
    private static JsonObject tabSettings(Store.User user, JsonObject body, Exchange exchange) {
        JsonObject answer = new JsonObject();
        answer.addProperty("family", false);
        answer.addProperty("customer", false);
        answer.addProperty("staff", false);
        for (Setting s : settings) {
            if (s.siteId.equals(str(body, "SiteId")) && s.userTypes.contains(num(body, "UserType"))) {
                answer.addProperty("family", s.family);
                answer.addProperty("customer", s.customer);
                answer.addProperty("staff", s.staff);
            }
        }
        return answer;
    }

    /**
     * {"contactList": [...]}: the site's users of one kind, userType 6 family (of residentId if
     * given), 5 residents, 2 staff.
     */
    private static JsonObject contacts(Store.User user, JsonObject body, Exchange exchange) {
        String kind = exchange.param("userType");
        String residentId = exchange.param("residentId");
        JsonArray list = new JsonArray();
        for (Store.User u : store.usersOfSite(exchange.param("siteId"))) {
            boolean family = u.userType == 6 || u.userType == 10 || u.userType == 35;
            boolean match = "6".equals(kind) ? family && (residentId.isEmpty() || residentId.equals(u.residentId))
                    : "5".equals(kind) ? u.userType == 5
                    : "2".equals(kind) && (u.userType == 2 || u.userType == 7);
            if (match) {
                JsonObject o = new JsonObject();
                o.addProperty("id", u.id);
                o.addProperty("firstName", u.firstName);
                o.addProperty("lastName", u.lastName);
                o.addProperty("email", u.email);
                o.addProperty("imgURL", u.imgURL);
                o.addProperty("userType", u.userType);
                o.addProperty("siteId", Integer.parseInt(u.siteId));
                o.addProperty("residentID", u.residentId);
                list.add(o);
            }
        }
        JsonObject answer = new JsonObject();
        answer.add("contactList", list);
        return answer;
    }
}
