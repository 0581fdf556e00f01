/*
 * Part of the stand-in for the app's backend HTTP server: the dashboards' filter lists and charts
 * (reference/server-api.md §2.10 and §2.11).
 */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.time.Duration;
import java.time.LocalDate;
import java.time.LocalTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;

/**
 * Dashboards. Every chart body is {fromDate, toDate, org_id} and every chart is computed from the
 * stored rows of the organisation's users: one row a day from fromDate to toDate for the series
 * over time, one row a type for the breakdowns (types with nothing in the range left out). Counts
 * and amounts go back as decimal strings in the list "chart". Another org_id gets nothing.
 */
final class DashboardRoutes {

    private static final DateTimeFormatter SHIFT_TIME = DateTimeFormatter.ofPattern("hh:mm a", Locale.ENGLISH);

    private DashboardRoutes() {
    }

    static void register(StubServer server, Store store) {
        server.get("/api/v1/getUserType", body -> list("userType", store.userTypes));
        server.get("/api/v1/getLocation", body -> list("location", store.locations));
        server.get("/api/v1/getBusinessUnit", body -> list("businssUnit", store.businessUnits));
        server.post("/api/v1/getAttendanceChartData", body -> attendance(store, body));
        server.post("/api/v1/getGeoFenceChartData", body -> geoFence(store, body));
        server.post("/api/v1/getLeaveChartData", body -> leaves(store, body));
        server.post("/api/v1/getClaimsCategorySnapshotChartData", body -> claimCategories(store, body));
        server.post("/api/v1/getClaimsCategoryTrendsChartData", body -> claimTrends(store, body));
        server.post("/api/v1/getInTimeChartData", body -> inTimes(store, body));
        server.post("/api/v1/getOutTimeChartData", body -> outTimes(store, body));
        server.post("/api/v1/getTripsChartData", body -> trips(store, body));
        server.post("/api/v1/getCommuteTypeChartData", body -> commuteTypes(store, body));
    }

    private static Object list(String key, List<JsonObject> rows) {
        JsonObject reply = new JsonObject();
        reply.addProperty("status", true);
        JsonArray array = new JsonArray();
        rows.forEach(array::add);
        reply.add(key, array);
        return reply;
    }

    /** {Date, Present, Total} a day, and in onLeave {Date, OnLeave}: users checked in, all users, users on approved leave. */
    private static Object attendance(Store store, JsonObject body) {
        Set<String> members = members(store, body);
        JsonArray chart = new JsonArray();
        JsonArray onLeave = new JsonArray();
        for (String day : days(body)) {
            chart.add(row("Date", day, "Present", checkIns(store, members, day).size(), "Total", members.size()));
            onLeave.add(row("Date", day, "OnLeave", leavesOn(store, members, day, null)));
        }
        JsonObject reply = chart(chart);
        reply.add("onLeave", onLeave);
        return reply;
    }

    /** {Date, Within, Outside} a day: check-ins inside and outside the geofence. */
    private static Object geoFence(Store store, JsonObject body) {
        Set<String> members = members(store, body);
        JsonArray chart = new JsonArray();
        for (String day : days(body)) {
            int within = 0;
            List<JsonObject> checkIns = checkIns(store, members, day);
            for (JsonObject row : checkIns) {
                if (StubServer.text(row, "fence").equals("Within")) {
                    within++;
                }
            }
            chart.add(row("Date", day, "Within", within, "Outside", checkIns.size() - within));
        }
        return chart(chart);
    }

    /** {Date, Type, value} a day and leave type: users on approved leave of that type. */
    private static Object leaves(Store store, JsonObject body) {
        Set<String> members = members(store, body);
        JsonArray chart = new JsonArray();
        for (String day : days(body)) {
            for (JsonObject type : store.leaveTypes) {
                int count = leavesOn(store, members, day, StubServer.text(type, "lt_id"));
                if (count > 0) {
                    chart.add(row("Date", day, "Type", StubServer.text(type, "lt_name"), "value", count));
                }
            }
        }
        return chart(chart);
    }

