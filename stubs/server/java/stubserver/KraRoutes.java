/*
 * Part of the stand-in for the app's backend HTTP server: KRA and KPI (reference/server-api.md
 * §2.7).
 */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.HashSet;
import java.util.Set;

/**
 * KRA targets per user and cycle, the user's achieved values and the appraiser's review. A user's
 * state of a cycle (checked, manager_lock, admin_lock) reads "0" until something sets it.
 */
final class KraRoutes {

    private KraRoutes() {
    }

    static void register(StubServer server, Store store) {
        server.post("/api/v1/getKraAcheived", body -> kras(store, StubServer.text(body, "manager_id"), openCycleId(store)));
        server.post("/api/v1/getKraAcheivedByCycle",
                body -> kras(store, StubServer.text(body, "manager_id"), StubServer.text(body, "cycle_id")));
        server.post("/api/v1/addkra", body -> add(store, body));
        server.post("/api/v1/submitkra", body -> submit(store, body));
        server.post("/api/v1/submitApraiserkra", body -> review(store, body));
        server.post("/api/v1/getUserLists", body -> appraisees(store, StubServer.text(body, "manager_id")));
        server.get("/api/v1/getAllCycles", body -> cycles(store, false));
        server.get("/api/v1/getCycleLists", body -> cycles(store, true));
    }

    /** The cycle users enter their values for: the last one open for users. */
    private static String openCycleId(Store store) {
        String cycleId = "";
        for (JsonObject cycle : store.kraCycles) {
            if (StubServer.text(cycle, "open_for_user").equals("1")) {
                cycleId = StubServer.text(cycle, "kra_cycle_id");
            }
        }
        return cycleId;
    }

    /** The user's KRA rows of the cycle with the user's locks; status false when there are none. */
    private static Object kras(Store store, String userId, String cycleId) {
        JsonObject state = state(store, userId, cycleId);
        JsonArray data = new JsonArray();
        for (JsonObject kra : store.kras) {
            if (StubServer.text(kra, "user_id").equals(userId) && StubServer.text(kra, "kra_cycle_id").equals(cycleId)) {
                JsonObject row = new JsonObject();
                for (String key : new String[] {"kra_cycle_id", "kra_name", "kra_from", "kra_target", "kra_user_map_id",
                        "kra_acheived", "kra_comments", "kra_aspirational", "kra_comments_apraiser"}) {
                    row.addProperty(key, StubServer.text(kra, key));
                }
                row.addProperty("manager_lock", StubServer.text(state, "manager_lock"));
                data.add(row);
            }
        }
        JsonObject reply = new JsonObject();
        reply.addProperty("status", data.size() > 0);
        reply.addProperty("command", data.size() > 0 ? "KRA Details" : "No KPI found for this cycle");
        reply.addProperty("manager_lock", StubServer.text(state, "manager_lock"));
        reply.addProperty("admin_lock", StubServer.text(state, "admin_lock"));
        reply.addProperty("checkedData", StubServer.text(state, "checked"));
        reply.add("data", data);
        return reply;
    }

    /** Body {user_id, title, target}: a KRA of that name and target, in the open cycle, for each of the user's reportees. */
    private static Object add(Store store, JsonObject body) {
        String title = StubServer.text(body, "title").trim();
        String target = StubServer.text(body, "target").trim();
        if (title.isEmpty() || target.isEmpty()) {
            return StubServer.basic(false, "Enter the KRA title and target");
        }
        for (Store.User user : store.reportees(StubServer.text(body, "user_id"))) {
            JsonObject kra = new JsonObject();
            kra.addProperty("kra_user_map_id", Store.nextId(store.kras, "kra_user_map_id"));
            kra.addProperty("user_id", user.user_id);
            kra.addProperty("kra_cycle_id", openCycleId(store));
            kra.addProperty("kra_name", title);
            kra.addProperty("kra_from", Store.today());
            kra.addProperty("kra_target", target);
            store.kras.add(kra);
        }
        return StubServer.basic(true, "KRA added successfully");
    }

    /**
     * Body {req:[{user_id, checkeddata, map_id, achieved, comments, aspirational, ...}]}: stores the user's
     * values; checkeddata "1" confirms the cycle, after which (as after an admin lock) nothing more is taken.
     */
    private static Object submit(Store store, JsonObject body) {
        JsonArray req = body.getAsJsonArray("req");
        if (req == null) {
            return StubServer.basic(false, "No KRA to submit");
        }
        for (JsonElement item : req) {
            JsonObject kra = kra(store, item.getAsJsonObject());
            if (kra == null) {
                return StubServer.basic(false, "KRA not found");
            }
            JsonObject state = state(store, StubServer.text(kra, "user_id"), StubServer.text(kra, "kra_cycle_id"));
            if (StubServer.text(state, "checked").equals("1") || StubServer.text(state, "admin_lock").equals("1")) {
                return StubServer.basic(false, "KPI of this cycle is already submitted");
            }
        }
        write(store, req, "checked", "achieved", "kra_acheived", "comments", "kra_comments", "aspirational", "kra_aspirational");
        return StubServer.basic(true, "KRA submitted successfully");
    }

