/*
 * Part of the stand-in for the app's backend HTTP server: comp-offs, the requests for working on a
 * holiday (reference/server-api.md §2.5), and the month and year lists their logs filter by (§2.10).
 */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.time.LocalDate;

/**
 * A comp-off is asked for one day, full or half, and is Pending until the requester's manager
 * approves or rejects it once. An approved one not yet used by a leave is what the leave form
 * offers.
 */
final class CompOffRoutes {

    private CompOffRoutes() {
    }

    static void register(StubServer server, Store store) {
        server.post("/api/v1/addCompoff", body -> apply(store, body));
        server.post("/api/v1/getCompOffDetails", body -> ownLog(store, body));
        server.post("/api/v1/getCompOffDetailsForManagers", body -> teamRequests(store, body));
        server.post("/api/v1/compoffRequestsDetails", body -> details(store, body));
        server.post("/api/v1/approveOrRejectCompoff", body -> decide(store, body));
    }

    /** Body {user_id, org_id, co_date, co_type (1 = half day), emp_remarks}: one request a day. */
    private static Object apply(Store store, JsonObject body) {
        String userId = StubServer.text(body, "user_id");
        String date = StubServer.text(body, "co_date");
        for (JsonObject compOff : store.compOffs) {
            if (StubServer.text(compOff, "user_id").equals(userId) && StubServer.text(compOff, "co_date").equals(date)) {
                return StubServer.basic(false, "A comp-off is already requested for " + date);
            }
        }
        boolean half = StubServer.text(body, "co_type").equals("1");
        JsonObject compOff = new JsonObject();
        compOff.addProperty("id", String.valueOf(store.compOffs.size() + 1));
        compOff.addProperty("user_id", userId);
        compOff.addProperty("co_date", date);
        compOff.addProperty("co_type", half ? "1" : "0");
        compOff.addProperty("no_of_days", half ? "0.5" : "1");
        compOff.addProperty("emp_remarks", StubServer.text(body, "emp_remarks"));
        compOff.addProperty("status", "Pending");
        compOff.addProperty("approver_id", "");
        compOff.addProperty("reason", "");
        compOff.addProperty("used_by_leave_id", "");
        store.compOffs.add(compOff);
        return StubServer.basic(true, "Comp-off request submitted");
    }

    /** Whether the comp-off's day is in month ("" any) of year ("" any). */
    private static boolean inPeriod(JsonObject compOff, String month, String year) {
        LocalDate date = LocalDate.parse(StubServer.text(compOff, "co_date"));
        return (month.isEmpty() || date.getMonthValue() == Integer.parseInt(month))
                && (year.isEmpty() || year.equals(String.valueOf(date.getYear())));
    }

    private static String color(String status) {
        return status.equals("Approved") ? "#2E7D32" : status.equals("Rejected") ? "#C62828" : "#EF6C00";
    }

    /** Body {user_id, month, year}: the user's comp-offs in the month. */
    private static Object ownLog(Store store, JsonObject body) {
        JsonArray log = new JsonArray();
        for (JsonObject compOff : store.compOffs) {
            if (StubServer.text(compOff, "user_id").equals(StubServer.text(body, "user_id"))
                    && inPeriod(compOff, StubServer.text(body, "month"), StubServer.text(body, "year"))) {
                String status = StubServer.text(compOff, "status");
                JsonObject entry = new JsonObject();
                entry.addProperty("emp_days", StubServer.text(compOff, "no_of_days") + " day");
                entry.addProperty("status", status);
                entry.addProperty("color", color(status));
                entry.addProperty("no_of_days", StubServer.text(compOff, "no_of_days"));
                entry.addProperty("empco_date", StubServer.text(compOff, "co_date"));
                entry.addProperty("co_type", StubServer.text(compOff, "co_type").equals("1") ? "Half Day" : "Full Day");
                log.add(entry);
            }
        }
        JsonObject reply = StubServer.basic(log.size() > 0, log.size() > 0 ? "" : "No comp-offs in this month");
        reply.add("compOff_log", log);
        return reply;
    }

