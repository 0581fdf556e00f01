/*
 * Part of the stand-in for the app's backend HTTP server: the manager's attendance screens
 * (reference/server-api.md §2.2) and the day log of #12.
 */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.time.Duration;
import java.time.LocalDate;
import java.time.LocalTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.List;

/**
 * A manager's view of the reportees' attendance rows: the day's status of each reportee, the team
 * counts of those statuses, one reportee's day log, the absconding report and the regularization
 * of check-ins made outside the geofence. Dates may come unpadded (yyyy-M-d).
 */
final class ManagerAttendanceRoutes {

    private static final DateTimeFormatter SENT_DATE = DateTimeFormatter.ofPattern("yyyy-M-d");
    private static final String[] STATUSES = {"Present", "Absent", "On Leave", "Out of Fence"};

    private ManagerAttendanceRoutes() {
    }

    static void register(StubServer server, Store store) {
        server.post("/api/v1/getusersattendancelist", body -> counts(store, body));
        server.post("/api/v1/getusersattendancestatuslist", body -> statuses(store, body));
        server.post("/api/v1/getattendancelog", body -> dayLog(store, StubServer.text(body, "user_id"),
                StubServer.text(body, "date")));
        server.post("/api/v1/getAbscondingStaffInfo", body -> reportAbsconding(store, body));
        server.post("/api/v1/getUserListToManager", body -> pendingCheckIns(store, body));
        server.post("/api/v1/approveOrRejectAttendance", body -> decide(store, body));
    }

    /** Body {user_id:<manager>, date}: how many reportees have each status that day. */
    private static Object counts(Store store, JsonObject body) {
        String day = day(StubServer.text(body, "date"));
        JsonArray counts = new JsonArray();
        for (String title : STATUSES) {
            int count = 0;
            for (Store.User user : store.reportees(StubServer.text(body, "user_id"))) {
                if (status(store, user.user_id, day).equals(title)) {
                    count++;
                }
            }
            JsonObject row = new JsonObject();
            row.addProperty("title", title);
            row.addProperty("count", String.valueOf(count));
            counts.add(row);
        }
        JsonObject reply = new JsonObject();
        reply.addProperty("status", true);
        reply.add("attendance_count", counts);
        return reply;
    }

    /** Body {user_id:<manager>, date}: one row per reportee with the status that day. */
    private static Object statuses(Store store, JsonObject body) {
        String day = day(StubServer.text(body, "date"));
        JsonArray details = new JsonArray();
        for (Store.User user : store.reportees(StubServer.text(body, "user_id"))) {
            JsonObject row = new JsonObject();
            row.addProperty("user_id", user.user_id);
            row.addProperty("user_name", user.user_name);
            row.addProperty("attendance_status", status(store, user.user_id, day));
            row.addProperty("doj", user.user_doj);
            details.add(row);
        }
        JsonObject reply = new JsonObject();
        reply.addProperty("status", true);
        reply.add("attendance_details", details);
        return reply;
    }

    /**
     * The day log (#12) of userId on date: the first check-in, the last check-out, the hours of the
     * closed check-ins and of the breaks between them, and the fence, delay reason and
     * regularization of the first check-in. On a day without attendance, status is false and every
     * text is empty. in_at and out_at are HH:mm.
     */
    public static JsonObject dayLog(Store store, String userId, String date) {
        List<JsonObject> rows = rowsOf(store, userId, day(date));
        JsonObject first = rows.isEmpty() ? new JsonObject() : rows.get(0);
        Duration worked = Duration.ZERO;
        Duration breaks = Duration.ZERO;
        String checkOut = "";
        boolean abscond = isReported(store, userId);
        for (JsonObject row : rows) {
            if (!checkOut.isEmpty()) {
                breaks = breaks.plus(Duration.between(LocalTime.parse(checkOut), LocalTime.parse(StubServer.text(row, "in_at"))));
            }
            checkOut = StubServer.text(row, "out_at");
            if (!checkOut.isEmpty()) {
                worked = worked.plus(Duration.between(LocalTime.parse(StubServer.text(row, "in_at")), LocalTime.parse(checkOut)));
            }
            abscond |= row.has("abscond") && row.get("abscond").getAsBoolean();
        }
        JsonObject reply = new JsonObject();
        reply.addProperty("status", !rows.isEmpty());
        reply.addProperty("check_in_time", StubServer.text(first, "in_at"));
        reply.addProperty("check_out_time", checkOut);
        reply.addProperty("worked_hours", rows.isEmpty() ? "" : hours(worked));
        reply.addProperty("break_hours", rows.isEmpty() ? "" : hours(breaks));
        reply.addProperty("location", StubServer.text(first, "fence"));
        reply.addProperty("delay_reason", StubServer.text(first, "delay_reason"));
        reply.addProperty("regStatus", regStatus(StubServer.text(first, "approve_status")));
        reply.addProperty("abscond_status", abscond);
        return reply;
    }