    /** {Type, value} a claim category: the amount of its items in approved and pending claims of the range. */
    private static Object claimCategories(Store store, JsonObject body) {
        Set<String> claimIds = new HashSet<>();
        for (JsonObject claim : claims(store, body)) {
            claimIds.add(StubServer.text(claim, "emp_clm_id"));
        }
        JsonArray chart = new JsonArray();
        for (JsonObject category : store.claimCategories) {
            BigDecimal amount = itemsAmount(store, claimIds, StubServer.text(category, "rem_cat_id"));
            if (amount.signum() > 0) {
                chart.add(row("Type", StubServer.text(category, "rem_cat_name"), "value", amount));
            }
        }
        return chart(chart);
    }

    /** {Date, Approved, Pending} a day: the amounts of the approved and the pending claims of that date. */
    private static Object claimTrends(Store store, JsonObject body) {
        List<JsonObject> claims = claims(store, body);
        JsonArray chart = new JsonArray();
        for (String day : days(body)) {
            BigDecimal approved = BigDecimal.ZERO;
            BigDecimal pending = BigDecimal.ZERO;
            for (JsonObject claim : claims) {
                if (StubServer.text(claim, "emp_clm_date").equals(day)) {
                    BigDecimal amount = itemsAmount(store, Collections.singleton(StubServer.text(claim, "emp_clm_id")), null);
                    if (StubServer.text(claim, "status").equals("Approved")) {
                        approved = approved.add(amount);
                    } else {
                        pending = pending.add(amount);
                    }
                }
            }
            chart.add(row("Date", day, "Approved", approved, "Pending", pending));
        }
        return chart(chart);
    }

    /** {Date, OnTime, Early, Late} a day: check-ins marked late, before the shift start, and the rest. */
    private static Object inTimes(Store store, JsonObject body) {
        Set<String> members = members(store, body);
        LocalTime shiftStart = LocalTime.parse(store.org.shift_start_time, SHIFT_TIME);
        JsonArray chart = new JsonArray();
        for (String day : days(body)) {
            int early = 0;
            int late = 0;
            List<JsonObject> checkIns = checkIns(store, members, day);
            for (JsonObject row : checkIns) {
                if (StubServer.text(row, "late").equals("1")) {
                    late++;
                } else if (LocalTime.parse(StubServer.text(row, "in_at")).isBefore(shiftStart)) {
                    early++;
                }
            }
            chart.add(row("Date", day, "OnTime", checkIns.size() - early - late, "Early", early, "Late", late));
        }
        return chart(chart);
    }

    /**
     * {Date, OnTime, Early, Late} a day: check-outs before the shift end, later than the check-in
     * tolerance after it, and the rest.
     */
    private static Object outTimes(Store store, JsonObject body) {
        Set<String> members = members(store, body);
        LocalTime shiftEnd = LocalTime.parse(store.org.shift_end_time, SHIFT_TIME);
        LocalTime shiftStart = LocalTime.parse(store.org.shift_start_time, SHIFT_TIME);
        LocalTime lateAfter = shiftEnd.plus(Duration.between(shiftStart, LocalTime.parse(store.org.tolrence_checkin_time)));
        JsonArray chart = new JsonArray();
        for (String day : days(body)) {
            int onTime = 0;
            int early = 0;
            int late = 0;
            for (JsonObject row : checkIns(store, members, day)) {
                String out = StubServer.text(row, "out_at");
                if (out.isEmpty()) {
                    continue;
                }
                LocalTime time = LocalTime.parse(out);
                if (time.isBefore(shiftEnd)) {
                    early++;
                } else if (time.isAfter(lateAfter)) {
                    late++;
                } else {
                    onTime++;
                }
            }
            chart.add(row("Date", day, "OnTime", onTime, "Early", early, "Late", late));
        }
        return chart(chart);
    }

    /** {Date, Trip, NonTrip} a day: users with a trip that day and the other users. */
    private static Object trips(Store store, JsonObject body) {
        Set<String> members = members(store, body);
        JsonArray chart = new JsonArray();
        for (String day : days(body)) {
            Set<String> travellers = new HashSet<>();
            for (JsonObject trip : store.trips) {
                if (members.contains(StubServer.text(trip, "user_id")) && StubServer.text(trip, "date").equals(day)) {
                    travellers.add(StubServer.text(trip, "user_id"));
                }
            }
            chart.add(row("Date", day, "Trip", travellers.size(), "NonTrip", members.size() - travellers.size()));
        }
        return chart(chart);
    }

