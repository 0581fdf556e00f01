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
    /** {id, user_id, co_date, co_type, no_of_days, emp_remarks, status, approver_id, reason, used_by_leave_id} */
    public List<JsonObject> compOffs;
    /**
     * {emp_att_dets_id, user_id, date (yyyy-MM-dd), in_at, in_lat, in_lng, in_address, out_at, out_lat, out_lng,
     * late, delay_reason, fence ("Within"/"Outside"), approve_status ("0" normal, "1" pending, "2" approved,
     * "3" rejected), abscond}
     */
    public List<JsonObject> attendance;
    /** {emp_trl_id, user_id, emp_trl_date, emp_trl_time, lat, lng, emp_trl_location, emp_trl_flg (CHK-IN/PITSTOP/CHK-OUT), emp_app_sts} */
    public List<JsonObject> trailPoints;
    /** {trip_id, user_id, date, trip_title, start_trl_pits_id, end_trl_pits_id, trip_type, distance_km, ...} */
    public List<JsonObject> trips;
    /** {lt_id, lt_name, is_compoff}: the leave types. */
    public List<JsonObject> leaveTypes;
    /** {rem_cat_id, rem_cat_name}: the claim categories. */
    public List<JsonObject> claimCategories;
    /** {trip_type_id, trip_type_name}: the modes of commute a trip's trip_type names. */
    public List<JsonObject> tripTypes;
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
        store.claims = rows(root, "claims");
        store.claimItems = rows(root, "claim_items");
        store.compOffs = rows(root, "comp_offs");
        store.attendance = rows(root, "attendance");
        store.trailPoints = rows(root, "trail_points");
        store.trips = rows(root, "trips");
        store.leaveTypes = rows(root, "leave_types");
        store.claimCategories = rows(root, "claim_categories");
        store.tripTypes = rows(root, "trip_types");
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

    /** Today's real date as the app sends dates, yyyy-MM-dd. */
    public static String today() {
        return LocalDate.now().toString();
    }

    /**
     * The organisation: geofence centre and radius in metres, shift start ("09:30 AM"), the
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
        public String shift_end_time = "";
    }

    /** A user. role_id "1" employee, "2" manager, "9" appraiser; user_doj is yyyy-MM-dd. */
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
    }
}
