/*
 * Part of the stand-in for the app's backend HTTP server: profile, announcements and HR support
 * (reference/server-api.md §2.8, §2.9).
 */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

/**
 * The user's profile and the requests to HR to change it, the organisation's announcements (read
 * ones stop counting on home's badge) and HR support tickets.
 */
final class ProfileRoutes {

    private ProfileRoutes() {
    }

    static void register(StubServer server, Store store) {
        server.post("/api/v1/getusersprofile", body -> profile(store, body));
        server.post("/api/v1/usersprofileupdaterequest", body -> profileRequest(store, body));
        server.post("/api/v1/getAnnouncement", body -> announcements(store, body));
        server.post("/api/v1/sendticket", body -> ticket(store, body));
    }

    /** Body {user_id, command}: the user's record; user_managers is the name of the user's manager. */
    private static Object profile(Store store, JsonObject body) {
        Store.User user = store.userById(StubServer.text(body, "user_id"));
        if (user == null) {
            return StubServer.basic(false, "User not found");
        }
        Store.User manager = store.userById(user.manager_id);
        JsonObject reply = StubServer.basic(true, "");
        reply.addProperty("command", "userprofile");
        reply.addProperty("user_name", user.user_name);
        reply.addProperty("utype_name", user.utype_name);
        reply.addProperty("user_email", user.user_email);
        reply.addProperty("user_phno", user.user_phno);
        reply.addProperty("user_img", user.user_img);
        reply.addProperty("user_managers", manager == null ? "" : manager.user_name);
        return reply;
    }

    /** Body {user_id, request_message, command}: stored Pending for HR; the profile is not changed. */
    private static Object profileRequest(Store store, JsonObject body) {
        JsonObject request = new JsonObject();
        request.addProperty("id", String.valueOf(store.profileRequests.size() + 1));
        request.addProperty("user_id", StubServer.text(body, "user_id"));
        request.addProperty("request_message", StubServer.text(body, "request_message"));
        request.addProperty("created_at", Store.today());
        request.addProperty("status", "Pending");
        store.profileRequests.add(request);
        return StubServer.basic(true, "Your request has been sent to HR");
    }

    /** Body {org_id, user_id, command}: the org's announcements, newest first, marked read for the user. */
    private static Object announcements(Store store, JsonObject body) {
        String userId = StubServer.text(body, "user_id");
        List<JsonObject> rows = new ArrayList<>();
        if (StubServer.text(body, "org_id").equals(store.org.org_id)) {
            rows.addAll(store.announcements);
        }
        rows.sort(Comparator.comparing((JsonObject row) -> StubServer.text(row, "andate")).reversed());
        JsonArray data = new JsonArray();
        for (JsonObject row : rows) {
            data.add(row);
            String id = StubServer.text(row, "id");
            if (!HomeRoutes.isRead(store, userId, id)) {
                JsonObject read = new JsonObject();
                read.addProperty("user_id", userId);
                read.addProperty("announcement_id", id);
                store.announcementReads.add(read);
            }
        }
        JsonObject reply = new JsonObject();
        reply.addProperty("status", true);
        reply.add("data", data);
        return reply;
    }

    /** Body {user_id, user_name, supporttype, subject, message, command}: stored; the reply names its number. */
    private static Object ticket(Store store, JsonObject body) {
        JsonObject ticket = new JsonObject();
        String id = String.valueOf(store.supportTickets.size() + 1);
        ticket.addProperty("id", id);
        for (String key : new String[]{"user_id", "user_name", "supporttype", "subject", "message"}) {
            ticket.addProperty(key, StubServer.text(body, key));
        }
        ticket.addProperty("created_at", Store.today());
        store.supportTickets.add(ticket);
        return StubServer.basic(true, "Ticket #" + id + " raised. HR will get back to you.");
    }
}