    /** {Type, value} a trip type: the trips of the range by that mode of commute. */
    private static Object commuteTypes(Store store, JsonObject body) {
        Set<String> members = members(store, body);
        List<String> days = days(body);
        JsonArray chart = new JsonArray();
        for (JsonObject type : store.tripTypes) {
            int count = 0;
            for (JsonObject trip : store.trips) {
                if (members.contains(StubServer.text(trip, "user_id")) && days.contains(StubServer.text(trip, "date"))
                        && StubServer.text(trip, "trip_type").equals(StubServer.text(type, "trip_type_name"))) {
                    count++;
                }
            }
            if (count > 0) {
                chart.add(row("Type", StubServer.text(type, "trip_type_name"), "value", count));
            }
        }
        return chart(chart);
    }

    /** The user ids of the organisation in the body; none for another organisation. */
    private static Set<String> members(Store store, JsonObject body) {
        Set<String> ids = new HashSet<>();
        if (StubServer.text(body, "org_id").equals(store.org.org_id)) {
            for (Store.User user : store.users) {
                ids.add(user.user_id);
            }
        }
        return ids;
    }

    /** Every date from fromDate to toDate, yyyy-MM-dd. */
    private static List<String> days(JsonObject body) {
        List<String> days = new ArrayList<>();
        LocalDate to = LocalDate.parse(StubServer.text(body, "toDate"));
        for (LocalDate day = LocalDate.parse(StubServer.text(body, "fromDate")); !day.isAfter(to); day = day.plusDays(1)) {
            days.add(day.toString());
        }
        return days;
    }

    /** The members' attendance rows of day with a check-in. */
    private static List<JsonObject> checkIns(Store store, Set<String> members, String day) {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject row : store.attendance) {
            if (members.contains(StubServer.text(row, "user_id")) && StubServer.text(row, "date").equals(day)
                    && !StubServer.text(row, "in_at").isEmpty()) {
                rows.add(row);
            }
        }
        return rows;
    }

    /** Members on approved leave on day, of leave type ltId (any type when null). */
    private static int leavesOn(Store store, Set<String> members, String day, String ltId) {
        Set<String> users = new HashSet<>();
        for (JsonObject leave : store.leaveRequests) {
            if (members.contains(StubServer.text(leave, "user_id"))
                    && StubServer.text(leave, "status").equals("Approved")
                    && (ltId == null || StubServer.text(leave, "lt_id").equals(ltId))
                    && StubServer.text(leave, "from").compareTo(day) <= 0
                    && StubServer.text(leave, "to").compareTo(day) >= 0) {
                users.add(StubServer.text(leave, "user_id"));
            }
        }
        return users.size();
    }

    /** The members' approved and pending claims dated in the range. */
    private static List<JsonObject> claims(Store store, JsonObject body) {
        Set<String> members = members(store, body);
        List<String> days = days(body);
        List<JsonObject> claims = new ArrayList<>();
        for (JsonObject claim : store.claims) {
            String status = StubServer.text(claim, "status");
            if (members.contains(StubServer.text(claim, "user_id")) && days.contains(StubServer.text(claim, "emp_clm_date"))
                    && (status.equals("Approved") || status.equals("Pending"))) {
                claims.add(claim);
            }
        }
        return claims;
    }

    /** The amount of the items of those claims, of claim category remCatId (any when null). */
    private static BigDecimal itemsAmount(Store store, Set<String> claimIds, String remCatId) {
        BigDecimal amount = BigDecimal.ZERO;
        for (JsonObject item : store.claimItems) {
            if (claimIds.contains(StubServer.text(item, "emp_clm_id"))
                    && (remCatId == null || StubServer.text(item, "rem_cat_id").equals(remCatId))) {
                amount = amount.add(new BigDecimal(StubServer.text(item, "reimb_item_amt")));
            }
        }
        return amount;
    }

    /** A chart row from key, value pairs; numbers become plain decimal strings. */
    private static JsonObject row(Object... pairs) {
        JsonObject row = new JsonObject();
        for (int i = 0; i < pairs.length; i += 2) {
            Object value = pairs[i + 1];
            row.addProperty((String) pairs[i], value instanceof BigDecimal
                    ? ((BigDecimal) value).stripTrailingZeros().toPlainString() : String.valueOf(value));
        }
        return row;
    }

    private static JsonObject chart(JsonArray chart) {
        JsonObject reply = new JsonObject();
        reply.addProperty("status", true);
        reply.add("chart", chart);
        return reply;
    }
}