    /**
     * Body {req:[{user_id, manager_id, checkeddata, map_id, aspirational, aprcomments, ...}]}: stores the
     * appraiser's comments and aspirational values of a reviewed user; checkeddata "1" completes the review.
     */
    private static Object review(Store store, JsonObject body) {
        JsonArray req = body.getAsJsonArray("req");
        if (req == null) {
            return StubServer.basic(false, "No KPI to review");
        }
        for (JsonElement element : req) {
            JsonObject item = element.getAsJsonObject();
            JsonObject kra = kra(store, item);
            if (kra == null || !teamIds(store, StubServer.text(item, "manager_id")).contains(StubServer.text(kra, "user_id"))) {
                return StubServer.basic(false, "You cannot review this KPI");
            }
            if (StubServer.text(state(store, StubServer.text(kra, "user_id"), StubServer.text(kra, "kra_cycle_id")), "admin_lock").equals("1")) {
                return StubServer.basic(false, "This KPI cycle is locked");
            }
        }
        write(store, req, "manager_lock", "aspirational", "kra_aspirational", "aprcomments", "kra_comments_apraiser");
        return StubServer.basic(true, "Review saved successfully");
    }

    /** Body {manager_id, command}: the users whose KPI the caller reviews. */
    private static Object appraisees(Store store, String managerId) {
        Set<String> team = teamIds(store, managerId);
        JsonArray message = new JsonArray();
        for (Store.User user : store.users) {
            if (team.contains(user.user_id)) {
                JsonObject row = new JsonObject();
                row.addProperty("user_id", user.user_id);
                row.addProperty("user_name", user.user_name);
                message.add(row);
            }
        }
        JsonObject reply = new JsonObject();
        reply.addProperty("status", message.size() > 0);
        reply.add("message", message);
        return reply;
    }

    /** All cycles, or only those open for review. */
    private static Object cycles(Store store, boolean forReview) {
        JsonArray message = new JsonArray();
        for (JsonObject cycle : store.kraCycles) {
            if (!forReview || StubServer.text(cycle, "open_for_review").equals("1")) {
                JsonObject row = new JsonObject();
                row.addProperty("id", StubServer.text(cycle, "kra_cycle_id"));
                row.addProperty("month", StubServer.text(cycle, "month"));
                row.addProperty("year", StubServer.text(cycle, "year"));
                message.add(row);
            }
        }
        JsonObject reply = new JsonObject();
        reply.addProperty("status", true);
        reply.add("message", message);
        return reply;
    }

    /**
     * Copies each item's values into its KRA row (pairs of request key and row key); checkeddata "1" sets
     * flag on the row's user and cycle.
     */
    private static void write(Store store, JsonArray req, String flag, String... keys) {
        for (JsonElement element : req) {
            JsonObject item = element.getAsJsonObject();
            JsonObject kra = kra(store, item);
            for (int i = 0; i < keys.length; i += 2) {
                kra.addProperty(keys[i + 1], StubServer.text(item, keys[i]));
            }
            if (StubServer.text(item, "checkeddata").equals("1")) {
                save(store, state(store, StubServer.text(kra, "user_id"), StubServer.text(kra, "kra_cycle_id")), flag);
            }
        }
    }

    /** The manager's reportees and the appraiser's appraisees. */
    private static Set<String> teamIds(Store store, String managerId) {
        Set<String> ids = new HashSet<>();
        for (Store.User user : store.reportees(managerId)) {
            ids.add(user.user_id);
        }
        for (JsonObject row : store.kraAppraisees) {
            if (StubServer.text(row, "appraiser_id").equals(managerId)) {
                ids.add(StubServer.text(row, "user_id"));
            }
        }
        return ids;
    }

    /** The stored KRA row of a request item, by map_id and user_id. */
    private static JsonObject kra(Store store, JsonObject item) {
        for (JsonObject kra : store.kras) {
            if (StubServer.text(kra, "kra_user_map_id").equals(StubServer.text(item, "map_id"))
                    && StubServer.text(kra, "user_id").equals(StubServer.text(item, "user_id"))) {
                return kra;
            }
        }
        return null;
    }

    /** The user's stored state of the cycle, or a new one with every flag "0" (stored by save). */
    private static JsonObject state(Store store, String userId, String cycleId) {
        for (JsonObject state : store.kraCycleStates) {
            if (StubServer.text(state, "user_id").equals(userId) && StubServer.text(state, "kra_cycle_id").equals(cycleId)) {
                return state;
            }
        }
        JsonObject state = new JsonObject();
        state.addProperty("user_id", userId);
        state.addProperty("kra_cycle_id", cycleId);
        state.addProperty("checked", "0");
        state.addProperty("manager_lock", "0");
        state.addProperty("admin_lock", "0");
        return state;
    }

    /** Sets flag to "1" and keeps the state. */
    private static void save(Store store, JsonObject state, String flag) {
        state.addProperty(flag, "1");
        if (!store.kraCycleStates.contains(state)) {
            store.kraCycleStates.add(state);
        }
    }
}
