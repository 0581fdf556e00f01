/*
 * Part of the stand-in for the app's backend HTTP server: leaves (reference/server-api.md §2.4) and
 * the month and year lists the log and manager screens filter by (§2.10).
 */
package stubserver;

import static stubserver.StubServer.basic;
import static stubserver.StubServer.text;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.time.LocalDate;
import java.time.format.DateTimeParseException;
import java.time.temporal.ChronoUnit;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Leave balances, requests and the manager's decisions. A balance is per user and leave type: the
 * yearly allocation (for the comp-off type, the user's approved comp-offs), less the days of
 * approved and pending requests. Half-day flags are 1 for a half day.
 */
final class LeaveRoutes {

    private LeaveRoutes() {
    }

    static void register(StubServer server, Store store) {
        server.post("/api/v1/getuserstotalandpendingleaves", body -> balances(store, body));
        server.post("/api/v1/getUserCompoffRequest", body -> unusedCompOffs(store, body));
        server.post("/api/v1/applyleave", body -> apply(store, body));
        server.post("/api/v1/getusersleavesformonthandyear", body -> log(store, body));
        server.post("/api/v1/leaverequestsformanager", body -> teamRequests(store, body));
        server.post("/api/v1/leaverequestsdetails", body -> details(store, body));
        server.post("/api/v1/approveorrejectleave", body -> decide(store, body));
    }

    /** Body {user_id}: per leave type this year the days given, taken (approved) and left (pending_leaves). */
    private static Object balances(Store store, JsonObject body) {
        String userId = text(body, "user_id");
        JsonArray list = new JsonArray();
        for (JsonObject type : store.leaveTypes) {
            double[] balance = balance(store, userId, type, Store.today().substring(0, 4));
            JsonObject row = new JsonObject();
            row.addProperty("lt_id", text(type, "lt_id"));
            row.addProperty("lt_name", text(type, "lt_name"));
            row.addProperty("is_compoff", text(type, "is_compoff"));
            row.addProperty("total_leaves", days(balance[0]));
            row.addProperty("taken_leaves", days(balance[1]));
            row.addProperty("pending_leaves", days(balance[0] - balance[1] - balance[2]));
            list.add(row);
        }
        JsonObject reply = basic(true, "");
        reply.add("leaves_list", list);
        return reply;
    }

    /** Body {user_id}: the user's approved comp-offs that no leave uses yet. */
    private static Object unusedCompOffs(Store store, JsonObject body) {
        JsonArray dates = new JsonArray();
        for (JsonObject compOff : store.compOffs) {
            if (usable(compOff, text(body, "user_id"))) {
                JsonObject row = new JsonObject();
                row.addProperty("id", text(compOff, "id"));
                row.addProperty("co_date", text(compOff, "co_date"));
                dates.add(row);
            }
        }
        return listReply(dates.size() > 0, "compoff_dates", dates);
    }

    /**
     * Body {user_id, lt_id, emp_lvreq_from, emp_lvreq_from_half_or_full_day, emp_lvreq_to,
     * emp_lvreq_to_half_or_full_day, emp_lvreq_remark, compoffId}: stores a pending request when its
     * days fit the balance. The comp-off type needs an unused approved comp-off, which it then uses.
     */
    private static Object apply(Store store, JsonObject body) {
        String userId = text(body, "user_id");
        JsonObject type = find(store.leaveTypes, "lt_id", text(body, "lt_id"));
        if (type == null) {
            return basic(false, "Select a leave type");
        }
        LocalDate from;
        LocalDate to;
        try {
            from = LocalDate.parse(text(body, "emp_lvreq_from"));
            to = LocalDate.parse(text(body, "emp_lvreq_to"));
        } catch (DateTimeParseException e) {
            return basic(false, "Enter valid dates");
        }
        if (to.isBefore(from)) {
            return basic(false, "End date should be greater than Start Date");
        }
        String fromHalf = text(body, "emp_lvreq_from_half_or_full_day");
        String toHalf = text(body, "emp_lvreq_to_half_or_full_day");
        double days = numberOfDays(from, fromHalf.equals("1"), to, toHalf.equals("1"));
        JsonObject compOff = null;
        if (text(type, "is_compoff").equals("1")) {
            compOff = find(store.compOffs, "id", text(body, "compoffId"));
            if (compOff == null || !usable(compOff, userId)) {
                return basic(false, "Select an approved comp-off");
            }
        }
        double[] balance = balance(store, userId, type, String.valueOf(from.getYear()));
        double left = balance[0] - balance[1] - balance[2];
        if (days > left) {
            return basic(false, "Only " + days(left) + " days of " + text(type, "lt_name") + " left");
        }
        String id = nextId(store.leaveRequests);
        JsonObject request = new JsonObject();
        request.addProperty("emp_lvreq_id", id);
        request.addProperty("user_id", userId);
        request.addProperty("lt_id", text(type, "lt_id"));
        request.addProperty("from", from.toString());
        request.addProperty("from_half", fromHalf);
        request.addProperty("to", to.toString());
        request.addProperty("to_half", toHalf);
        request.addProperty("no_of_days", days);
        request.addProperty("remark", text(body, "emp_lvreq_remark"));
        request.addProperty("compoff_id", compOff == null ? "" : text(compOff, "id"));
        request.addProperty("status", "Pending");
        request.addProperty("approver_id", "");
        request.addProperty("reason", "");
        request.addProperty("created_at", Store.today());
        request.addProperty("decided_at", "");
        store.leaveRequests.add(request);
        if (compOff != null) {
            compOff.addProperty("used_by_leave_id", id);
        }
        return basic(true, "Leave request submitted");
    }

    /** Body {user_id, month, year}: the user's requests with a day in that month of that year. */
    private static Object log(Store store, JsonObject body) {
        JsonArray log = new JsonArray();
        for (JsonObject request : store.leaveRequests) {
            if (text(request, "user_id").equals(text(body, "user_id"))
                    && inPeriod(request, text(body, "month"), text(body, "year"))) {
                JsonObject row = new JsonObject();
                row.addProperty("emp_lvreq_id", text(request, "emp_lvreq_id"));
                row.addProperty("lt_name", typeName(store, request));
                row.addProperty("emp_lvreq_no_of_days", daysText(request));
                row.addProperty("no_of_days", text(request, "no_of_days"));
                row.addProperty("start_date", text(request, "from"));
                row.addProperty("start_date_half_full_day", halfOrFull(text(request, "from_half")));
                row.addProperty("end_date", text(request, "to"));
                row.addProperty("end_date_half_full_day", halfOrFull(text(request, "to_half")));
                row.addProperty("emp_lvreq_status", text(request, "status"));
                row.addProperty("color", color(request));
                row.add("leave_dates", leaveDates(request));
                log.add(row);
            }
        }
        JsonObject reply = basic(log.size() > 0, log.size() > 0 ? "" : "No leaves in this month");
        reply.add("leave_log", log);
        return reply;
    }

    /**
     * Body {user_id: the manager, month, year, leave_status}: the reportees' requests with that
     * status and a day in the period; month "" and year "" mean any.
     */
    private static Object teamRequests(Store store, JsonObject body) {
        Set<String> team = new HashSet<>();
        for (Store.User user : store.reportees(text(body, "user_id"))) {
            team.add(user.user_id);
        }
        JsonArray list = new JsonArray();
        for (JsonObject request : store.leaveRequests) {
            if (team.contains(text(request, "user_id"))
                    && text(request, "status").equals(text(body, "leave_status"))
                    && inPeriod(request, text(body, "month"), text(body, "year"))) {
                JsonObject row = new JsonObject();
                row.addProperty("user_id", text(request, "user_id"));
                row.addProperty("emp_lvreq_id", text(request, "emp_lvreq_id"));
                row.addProperty("user_name", store.userById(text(request, "user_id")).user_name);
                row.addProperty("lt_name", typeName(store, request));
                row.addProperty("emp_lvreq_no_of_days", daysText(request));
                row.addProperty("emp_lvreq_from", text(request, "from"));
                row.addProperty("emp_lvreq_to", text(request, "to"));
                row.addProperty("emp_lvreq_status", text(request, "status"));
                row.addProperty("color", color(request));
                list.add(row);
            }
        }
        return listReply(list.size() > 0, "leave_requests", list);
    }

    /**
     * Body {user_id: the requester, emp_lvreq_id}: one request with the requester's balance of its
     * type in its year; both buttons (3) while it is pending, none (0) once decided.
     */
    private static Object details(Store store, JsonObject body) {
        JsonObject request = request(store, body);
        if (request == null) {
            return basic(false, "Leave request not found");
        }
        double[] balance = balance(store, text(request, "user_id"), find(store.leaveTypes, "lt_id", text(request, "lt_id")),
                text(request, "from").substring(0, 4));
        JsonObject reply = basic(true, "");
        reply.addProperty("emp_lvreq_id", text(request, "emp_lvreq_id"));
        reply.addProperty("user_name", store.userById(text(request, "user_id")).user_name);
        reply.addProperty("lt_name", typeName(store, request));
        reply.addProperty("emp_lvreq_no_of_days", daysText(request));
        reply.addProperty("emp_lvreq_from", text(request, "from"));
        reply.addProperty("emp_lvreq_to", text(request, "to"));
        reply.addProperty("emp_lvreq_remark", text(request, "remark"));
        reply.addProperty("emp_lvreq_status", text(request, "status"));
        reply.addProperty("button_status", text(request, "status").equals("Pending") ? 3 : 0);
        reply.addProperty("taken_leaves", days(balance[1]));
        reply.addProperty("remaining_leaves", days(balance[0] - balance[1] - balance[2]));
        return reply;
    }

    /**
     * Body {user_id, emp_lvreq_id, reason, leave_status, manager_id}: decides a pending request
     * once. A rejection needs a reason and frees the comp-off the request used.
     */
    private static Object decide(Store store, JsonObject body) {
        JsonObject request = request(store, body);
        String decision = text(body, "leave_status");
        if (request == null) {
            return basic(false, "Leave request not found");
        }
        if (!text(request, "status").equals("Pending")) {
            return basic(false, "This leave request is already " + text(request, "status"));
        }
        if (!decision.equals("Approved") && !decision.equals("Rejected")) {
            return basic(false, "Unknown decision");
        }
        if (decision.equals("Rejected") && text(body, "reason").isEmpty()) {
            return basic(false, "A reason is needed to reject");
        }
        request.addProperty("status", decision);
        request.addProperty("approver_id", text(body, "manager_id"));
        request.addProperty("reason", text(body, "reason"));
        request.addProperty("decided_at", Store.today());
        if (decision.equals("Rejected")) {
            for (JsonObject compOff : store.compOffs) {
                if (text(compOff, "used_by_leave_id").equals(text(request, "emp_lvreq_id"))) {
                    compOff.addProperty("used_by_leave_id", "");
                }
            }
        }
        return basic(true, "Leave request " + decision);
    }

    private static JsonObject listReply(boolean status, String key, JsonArray list) {
        JsonObject reply = new JsonObject();
        reply.addProperty("status", status);
        reply.add(key, list);
        return reply;
    }

    /** {given, approved, pending} days of the user's type in year (any year for the comp-off type). */
    private static double[] balance(Store store, String userId, JsonObject type, String year) {
        String ltId = text(type, "lt_id");
        boolean compOffType = text(type, "is_compoff").equals("1");
        double[] balance = new double[3];
        if (compOffType) {
            for (JsonObject compOff : store.compOffs) {
                if (text(compOff, "user_id").equals(userId) && text(compOff, "status").equals("Approved")) {
                    balance[0] += Double.parseDouble(text(compOff, "no_of_days"));
                }
            }
        } else {
            for (JsonObject allocation : store.leaveAllocations) {
                if (text(allocation, "user_id").equals(userId) && text(allocation, "lt_id").equals(ltId)) {
                    balance[0] += Double.parseDouble(text(allocation, "total_leaves"));
                }
            }
        }
        for (JsonObject request : store.leaveRequests) {
            if (text(request, "user_id").equals(userId) && text(request, "lt_id").equals(ltId)
                    && (compOffType || text(request, "from").startsWith(year))) {
                if (text(request, "status").equals("Approved")) {
                    balance[1] += Double.parseDouble(text(request, "no_of_days"));
                } else if (text(request, "status").equals("Pending")) {
                    balance[2] += Double.parseDouble(text(request, "no_of_days"));
                }
            }
        }
        return balance;
    }

    /** Days from from to to, both counted, less half a day for each half-day end; a single day is half if either is. */
    private static double numberOfDays(LocalDate from, boolean fromHalf, LocalDate to, boolean toHalf) {
        if (from.equals(to)) {
            return fromHalf || toHalf ? 0.5 : 1;
        }
        return ChronoUnit.DAYS.between(from, to) + 1 - (fromHalf ? 0.5 : 0) - (toHalf ? 0.5 : 0);
    }

    private static boolean usable(JsonObject compOff, String userId) {
        return text(compOff, "user_id").equals(userId) && text(compOff, "status").equals("Approved")
                && text(compOff, "used_by_leave_id").isEmpty();
    }

    private static boolean inPeriod(JsonObject request, String month, String year) {
        LocalDate to = LocalDate.parse(text(request, "to"));
        for (LocalDate day = LocalDate.parse(text(request, "from")); !day.isAfter(to); day = day.plusDays(1)) {
            if ((month.isEmpty() || month.equals(String.valueOf(day.getMonthValue())))
                    && (year.isEmpty() || year.equals(String.valueOf(day.getYear())))) {
                return true;
            }
        }
        return false;
    }

    /** Each day of the request, its first and last day half when so flagged. */
    private static JsonArray leaveDates(JsonObject request) {
        LocalDate from = LocalDate.parse(text(request, "from"));
        LocalDate to = LocalDate.parse(text(request, "to"));
        JsonArray dates = new JsonArray();
        for (LocalDate day = from; !day.isAfter(to); day = day.plusDays(1)) {
            boolean half = day.equals(from) && text(request, "from_half").equals("1")
                    || day.equals(to) && text(request, "to_half").equals("1");
            JsonObject row = new JsonObject();
            row.addProperty("leave_date", day.toString());
            row.addProperty("half_full_day", halfOrFull(half ? "1" : "0"));
            dates.add(row);
        }
        return dates;
    }

    private static JsonObject request(Store store, JsonObject body) {
        JsonObject request = find(store.leaveRequests, "emp_lvreq_id", text(body, "emp_lvreq_id"));
        return request != null && text(request, "user_id").equals(text(body, "user_id")) ? request : null;
    }

    private static JsonObject find(List<JsonObject> rows, String key, String value) {
        for (JsonObject row : rows) {
            if (!value.isEmpty() && text(row, key).equals(value)) {
                return row;
            }
        }
        return null;
    }

    private static String nextId(List<JsonObject> requests) {
        int max = 0;
        for (JsonObject request : requests) {
            max = Math.max(max, Integer.parseInt(text(request, "emp_lvreq_id")));
        }
        return String.valueOf(max + 1);
    }

    private static String typeName(Store store, JsonObject request) {
        return text(find(store.leaveTypes, "lt_id", text(request, "lt_id")), "lt_name");
    }

    private static String daysText(JsonObject request) {
        String days = days(Double.parseDouble(text(request, "no_of_days")));
        return days + (days.equals("1") ? " Day" : " Days");
    }

    private static String halfOrFull(String half) {
        return half.equals("1") ? "Half Day" : "Full Day";
    }

    private static String color(JsonObject request) {
        switch (text(request, "status")) {
            case "Approved":
                return "#2E7D32";
            case "Rejected":
                return "#C62828";
            default:
                return "#EF6C00";
        }
    }

    /** 2.0 as "2", 2.5 as "2.5". */
    private static String days(double days) {
        return BigDecimal.valueOf(days).stripTrailingZeros().toPlainString();
    }
}
