/*
 * Part of the stand-in for the app's backend HTTP server: the employee's attendance, place labels,
 * the day's holiday and the GPS trail (reference/server-api.md §2.1, §2.3).
 */
package stubserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.Duration;
import java.time.LocalDate;
import java.time.LocalTime;
import java.time.format.DateTimeFormatter;
import java.util.Locale;

/**
 * Check-in and check-out keep one attendance row a user and day; the log, the check-in state and
 * the regularization the manager decides are read from it. Trail points are stamped with the
 * server's time, the background points with the time the app recorded.
 */
final class AttendanceRoutes {

    /** A label names the places this close to it, in metres. */
    private static final double LABEL_RADIUS_M = 100;
    private static final DateTimeFormatter CLOCK = DateTimeFormatter.ofPattern("HH:mm:ss");
    private static final DateTimeFormatter SHOWN = DateTimeFormatter.ofPattern("hh:mm a", Locale.ENGLISH);
    /** The app's "hh:mm:ss aa" of the trail times it keeps. */
    private static final DateTimeFormatter APP_CLOCK = DateTimeFormatter.ofPattern("hh:mm:ss a", Locale.ENGLISH);

    private AttendanceRoutes() {
    }

    static void register(StubServer server, Store store) {
        server.post("/api/v1/userattendancedata", body -> requirement(store, body));
        server.post("/api/v1/getGeoCheck", body -> StubServer.basic(true,
                String.valueOf(withinFence(store, StubServer.text(body, "att_lat"), StubServer.text(body, "att_long")))));
        server.post("/api/v1/attendance", body -> attendance(store, body));
        server.post("/api/v1/getLabel", body -> label(store, body));
        server.post("/api/v1/postAttendanceLabel", body -> addLabel(store, body));
        server.post("/api/v1/getLeaveNotification", body -> dayNotice(store, body));
        server.post("/api/v1/getattendancelog", body -> log(store, body));
        server.post("/api/v1/addmaintrail", body -> addTrailPoint(store, body));
        server.post("/api/v1/addsubtrail1", body -> addSubTrail(store, body));
    }

    /** The user's attendance row of date (yyyy-MM-dd), or null. */
    private static JsonObject dayRow(Store store, String userId, String date) {
        for (JsonObject row : store.attendance) {
            if (StubServer.text(row, "user_id").equals(userId) && StubServer.text(row, "date").equals(date)) {
                return row;
            }
        }
        return null;
    }

    private static boolean checkedIn(JsonObject row) {
        return row != null && !StubServer.text(row, "in_at").isEmpty() && StubServer.text(row, "out_at").isEmpty();
    }

    /** Body {user_id}: the shift rules, the trail settings and today's state. */
    private static Object requirement(Store store, JsonObject body) {
        JsonObject row = dayRow(store, StubServer.text(body, "user_id"), Store.today());
        Store.Org org = store.org;
        JsonObject reply = StubServer.basic(true, "");
        reply.addProperty("shift_start_time", org.shift_start_time);
        reply.addProperty("tolrence_checkin_time", org.tolrence_checkin_time);
        reply.addProperty("is_attendance_exists_today", row != null && !StubServer.text(row, "in_at").isEmpty());
        reply.addProperty("is_checkedin", checkedIn(row));
        reply.addProperty("today", LocalDate.now().format(DateTimeFormatter.ofPattern("EEEE, dd MMM yyyy", Locale.ENGLISH)));
        reply.addProperty("default_frequency", org.default_frequency);
        reply.addProperty("onmove_frequency", org.onmove_frequency);
        reply.addProperty("stationary_frequency", org.stationary_frequency);
        reply.addProperty("onmove_distance", org.onmove_distance);
        reply.addProperty("difference_time", org.difference_time);
        reply.addProperty("stationary_difference_time", org.stationary_difference_time);
        return reply;
    }

    private static boolean withinFence(Store store, String lat, String lng) {
        return metres(store.org.lat, store.org.lng, Double.parseDouble(lat), Double.parseDouble(lng)) <= store.org.radius_m;
    }

    /** Great-circle distance in metres. */
    private static double metres(double lat1, double lng1, double lat2, double lng2) {
        double a = Math.pow(Math.sin(Math.toRadians(lat2 - lat1) / 2), 2) + Math.cos(Math.toRadians(lat1))
                * Math.cos(Math.toRadians(lat2)) * Math.pow(Math.sin(Math.toRadians(lng2 - lng1) / 2), 2);
        return 2 * 6371000 * Math.asin(Math.sqrt(a));
    }