    /** Body {user_id:<reportee>}: flags the reportee as absconding, once. */
    private static Object reportAbsconding(Store store, JsonObject body) {
        String userId = StubServer.text(body, "user_id");
        String name = store.userById(userId).user_name;
        if (isReported(store, userId)) {
            return StubServer.basic(false, name + " is already reported as absconding");
        }
        JsonObject report = new JsonObject();
        report.addProperty("user_id", userId);
        report.addProperty("date", Store.today());
        store.abscondReports.add(report);
        return StubServer.basic(true, name + " is reported as absconding");
    }

    /** Body {user_id:<manager>, date}: the reportees' check-ins awaiting approval; " " is any day. */
    private static Object pendingCheckIns(Store store, JsonObject body) {
        String date = StubServer.text(body, "date").trim();
        JsonArray message = new JsonArray();
        for (Store.User user : store.reportees(StubServer.text(body, "user_id"))) {
            for (JsonObject row : store.attendance) {
                if (StubServer.text(row, "user_id").equals(user.user_id)
                        && StubServer.text(row, "approve_status").equals("1")
                        && (date.isEmpty() || StubServer.text(row, "date").equals(day(date)))) {
                    JsonObject checkIn = new JsonObject();
                    checkIn.addProperty("emp_att_dets_id", StubServer.text(row, "emp_att_dets_id"));
                    checkIn.addProperty("user_name", user.user_name);
                    checkIn.addProperty("date", StubServer.text(row, "date"));
                    checkIn.addProperty("location", StubServer.text(row, "in_address"));
                    checkIn.addProperty("fence", StubServer.text(row, "fence"));
                    message.add(checkIn);
                }
            }
        }
        JsonObject reply = new JsonObject();
        reply.addProperty("status", message.size() > 0);
        reply.add("message", message);
        return reply;
    }

    /** Body {user_id:<manager>, status:"2"|"3", empAttId}: approves or rejects a reportee's pending check-in. */
    private static Object decide(Store store, JsonObject body) {
        String status = StubServer.text(body, "status");
        for (Store.User user : store.reportees(StubServer.text(body, "user_id"))) {
            for (JsonObject row : store.attendance) {
                if (StubServer.text(row, "emp_att_dets_id").equals(StubServer.text(body, "empAttId"))
                        && StubServer.text(row, "user_id").equals(user.user_id)) {
                    if (!StubServer.text(row, "approve_status").equals("1")) {
                        return StubServer.basic(false, "This attendance is not pending approval");
                    }
                    row.addProperty("approve_status", status);
                    return StubServer.basic(true, "Attendance " + regStatus(status));
                }
            }
        }
        return StubServer.basic(false, "No such attendance of your team");
    }

    /** "Present" or "Out of Fence" by the fence of the day's first check-in, else "On Leave" or "Absent". */
    private static String status(Store store, String userId, String day) {
        List<JsonObject> rows = rowsOf(store, userId, day);
        if (!rows.isEmpty()) {
            return StubServer.text(rows.get(0), "fence").equals("Outside") ? "Out of Fence" : "Present";
        }
        for (JsonObject leave : store.leaveRequests) {
            if (StubServer.text(leave, "user_id").equals(userId)
                    && StubServer.text(leave, "status").equals("Approved")
                    && StubServer.text(leave, "from").compareTo(day) <= 0
                    && StubServer.text(leave, "to").compareTo(day) >= 0) {
                return "On Leave";
            }
        }
        return "Absent";
    }

    private static List<JsonObject> rowsOf(Store store, String userId, String day) {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject row : store.attendance) {
            if (StubServer.text(row, "user_id").equals(userId) && StubServer.text(row, "date").equals(day)) {
                rows.add(row);
            }
        }
        return rows;
    }

    private static boolean isReported(Store store, String userId) {
        for (JsonObject report : store.abscondReports) {
            if (StubServer.text(report, "user_id").equals(userId)) {
                return true;
            }
        }
        return false;
    }

    /** approve_status as the log shows it: "1" Pending, "2" Approved, "3" Rejected, else "". */
    private static String regStatus(String approveStatus) {
        switch (approveStatus) {
            case "1":
                return "Pending";
            case "2":
                return "Approved";
            case "3":
                return "Rejected";
            default:
                return "";
        }
    }

    /** A sent date, padded or not, as yyyy-MM-dd. */
    private static String day(String date) {
        return LocalDate.parse(date, SENT_DATE).toString();
    }

    private static String hours(Duration duration) {
        return String.format("%02d:%02d", duration.toHours(), duration.toMinutes() % 60);
    }
}