    /** Body {user_id (the manager), month, year, compoff_status}: the reportees' comp-offs in that state. */
    private static Object teamRequests(Store store, JsonObject body) {
        JsonArray requests = new JsonArray();
        for (Store.User user : store.reportees(StubServer.text(body, "user_id"))) {
            for (JsonObject compOff : store.compOffs) {
                String status = StubServer.text(compOff, "status");
                if (StubServer.text(compOff, "user_id").equals(user.user_id) && status.equals(StubServer.text(body, "compoff_status"))
                        && inPeriod(compOff, StubServer.text(body, "month"), StubServer.text(body, "year"))) {
                    JsonObject request = new JsonObject();
                    request.addProperty("user_id", user.user_id);
                    request.addProperty("id", StubServer.text(compOff, "id"));
                    request.addProperty("user_name", user.user_name);
                    request.addProperty("co_date", StubServer.text(compOff, "co_date"));
                    request.addProperty("no_of_days", StubServer.text(compOff, "no_of_days"));
                    request.addProperty("comp_status", status);
                    request.addProperty("color", color(status));
                    requests.add(request);
                }
            }
        }
        JsonObject reply = StubServer.basic(requests.size() > 0, "");
        reply.add("compoff_log", requests);
        return reply;
    }

    private static JsonObject find(Store store, String userId, String id) {
        for (JsonObject compOff : store.compOffs) {
            if (StubServer.text(compOff, "user_id").equals(userId) && StubServer.text(compOff, "id").equals(id)) {
                return compOff;
            }
        }
        return null;
    }

    /** Body {user_id (the requester), id}: the request, with the buttons a Pending one offers. */
    private static Object details(Store store, JsonObject body) {
        String userId = StubServer.text(body, "user_id");
        JsonObject compOff = find(store, userId, StubServer.text(body, "id"));
        if (compOff == null) {
            return StubServer.basic(false, "Comp-off request not found");
        }
        int taken = 0;
        int remaining = 0;
        for (JsonObject other : store.compOffs) {
            if (StubServer.text(other, "user_id").equals(userId) && StubServer.text(other, "status").equals("Approved")) {
                if (StubServer.text(other, "used_by_leave_id").isEmpty()) {
                    remaining++;
                } else {
                    taken++;
                }
            }
        }
        String status = StubServer.text(compOff, "status");
        JsonObject reply = StubServer.basic(true, "");
        reply.addProperty("id", StubServer.text(compOff, "id"));
        reply.addProperty("user_name", store.userById(userId).user_name);
        reply.addProperty("compoff_name", "Comp Off");
        reply.addProperty("no_of_days", StubServer.text(compOff, "no_of_days"));
        reply.addProperty("from", StubServer.text(compOff, "co_date"));
        reply.addProperty("remark", StubServer.text(compOff, "emp_remarks"));
        reply.addProperty("comp_status", status);
        reply.addProperty("taken_compoff", String.valueOf(taken));
        reply.addProperty("remaining_compoff", String.valueOf(remaining));
        reply.addProperty("button_status", status.equals("Pending") ? 3 : 0);
        return reply;
    }

    /** Body {user_id (the requester), id, reason, compoff_status, manager_id}: decides a Pending request. */
    private static Object decide(Store store, JsonObject body) {
        JsonObject compOff = find(store, StubServer.text(body, "user_id"), StubServer.text(body, "id"));
        if (compOff == null) {
            return StubServer.basic(false, "Comp-off request not found");
        }
        if (!StubServer.text(compOff, "status").equals("Pending")) {
            return StubServer.basic(false, "This comp-off is already " + StubServer.text(compOff, "status").toLowerCase());
        }
        String status = StubServer.text(body, "compoff_status");
        compOff.addProperty("status", status);
        compOff.addProperty("approver_id", StubServer.text(body, "manager_id"));
        compOff.addProperty("reason", StubServer.text(body, "reason"));
        return StubServer.basic(true, "Comp-off " + status.toLowerCase());
    }
}