    /**
     * Body {user_id, att_in_out "1"/"0", att_lat, att_long, att_remarks, att_late, approve_status}:
     * checks in (approve_status "1" asks the manager to regularize) or out.
     */
    private static Object attendance(Store store, JsonObject body) {
        String userId = StubServer.text(body, "user_id");
        String lat = StubServer.text(body, "att_lat");
        String lng = StubServer.text(body, "att_long");
        String now = LocalTime.now().format(CLOCK);
        JsonObject row = dayRow(store, userId, Store.today());
        if (StubServer.text(body, "att_in_out").equals("0")) {
            if (!checkedIn(row)) {
                return StubServer.basic(false, "You are not checked in");
            }
            row.addProperty("out_at", now);
            row.addProperty("out_lat", lat);
            row.addProperty("out_lng", lng);
            return StubServer.basic(true, "Checked-Out successfully");
        }
        if (checkedIn(row)) {
            return StubServer.basic(false, "You are already checked in");
        }
        if (row == null) {
            row = new JsonObject();
            row.addProperty("emp_att_dets_id", String.valueOf(store.attendance.size() + 1));
            row.addProperty("user_id", userId);
            row.addProperty("date", Store.today());
            row.addProperty("abscond", false);
            store.attendance.add(row);
        }
        if (!StubServer.text(row, "in_at").isEmpty()) {
            row.addProperty("break_minutes", minutes(row, "break_minutes")
                    + Duration.between(LocalTime.parse(StubServer.text(row, "out_at")), LocalTime.parse(now)).toMinutes());
            row.addProperty("out_at", "");
            return StubServer.basic(true, "Checked-In successfully");
        }
        row.addProperty("in_at", now);
        row.addProperty("in_lat", lat);
        row.addProperty("in_lng", lng);
        row.addProperty("in_address", "");
        row.addProperty("out_at", "");
        row.addProperty("out_lat", "");
        row.addProperty("out_lng", "");
        row.addProperty("late", StubServer.text(body, "att_late"));
        row.addProperty("delay_reason", StubServer.text(body, "att_remarks"));
        row.addProperty("fence", withinFence(store, lat, lng) ? "Within" : "Outside");
        row.addProperty("approve_status", StubServer.text(body, "approve_status").equals("1") ? "1" : "0");
        row.addProperty("break_minutes", 0);
        return StubServer.basic(true, "Checked-In successfully");
    }

    private static long minutes(JsonObject row, String key) {
        JsonElement value = row.get(key);
        return value == null ? 0 : value.getAsLong();
    }

    /** Body {user_id, org_id, lat, lon, address}: the organisation's label nearest the position, and the user's status. */
    private static Object label(Store store, JsonObject body) {
        double lat = Double.parseDouble(StubServer.text(body, "lat"));
        double lng = Double.parseDouble(StubServer.text(body, "lon"));
        JsonObject nearest = null;
        double nearestMetres = LABEL_RADIUS_M;
        for (JsonObject label : store.attendanceLabels) {
            double distance = metres(lat, lng, Double.parseDouble(StubServer.text(label, "co_lat")),
                    Double.parseDouble(StubServer.text(label, "co_long")));
            if (StubServer.text(label, "org_id").equals(StubServer.text(body, "org_id")) && distance <= nearestMetres) {
                nearest = label;
                nearestMetres = distance;
            }
        }
        Store.User user = store.userById(StubServer.text(body, "user_id"));
        JsonObject reply = StubServer.basic(true, "");
        reply.addProperty("loc_label", nearest == null ? "" : StubServer.text(nearest, "loc_label"));
        reply.addProperty("co_lat", nearest == null ? "" : StubServer.text(nearest, "co_lat"));
        reply.addProperty("co_long", nearest == null ? "" : StubServer.text(nearest, "co_long"));
        reply.addProperty("user_status", user == null ? "Inactive" : user.user_status);
        reply.addProperty("enterprise", user == null ? "0" : user.enterprise);
        return reply;
    }

    /** Body {user_id, org_id, co_lat, co_long, loc_label, date, address}: names the place, while checked in. */
    private static Object addLabel(Store store, JsonObject body) {
        if (!checkedIn(dayRow(store, StubServer.text(body, "user_id"), Store.today()))) {
            return StubServer.basic(false, "Please Check-in to add label");
        }
        JsonObject label = new JsonObject();
        label.addProperty("id", String.valueOf(store.attendanceLabels.size() + 1));
        for (String key : new String[]{"user_id", "org_id", "loc_label", "co_lat", "co_long", "address", "date"}) {
            label.addProperty(key, StubServer.text(body, key));
        }
        store.attendanceLabels.add(label);
        return StubServer.basic(true, "Label added successfully");
    }

