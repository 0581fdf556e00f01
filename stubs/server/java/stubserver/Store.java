/*
 * Part of the stand-in for the app's backend HTTP server: the data it answers from, held in memory
 * and loaded fresh from data.json at each start.
 */
package stubserver;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.reflect.TypeToken;

import java.io.IOException;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.List;

/**
 * In-memory data of the stand-in server. The organisation and users are fixed seed data; the
 * request lists are rows keyed by their wire names (reference/server-api.md §4), seeded from
 * data.json and appended to by the routes. Every row carries user_id, and requests carry status
 * "Pending", "Approved" or "Rejected".
 */
public class Store {

    public Org org;
    public List<User> users;
    /** {id, andata, andate}: announcements of the organisation. */
    public List<JsonObject> announcements;
    /** {user_id, announcement_id}: announcements a user has read. */
    public List<JsonObject> announcementReads;
    /**
     * {emp_lvreq_id, user_id, lt_id, from, from_half, to, to_half, no_of_days, remark, compoff_id,
     * status, approver_id, reason, created_at, decided_at}
     */
    public List<JsonObject> leaveRequests;
    /** {emp_clm_id, user_id, emp_clm_title, emp_clm_date, status, approver_id, emp_clm_appr_comment, created_at} */
    public List<JsonObject> claims;
    /** {emp_claim_det_id, emp_clm_id ("" while staged), user_id, rem_cat_id, rem_type_id, reimb_city_id, rem_city_name, reimb_item_amt, exp_remarks, attachment, trip_id} */
    public List<JsonObject> claimItems;
    /** {lt_id, lt_name, is_compoff ("1": its balance is the user's approved comp-offs)}: the leave types. */
    public List<JsonObject> leaveTypes;
    /** {user_id, lt_id, total_leaves}: the days of a leave type a user is given each year. */
    public List<JsonObject> leaveAllocations;
    /** {id, user_id, co_date, co_type, no_of_days, emp_remarks, status, approver_id, reason, used_by_leave_id} */
    /**
     * {id, user_id, co_date, co_type ("0" full day, "1" half day), no_of_days ("1"/"0.5"), emp_remarks, status,
     * approver_id, reason, used_by_leave_id}
     */
    public List<JsonObject> compOffs;
    /**
     * {emp_att_dets_id, user_id, date (yyyy-MM-dd), in_at, in_lat, in_lng, in_address, out_at, out_lat, out_lng,
     * late, delay_reason, fence ("Within"/"Outside"), approve_status ("0" normal, "1" pending, "2" approved,
     * "3" rejected), abscond, break_minutes}: one row a user and day; in_at and out_at are HH:mm:ss, out_at ""
     * while checked in, and a check-in after a check-out adds the gap to break_minutes.
     */
    public List<JsonObject> attendance;
    /** {user_id, date}: reportees their manager reported as absconding, and when. */
    public List<JsonObject> abscondReports;
    /**
     * {emp_trl_id, user_id, emp_trl_date, emp_trl_time (HH:mm:ss), lat, lng, emp_trl_location, emp_trl_flg
     * (CHK-IN/PITSTOP/CHK-OUT, or TRAIL for the background GPS points of /addsubtrail1), emp_app_sts}
     */
    public List<JsonObject> trailPoints;
    /**
     * {trip_id, user_id, date, trip_title, start_trl_pits_id, end_trl_pits_id, trip_type, distance_km,
     * reimb_city_id, rem_city_name, amount, remarks, attachment, add_to_claim ("1" also staged a claim item)}
     */
    public List<JsonObject> trips;
    /** {id, user_id, request_message, created_at, status}: profile changes asked of HR. */
    public List<JsonObject> profileRequests;
    /** {id, user_id, user_name, supporttype, subject, message, created_at}: HR support tickets. */
    public List<JsonObject> supportTickets;
    /** {kra_cycle_id, month, year, open_for_user ("0"/"1"), open_for_review ("0"/"1")} */
    public List<JsonObject> kraCycles;
    /**
     * {kra_user_map_id, user_id, kra_cycle_id, kra_name, kra_from, kra_target (an int string), kra_acheived,
     * kra_comments, kra_aspirational, kra_comments_apraiser}: each user's KRA targets of a cycle.
     */
    public List<JsonObject> kras;
    /** {user_id, kra_cycle_id, checked, manager_lock, admin_lock} ("0"/"1"): a user's state of a cycle. */
    public List<JsonObject> kraCycleStates;
    /** {appraiser_id, user_id}: whose KPI an appraiser (role "9") reviews, besides a manager's reportees. */
    public List<JsonObject> kraAppraisees;
    /** {trip_type_id, trip_type_name}: the modes of commute a trip is made by. */
    public List<JsonObject> tripTypes;
    /** {date (yyyy-MM-dd), name}: the organisation's holidays. */
    public List<JsonObject> holidays;
    /** {id, user_id, org_id, loc_label, co_lat, co_long, address, date}: named places. */
    public List<JsonObject> attendanceLabels;
    /** {rem_cat_id, rem_cat_name}: claim categories. */
    public List<JsonObject> claimCategories;
    /** {rem_type_id, rem_cat_id, rem_type_name, max_amt: {city_class: allowed amount}}: claim types. */
    public List<JsonObject> claimTypes;
    /** {city_id, city_name, city_class}: cities a claim item is raised for. */
    public List<JsonObject> cities;
    /** {utype_id, utype_name, utype_status}: the user types the dashboards list. */
    public List<JsonObject> userTypes;
    /** {loc_id, loc_name, loc_city}: the office locations the dashboards list. */
    public List<JsonObject> locations;
    /** {org_id, org_name, org_type_id}: the business units the dashboards list. */
    public List<JsonObject> businessUnits;

