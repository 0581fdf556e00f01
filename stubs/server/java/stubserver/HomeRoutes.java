/*
 * Part of the stand-in for the app's backend HTTP server: the home screen's badges and comp-off
 * tile (reference/server-api.md §2.8).
 */
package stubserver;

import com.google.gson.JsonObject;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Home badges. Each count goes back as a decimal string in message, "0" when there is none.
 */
final class HomeRoutes {

    private HomeRoutes() {
    }

    static void register(StubServer server, Store store) {
        server.post("/api/v1/getCountOfLeavesPending", body -> pendingOfTeam(store, store.leaveRequests, body));
        server.post("/api/v1/getCountOfClaimsPending", body -> pendingOfTeam(store, store.claims, body));
        server.post("/api/v1/getCountOfCompoffPending", body -> pendingOfTeam(store, store.compOffs, body));
        server.post("/api/v1/getCountOfAnnouncement", body -> unreadAnnouncements(store, body));
        server.post("/api/v1/getUserCompOffRequestDetails", body -> compOffState(store, body));
    }

    /** Body {manager_id, command}: pending requests of the manager's reportees. */
    private static Object pendingOfTeam(Store store, List<JsonObject> requests, JsonObject body) {
        Set<String> team = teamIds(store, StubServer.text(body, "manager_id"));
        int count = 0;
        for (JsonObject request : requests) {
            if (team.contains(StubServer.text(request, "user_id"))
                    && StubServer.text(request, "status").equals("Pending")) {
                count++;
            }
        }
        return StubServer.basic(true, String.valueOf(count));
    }

    /** Body {org_id, user_id, command}: announcements of the org the user has not read. */
    private static Object unreadAnnouncements(Store store, JsonObject body) {
        String userId = StubServer.text(body, "user_id");
        int count = 0;
        if (StubServer.text(body, "org_id").equals(store.org.org_id)) {
            for (JsonObject announcement : store.announcements) {
                if (!isRead(store, userId, StubServer.text(announcement, "id"))) {
                    count++;
                }
            }
        }
        return StubServer.basic(true, String.valueOf(count));
    }

    /** Body {manager_id, command}: "Exists" when the user or a reportee has comp-offs. */
    private static Object compOffState(Store store, JsonObject body) {
        String userId = StubServer.text(body, "manager_id");
        Set<String> owners = teamIds(store, userId);
        owners.add(userId);
        for (JsonObject compOff : store.compOffs) {
            if (owners.contains(StubServer.text(compOff, "user_id"))) {
                return StubServer.basic(true, "Exists");
            }
        }
        return StubServer.basic(true, "NotExists");
    }

    private static Set<String> teamIds(Store store, String managerId) {
        Set<String> ids = new HashSet<>();
        for (Store.User user : store.reportees(managerId)) {
            ids.add(user.user_id);
        }
        return ids;
    }

    static boolean isRead(Store store, String userId, String announcementId) {
        for (JsonObject read : store.announcementReads) {
            if (StubServer.text(read, "user_id").equals(userId)
                    && StubServer.text(read, "announcement_id").equals(announcementId)) {
                return true;
            }
        }
        return false;
    }
}