    /**
     * Body {user_id}: today's holiday name in tolrence_checkin_time ("" on a working day), and
     * "COMPOFF" in shift_start_time once the user has raised a comp-off for today.
     */
    private static Object dayNotice(Store store, JsonObject body) {
        String holiday = "";
        for (JsonObject row : store.holidays) {
            if (StubServer.text(row, "date").equals(Store.today())) {
                holiday = StubServer.text(row, "name");
            }
        }
        String marker = "";
        for (JsonObject compOff : store.compOffs) {
            if (StubServer.text(compOff, "user_id").equals(StubServer.text(body, "user_id"))
                    && StubServer.text(compOff, "co_date").equals(Store.today())) {
                marker = "COMPOFF";
            }
        }
        JsonObject reply = StubServer.basic(true, "");
        reply.addProperty("shift_start_time", marker);
        reply.addProperty("tolrence_checkin_time", holiday);
        return reply;
    }

    /** Body {user_id, date (yyyy-MM-dd, or unpadded)}: the day's record; status false without a check-in. */
    private static Object log(Store store, JsonObject body) {
        String date = LocalDate.parse(StubServer.text(body, "date"), DateTimeFormatter.ofPattern("yyyy-M-d")).toString();
        JsonObject row = dayRow(store, StubServer.text(body, "user_id"), date);
        boolean present = row != null && !StubServer.text(row, "in_at").isEmpty();
        JsonObject reply = StubServer.basic(present, present ? "" : "No attendance on this day");
        String in = present ? StubServer.text(row, "in_at") : "";
        String out = present ? StubServer.text(row, "out_at") : "";
        reply.addProperty("check_in_time", present ? LocalTime.parse(in).format(SHOWN) : "");
        reply.addProperty("check_out_time", out.isEmpty() ? "" : LocalTime.parse(out).format(SHOWN));
        String end = !out.isEmpty() ? out : date.equals(Store.today()) ? LocalTime.now().format(CLOCK) : in;
        reply.addProperty("worked_hours", present ? hours(Duration.between(LocalTime.parse(in), LocalTime.parse(end)).toMinutes()
                - minutes(row, "break_minutes")) : "");
        reply.addProperty("break_hours", present ? hours(minutes(row, "break_minutes")) : "");
        reply.addProperty("location", present ? StubServer.text(row, "fence") : "");
        reply.addProperty("delay_reason", present ? StubServer.text(row, "delay_reason") : "");
        String approval = present ? StubServer.text(row, "approve_status") : "";
        reply.addProperty("regStatus", approval.equals("1") ? "Pending" : approval.equals("2") ? "Approved"
                : approval.equals("3") ? "Rejected" : present ? "Not Required" : "");
        reply.addProperty("abscond_status", ManagerAttendanceRoutes.isReported(store, StubServer.text(body, "user_id"))
                || row != null && row.has("abscond") && row.get("abscond").getAsBoolean());
        return reply;
    }

    private static String hours(long minutes) {
        return String.format(Locale.ENGLISH, "%02d:%02d hrs", minutes / 60, minutes % 60);
    }

    /** Body {user_id, emp_trl_lat, emp_trl_long, emp_trl_location, emp_trl_flg, emp_app_sts}. */
    private static Object addTrailPoint(Store store, JsonObject body) {
        store.trailPoints.add(trailPoint(store, StubServer.text(body, "user_id"), LocalTime.now().format(CLOCK),
                StubServer.text(body, "emp_trl_lat"), StubServer.text(body, "emp_trl_long"),
                StubServer.text(body, "emp_trl_location"), StubServer.text(body, "emp_trl_flg"), StubServer.text(body, "emp_app_sts")));
        return StubServer.basic(true, "Trail updated");
    }

    /** Body {user_id, latitudes, longitudes, time}: comma-separated lists of equal length, one entry a GPS fix. */
    private static Object addSubTrail(Store store, JsonObject body) {
        String latitudes = StubServer.text(body, "latitudes");
        if (latitudes.isEmpty()) {
            return StubServer.basic(true, "No trail points");
        }
        String[] lats = latitudes.split(",");
        String[] lngs = StubServer.text(body, "longitudes").split(",");
        String[] times = StubServer.text(body, "time").split(",");
        for (int i = 0; i < lats.length; i++) {
            store.trailPoints.add(trailPoint(store, StubServer.text(body, "user_id"),
                    LocalTime.parse(times[i], APP_CLOCK).format(CLOCK), lats[i], lngs[i], "", "TRAIL", "ACTIVE"));
        }
        return StubServer.basic(true, lats.length + " trail points added");
    }

    private static JsonObject trailPoint(Store store, String userId, String time, String lat, String lng, String location,
                                         String flag, String status) {
        JsonObject point = new JsonObject();
        point.addProperty("emp_trl_id", String.valueOf(store.trailPoints.size() + 1));
        point.addProperty("user_id", userId);
        point.addProperty("emp_trl_date", Store.today());
        point.addProperty("emp_trl_time", time);
        point.addProperty("lat", lat);
        point.addProperty("lng", lng);
        point.addProperty("emp_trl_location", location);
        point.addProperty("emp_trl_flg", flag);
        point.addProperty("emp_app_sts", status);
        return point;
    }
}
