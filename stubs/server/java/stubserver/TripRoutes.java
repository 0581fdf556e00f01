/*
 * Part of the stand-in for the app's backend HTTP server: the day's trail and trips
 * (reference/server-api.md §2.3), the trip types and the month and year lists (§2.10).
 */
package stubserver;

import static stubserver.StubServer.basic;
import static stubserver.StubServer.text;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.time.Duration;
import java.time.LocalDate;
import java.time.LocalTime;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;

/**
 * Trips are made between two trail points of a day, which the attendance screens post (check-in,
 * pitstops, check-out). Distances are measured along the trail, leg by leg, as the crow flies.
 */
final class TripRoutes {

    private static final double EARTH_RADIUS_KM = 6371.0;

    private TripRoutes() {
    }

    static void register(StubServer server, Store store) {
        server.post("/api/v1/tripmapdata", body -> trail(store, body));
        server.post("/api/v1/totaldaytrip", body -> dayDistance(store, body));
        server.post("/api/v1/gettrippoints", body -> points(stops(dayTrail(store, body))));
        server.post("/api/v1/gettripendpoints", body -> endPoints(store, body));
        server.get("/api/v1/gettriptypes", body -> tripTypes(store));
        server.post("/api/v1/addtripmain", body -> addTrip(store, body));
        server.post("/api/v1/getusertriplog", body -> dayTrips(store, body));
        server.post("/api/v1/getusertripundermanager", body -> teamWithTrips(store, body));
        server.post("/api/v1/getusertripdetailsformanager", body -> monthTrips(store, body));
    }

    /** Body {user_id, emp_trl_date}: the user's trail points of that day in time order. */
    private static List<JsonObject> dayTrail(Store store, JsonObject body) {
        List<JsonObject> trail = new ArrayList<>();
        for (JsonObject point : store.trailPoints) {
            if (text(point, "user_id").equals(text(body, "user_id"))
                    && text(point, "emp_trl_date").equals(text(body, "emp_trl_date"))) {
                trail.add(point);
            }
        }
        trail.sort(Comparator.comparing(point -> LocalTime.parse(text(point, "emp_trl_time"))));
        return trail;
    }

    /** {status, trip_points}: status false when there are none. */
    private static JsonObject points(List<JsonObject> trail) {
        JsonArray list = new JsonArray();
        for (JsonObject point : trail) {
            JsonObject row = new JsonObject();
            for (String key : new String[] {"emp_trl_id", "emp_trl_time", "emp_trl_location", "emp_trl_flg"}) {
                row.addProperty(key, text(point, key));
            }
            list.add(row);
        }
        JsonObject reply = basic(!trail.isEmpty(), trail.isEmpty() ? "No trail on this day" : "");
        reply.add("trip_points", list);
        return reply;
    }

    private static Object trail(Store store, JsonObject body) {
        JsonObject reply = points(dayTrail(store, body));
        reply.addProperty("command", text(body, "command"));
        return reply;
    }

    /** The day's distance along its trail and the time from its first to its last point. */
    private static Object dayDistance(Store store, JsonObject body) {
        List<JsonObject> trail = dayTrail(store, body);
        JsonObject reply = new JsonObject();
        reply.addProperty("status", !trail.isEmpty());
        if (!trail.isEmpty()) {
            Duration time = Duration.between(LocalTime.parse(text(trail.get(0), "emp_trl_time")),
                    LocalTime.parse(text(trail.get(trail.size() - 1), "emp_trl_time")));
            reply.addProperty("trip_distance", String.format(Locale.ENGLISH, "%.2f km", distance(trail)));
            reply.addProperty("trip_hours", String.format(Locale.ENGLISH, "%d h %02d min", time.toHours(), time.toMinutes() % 60));
        }
        return reply;
    }

    /** Body {user_id, emp_trl_date, start_id}: the points after the chosen start. */
    private static Object endPoints(Store store, JsonObject body) {
        List<JsonObject> trail = dayTrail(store, body);
        return points(stops(trail.subList(Math.min(indexOf(trail, text(body, "start_id")) + 1, trail.size()), trail.size())));
    }

    /** The points a trip can start or end at: check-in, pitstops and check-out, not the GPS fixes between. */
    private static List<JsonObject> stops(List<JsonObject> trail) {
        List<JsonObject> stops = new ArrayList<>();
        for (JsonObject point : trail) {
            if (!text(point, "emp_trl_flg").equals("TRAIL")) {
                stops.add(point);
            }
        }
        return stops;
    }

    private static int indexOf(List<JsonObject> trail, String pointId) {
        for (int i = 0; i < trail.size(); i++) {
            if (text(trail.get(i), "emp_trl_id").equals(pointId)) {
                return i;
            }
        }
        return trail.size();
    }

    /** Sum of the legs between consecutive points, in km. */
    private static double distance(List<JsonObject> trail) {
        double km = 0;
        for (int i = 1; i < trail.size(); i++) {
            JsonObject from = trail.get(i - 1);
            JsonObject to = trail.get(i);
            double lat1 = Math.toRadians(from.get("lat").getAsDouble());
            double lat2 = Math.toRadians(to.get("lat").getAsDouble());
            double dLat = lat2 - lat1;
            double dLng = Math.toRadians(to.get("lng").getAsDouble() - from.get("lng").getAsDouble());
            double h = Math.pow(Math.sin(dLat / 2), 2) + Math.cos(lat1) * Math.cos(lat2) * Math.pow(Math.sin(dLng / 2), 2);
            km += 2 * EARTH_RADIUS_KM * Math.asin(Math.sqrt(h));
        }
        return km;
    }