    static Store load(Path file) throws IOException {
        JsonObject root;
        try (Reader reader = Files.newBufferedReader(file, StandardCharsets.UTF_8)) {
            root = new JsonParser().parse(reader).getAsJsonObject();
        }
        Gson gson = new Gson();
        Store store = new Store();
        store.org = gson.fromJson(root.get("org"), Org.class);
        store.users = gson.fromJson(root.get("users"), new TypeToken<List<User>>() {}.getType());
        store.announcements = rows(root, "announcements");
        store.announcementReads = rows(root, "announcement_reads");
        store.leaveRequests = rows(root, "leave_requests");
        store.leaveTypes = rows(root, "leave_types");
        store.leaveAllocations = rows(root, "leave_allocations");
        store.claims = rows(root, "claims");
        store.claimItems = rows(root, "claim_items");
        store.compOffs = rows(root, "comp_offs");
        store.attendance = rows(root, "attendance");
        store.abscondReports = rows(root, "abscond_reports");
        store.trailPoints = rows(root, "trail_points");
        store.trips = rows(root, "trips");
        store.profileRequests = rows(root, "profile_update_requests");
        store.supportTickets = rows(root, "support_tickets");
        store.kraCycles = rows(root, "kra_cycles");
        store.kras = rows(root, "kras");
        store.kraCycleStates = rows(root, "kra_cycle_states");
        store.kraAppraisees = rows(root, "kra_appraisees");
        store.tripTypes = rows(root, "trip_types");
        store.holidays = rows(root, "holidays");
        store.attendanceLabels = rows(root, "attendance_labels");
        store.claimCategories = rows(root, "claim_categories");
        store.claimTypes = rows(root, "claim_types");
        store.cities = rows(root, "cities");
        store.userTypes = rows(root, "user_types");
        store.locations = rows(root, "locations");
        store.businessUnits = rows(root, "business_units");
        return store;
    }

    /** A mutable copy of the array under key (empty when the key is absent). */
    private static List<JsonObject> rows(JsonObject root, String key) {
        List<JsonObject> rows = new ArrayList<>();
        JsonArray array = root.getAsJsonArray(key);
        if (array != null) {
            for (JsonElement row : array) {
                rows.add(row.getAsJsonObject());
            }
        }
        return rows;
    }

    public User userById(String userId) {
        for (User user : users) {
            if (user.user_id.equals(userId)) {
                return user;
            }
        }
        return null;
    }

    public User userByPhone(String phone) {
        for (User user : users) {
            if (user.user_phno.equals(phone)) {
                return user;
            }
        }
        return null;
    }

    /** Users whose manager_id is managerId; none for an empty id. */
    public List<User> reportees(String managerId) {
        List<User> team = new ArrayList<>();
        for (User user : users) {
            if (!managerId.isEmpty() && user.manager_id.equals(managerId)) {
                team.add(user);
            }
        }
        return team;
    }

    /** The id after the largest numeric id under key in rows ("1" for none). */
    public static String nextId(List<JsonObject> rows, String key) {
        int max = 0;
        for (JsonObject row : rows) {
            max = Math.max(max, Integer.parseInt(StubServer.text(row, key)));
        }
        return String.valueOf(max + 1);
    }

    /** Today's real date as the app sends dates, yyyy-MM-dd. */
    public static String today() {
        return LocalDate.now().toString();
    }

    /**
     * The organisation: geofence centre and radius in metres, shift start ("09:30 AM"), the
     * latest on-time check-in ("HH:mm") and the settings of the GPS trail.
     * latest on-time check-in ("HH:mm") and shift end ("06:30 PM").
     */
    public static class Org {
        public String org_id = "";
        public String org_name = "";
        public double lat;
        public double lng;
        public int radius_m;
        public String shift_start_time = "";
        public String tolrence_checkin_time = "";
        public int default_frequency;
        public int onmove_frequency;
        public int stationary_frequency;
        public int onmove_distance;
        public int difference_time;
        public int stationary_difference_time;
        public String shift_end_time = "";
    }

    /**
     * A user. role_id "1" employee, "2" manager, "9" appraiser; user_doj is yyyy-MM-dd; user_status
     * "Inactive" logs the user out; enterprise "1" hides the adding of place labels.
     */
    public static class User {
        public String user_id = "";
        public String user_phno = "";
        public String role_id = "";
        public String manager_id = "";
        public String user_name = "";
        public String utype_name = "";
        public String user_img = "";
        public String user_doj = "";
        public String user_email = "";
        /** The last login code sent to the user's phone. */
        public String otp = "";
        public String user_status = "Active";
        public String enterprise = "0";
    }
}