    private static Object tripTypes(Store store) {
        JsonArray list = new JsonArray();
        for (JsonObject type : store.tripTypes) {
            list.add(type);
        }
        JsonObject reply = new JsonObject();
        reply.addProperty("status", true);
        reply.add("trip_types", list);
        return reply;
    }

    /**
     * Body {user_id, trip_title, start_trl_pits_id, end_trl_pits_id, trip_type, date, reimb_city_id,
     * rem_city_name, reimb_item_amt, exp_remarks, attachment, checkSelected}. With checkSelected
     * "1" the trip's expense is also staged as a claim item of the user's next claim.
     */
    private static Object addTrip(Store store, JsonObject body) {
        JsonObject request = new JsonObject();
        request.addProperty("user_id", text(body, "user_id"));
        request.addProperty("emp_trl_date", text(body, "date"));
        List<JsonObject> trail = dayTrail(store, request);
        int start = indexOf(trail, text(body, "start_trl_pits_id"));
        int end = indexOf(trail, text(body, "end_trl_pits_id"));
        if (end >= trail.size() || start >= end) {
            return basic(false, "The trip must end at a point after its start");
        }
        JsonObject trip = new JsonObject();
        trip.addProperty("trip_id", Store.nextId(store.trips, "trip_id"));
        for (String key : new String[] {"user_id", "date", "trip_title", "start_trl_pits_id", "end_trl_pits_id",
                "trip_type", "reimb_city_id", "rem_city_name"}) {
            trip.addProperty(key, text(body, key));
        }
        trip.addProperty("distance_km", String.format(Locale.ENGLISH, "%.2f", distance(trail.subList(start, end + 1))));
        trip.addProperty("amount", text(body, "reimb_item_amt"));
        trip.addProperty("remarks", text(body, "exp_remarks"));
        trip.addProperty("attachment", text(body, "attachment"));
        trip.addProperty("add_to_claim", text(body, "checkSelected"));
        store.trips.add(trip);
        if (text(body, "checkSelected").equals("1")) {
            JsonObject item = new JsonObject();
            item.addProperty("emp_claim_det_id", Store.nextId(store.claimItems, "emp_claim_det_id"));
            item.addProperty("emp_clm_id", "");
            item.addProperty("rem_cat_id", "");
            item.addProperty("rem_type_id", "");
            for (String key : new String[] {"user_id", "reimb_city_id", "rem_city_name", "reimb_item_amt",
                    "exp_remarks", "attachment"}) {
                item.addProperty(key, text(body, key));
            }
            item.addProperty("trip_id", text(trip, "trip_id"));
            store.claimItems.add(item);
        }
        return basic(true, "Trip added");
    }

    /** Body {user_id, trip_date, org_id}: the trips the user added for that day. */
    private static Object dayTrips(Store store, JsonObject body) {
        List<JsonObject> trips = new ArrayList<>();
        for (JsonObject trip : store.trips) {
            if (text(trip, "user_id").equals(text(body, "user_id")) && text(trip, "date").equals(text(body, "trip_date"))) {
                trips.add(trip);
            }
        }
        return tripLog(store, trips);
    }

    /** {status, trip_log}: the trips as rows naming their start and end places. */
    private static JsonObject tripLog(Store store, List<JsonObject> trips) {
        JsonArray list = new JsonArray();
        for (JsonObject trip : trips) {
            JsonObject row = new JsonObject();
            for (String key : new String[] {"trip_id", "trip_title", "trip_type", "date"}) {
                row.addProperty(key, text(trip, key));
            }
            row.addProperty("start_location", location(store, text(trip, "start_trl_pits_id")));
            row.addProperty("end_location", location(store, text(trip, "end_trl_pits_id")));
            row.addProperty("distance", text(trip, "distance_km") + " km");
            row.addProperty("reimb_item_amt", text(trip, "amount"));
            list.add(row);
        }
        JsonObject reply = new JsonObject();
        reply.addProperty("status", !trips.isEmpty());
        reply.add("trip_log", list);
        return reply;
    }

    private static String location(Store store, String pointId) {
        for (JsonObject point : store.trailPoints) {
            if (text(point, "emp_trl_id").equals(pointId)) {
                return text(point, "emp_trl_location");
            }
        }
        return "";
    }

    private static boolean inMonth(JsonObject trip, JsonObject body) {
        LocalDate date = LocalDate.parse(text(trip, "date"));
        return date.getMonthValue() == Integer.parseInt(text(body, "month"))
                && date.getYear() == Integer.parseInt(text(body, "year"));
    }

    /** Body {user_id (the manager), month, year}: one row a reportee with trips in that month. */
    private static Object teamWithTrips(Store store, JsonObject body) {
        JsonArray list = new JsonArray();
        for (Store.User user : store.reportees(text(body, "user_id"))) {
            for (JsonObject trip : store.trips) {
                if (text(trip, "user_id").equals(user.user_id) && inMonth(trip, body)) {
                    JsonObject row = new JsonObject();
                    row.addProperty("user_id", user.user_id);
                    row.addProperty("user_name", user.user_name);
                    list.add(row);
                    break;
                }
            }
        }
        JsonObject reply = new JsonObject();
        reply.addProperty("status", list.size() > 0);
        reply.add("trip_log", list);
        return reply;
    }

    /** Body {user_id (a reportee), month, year}: the reportee's name and trips of that month. */
    private static Object monthTrips(Store store, JsonObject body) {
        List<JsonObject> trips = new ArrayList<>();
        for (JsonObject trip : store.trips) {
            if (text(trip, "user_id").equals(text(body, "user_id")) && inMonth(trip, body)) {
                trips.add(trip);
            }
        }
        JsonObject reply = tripLog(store, trips);
        reply.addProperty("user_name", store.userById(text(body, "user_id")).user_name);
        return reply;
    }
}
