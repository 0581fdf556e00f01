/*
 * Part of the stand-in for the app's backend HTTP server: expense claims, their items and bills
 * (reference/server-api.md §2.6).
 */
package stubserver;

import static stubserver.StubServer.basic;
import static stubserver.StubServer.text;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Base64;
import java.util.List;

/**
 * Claims. An item is staged for its user's draft (emp_clm_id "") until /addclaim makes a Pending
 * claim of all the user's staged items; /deleteclaimitems drops only staged items. A claim is
 * decided once. Bills are kept as the Base64 the app sends (several joined by commas) and served
 * as JPEGs under /bills/&lt;emp_claim_det_id&gt;_&lt;n&gt;.jpg.
 */
final class ClaimRoutes {

    private ClaimRoutes() {
    }

    static void register(StubServer server, Store store) {
        server.post("/api/v1/getcliamcategories", body -> list("categories", store.claimCategories));
        server.post("/api/v1/getcliamtypes", body -> list("types",
                rowsWith(store.claimTypes, "rem_cat_id", text(body, "rem_cat_id"))));
        server.post("/api/v1/getcliamcities", body -> list("city_list", store.cities));
        server.post("/api/v1/validateempclaimamt", body -> validateAmount(store, body));
        server.post("/api/v1/addclaimitem", body -> addItem(store, body));
        server.post("/api/v1/getcliamitems", body -> stagedItems(store, body));
        server.post("/api/v1/getclaimitemdetails", body -> itemDetails(server, store, body));
        server.post("/api/v1/deleteclaimitems", body -> deleteStaged(store, body));
        server.post("/api/v1/addclaim", body -> addClaim(store, body));
        server.post("/api/v1/getusersclaimslog", body -> userClaims(store, body));
        server.post("/api/v1/claimrequestsformanager", body -> teamClaims(store, body));
        server.post("/api/v1/getclaimrequestdetails", body -> claimDetails(server, store, body));
        server.post("/api/v1/approveorrejectclaim", body -> decide(store, body));
        server.get("/bills/", body -> bill(store, text(body, "file")));
    }

    /** Body {user_id, rem_cat_id, rem_type_id, reimb_city_id, reimb_item_amt}: the type's limit for the city's class. */
    private static Object validateAmount(Store store, JsonObject body) {
        JsonObject type = rowWith(store.claimTypes, "rem_type_id", text(body, "rem_type_id"));
        JsonObject city = rowWith(store.cities, "city_id", text(body, "reimb_city_id"));
        if (type == null || city == null) {
            return basic(false, "Choose a type and a city");
        }
        BigDecimal allowed = type.getAsJsonObject("max_amt").get(text(city, "city_class")).getAsBigDecimal();
        if (new BigDecimal(text(body, "reimb_item_amt")).compareTo(allowed) > 0) {
            return basic(false, "The allowed amount for " + text(type, "rem_type_name") + " in "
                    + text(city, "city_name") + " is Rs." + allowed.toPlainString());
        }
        return basic(true, "Amount is within the allowed amount");
    }

    private static Object addItem(Store store, JsonObject body) {
        JsonObject item = new JsonObject();
        item.addProperty("emp_claim_det_id", Store.nextId(store.claimItems, "emp_claim_det_id"));
        item.addProperty("emp_clm_id", "");
        for (String key : new String[]{"user_id", "rem_cat_id", "rem_type_id", "reimb_city_id", "rem_city_name",
                "reimb_item_amt", "exp_remarks", "attachment"}) {
            item.addProperty(key, text(body, key));
        }
        item.addProperty("trip_id", "");
        store.claimItems.add(item);
        return basic(true, "Claim item added");
    }

    /** Body {user_id}: the user's staged items; status false when there are none. */
    private static Object stagedItems(Store store, JsonObject body) {
        JsonArray items = new JsonArray();
        for (JsonObject item : staged(store, text(body, "user_id"))) {
            JsonObject row = new JsonObject();
            row.addProperty("emp_claim_det_id", text(item, "emp_claim_det_id"));
            row.addProperty("rem_cat_id", text(item, "rem_cat_id"));
            row.addProperty("rem_cat_name", categoryName(store, item));
            row.addProperty("reimb_item_amt", text(item, "reimb_item_amt"));
            items.add(row);
        }
        JsonObject reply = basic(items.size() > 0, items.size() + " items in the draft");
        reply.add("claim_items", items);
        return reply;
    }

    /** Body {emp_claim_det_id, rem_cat_id}. */
    private static Object itemDetails(StubServer server, Store store, JsonObject body) {
        JsonObject item = rowWith(store.claimItems, "emp_claim_det_id", text(body, "emp_claim_det_id"));
        if (item == null || !text(item, "rem_cat_id").equals(text(body, "rem_cat_id"))) {
            return basic(false, "No such claim item");
        }
        JsonObject reply = itemRow(store, item);
        reply.addProperty("status", true);
        reply.add("attachments", bills(server, item));
        return reply;
    }

    private static Object deleteStaged(Store store, JsonObject body) {
        List<JsonObject> draft = staged(store, text(body, "user_id"));
        store.claimItems.removeAll(draft);
        JsonObject reply = basic(true, draft.size() + " items removed");
        reply.add("claim_items", new JsonArray());
        return reply;
    }

    /** Body {user_id, emp_clm_title, emp_clm_date}: a Pending claim of all the user's staged items. */
    private static Object addClaim(Store store, JsonObject body) {
        String userId = text(body, "user_id");
        List<JsonObject> draft = staged(store, userId);
        if (draft.isEmpty()) {
            return basic(false, "Add at least one claim item");
        }
        JsonObject claim = new JsonObject();
        String claimId = Store.nextId(store.claims, "emp_clm_id");
        claim.addProperty("emp_clm_id", claimId);
        claim.addProperty("user_id", userId);
        claim.addProperty("emp_clm_title", text(body, "emp_clm_title"));
        claim.addProperty("emp_clm_date", text(body, "emp_clm_date"));
        claim.addProperty("status", "Pending");
        claim.addProperty("approver_id", "");
        claim.addProperty("emp_clm_appr_comment", "");
        claim.addProperty("created_at", Store.today());
        store.claims.add(claim);
        for (JsonObject item : draft) {
            item.addProperty("emp_clm_id", claimId);
        }
        return basic(true, "Claim submitted");
    }

    /** Body {user_id, month, year}: the user's claims dated in that month, with their items. */
    private static Object userClaims(Store store, JsonObject body) {
        JsonArray claims = new JsonArray();
        for (JsonObject claim : store.claims) {
            if (text(claim, "user_id").equals(text(body, "user_id")) && inPeriod(claim, body)) {
                JsonObject row = claimRow(claim);
                row.addProperty("emp_clm_appr_comment", text(claim, "emp_clm_appr_comment"));
                JsonArray items = new JsonArray();
                for (JsonObject item : rowsWith(store.claimItems, "emp_clm_id", text(claim, "emp_clm_id"))) {
                    items.add(itemRow(store, item));
                }
                row.add("claims", items);
                claims.add(row);
            }
        }
        JsonObject reply = basic(claims.size() > 0, "");
        reply.add("claims", claims);
        return reply;
    }

    /**
     * Body {user_id: manager, month, year, claim_status}: the reportees' claims; an empty month, an
     * empty year and an empty status filter nothing.
     */
    private static Object teamClaims(Store store, JsonObject body) {
        String status = text(body, "claim_status");
        JsonArray claims = new JsonArray();
        for (Store.User user : store.reportees(text(body, "user_id"))) {
            for (JsonObject claim : rowsWith(store.claims, "user_id", user.user_id)) {
                if ((status.isEmpty() || text(claim, "status").equals(status)) && inPeriod(claim, body)) {
                    JsonObject row = claimRow(claim);
                    row.addProperty("user_id", user.user_id);
                    row.addProperty("user_name", user.user_name);
                    BigDecimal total = BigDecimal.ZERO;
                    for (JsonObject item : rowsWith(store.claimItems, "emp_clm_id", text(claim, "emp_clm_id"))) {
                        total = total.add(new BigDecimal(text(item, "reimb_item_amt")));
                    }
                    row.addProperty("total_amount", total.toPlainString());
                    claims.add(row);
                }
            }
        }
        JsonObject reply = basic(claims.size() > 0, "");
        reply.add("claim_requests", claims);
        return reply;
    }

    /** Body {user_id: the claim's owner, emp_clm_id}: items, remarks and bills; buttons while Pending. */
    private static Object claimDetails(StubServer server, Store store, JsonObject body) {
        JsonObject claim = claimOf(store, body);
        if (claim == null) {
            return basic(false, "No such claim");
        }
        String owner = store.userById(text(claim, "user_id")).user_name;
        JsonArray items = new JsonArray();
        JsonArray remarks = new JsonArray();
        JsonArray attachments = new JsonArray();
        for (JsonObject item : rowsWith(store.claimItems, "emp_clm_id", text(claim, "emp_clm_id"))) {
            items.add(itemRow(store, item));
            if (!text(item, "exp_remarks").isEmpty()) {
                remarks.add(remark(text(item, "exp_remarks"), owner, text(claim, "emp_clm_date")));
            }
            attachments.addAll(bills(server, item));
        }
        if (!text(claim, "emp_clm_appr_comment").isEmpty()) {
            remarks.add(remark(text(claim, "emp_clm_appr_comment"),
                    store.userById(text(claim, "approver_id")).user_name, text(claim, "decided_at")));
        }
        JsonObject reply = basic(true, "");
        reply.addProperty("user_name", owner);
        reply.addProperty("button_status", text(claim, "status").equals("Pending") ? 3 : 0);
        reply.add("claim_items", items);
        reply.add("remarks", remarks);
        reply.add("attachments", attachments);
        return reply;
    }

    /** Body {user_id, emp_clm_id, reason, claim_status, manager_id}: decides a Pending claim once. */
    private static Object decide(Store store, JsonObject body) {
        JsonObject claim = claimOf(store, body);
        String decision = text(body, "claim_status");
        if (claim == null) {
            return basic(false, "No such claim");
        }
        if (!text(claim, "status").equals("Pending")) {
            return basic(false, "This claim is already " + text(claim, "status"));
        }
        if (decision.equals("Rejected") && text(body, "reason").isEmpty()) {
            return basic(false, "A rejection needs a reason");
        }
        claim.addProperty("status", decision);
        claim.addProperty("approver_id", text(body, "manager_id"));
        claim.addProperty("emp_clm_appr_comment", text(body, "reason"));
        claim.addProperty("decided_at", Store.today());
        return basic(true, "Claim " + decision);
    }

    /** The JPEG of file "&lt;emp_claim_det_id&gt;_&lt;n&gt;.jpg": the item's n-th bill. */
    private static Object bill(Store store, String file) {
        String[] parts = file.replace(".jpg", "").split("_");
        JsonObject item = rowWith(store.claimItems, "emp_claim_det_id", parts[0]);
        if (item == null || parts.length != 2) {
            return basic(false, "No such bill");
        }
        return Base64.getMimeDecoder().decode(text(item, "attachment").split(",")[Integer.parseInt(parts[1])]);
    }

    /** {name, path} of each of the item's bills; path is the URL the bill is served at. */
    private static JsonArray bills(StubServer server, JsonObject item) {
        JsonArray bills = new JsonArray();
        String attachment = text(item, "attachment");
        for (int i = 0; !attachment.isEmpty() && i < attachment.split(",").length; i++) {
            JsonObject bill = new JsonObject();
            bill.addProperty("name", "Bill " + (i + 1));
            bill.addProperty("path", "http://127.0.0.1:" + server.getPort() + "/bills/"
                    + text(item, "emp_claim_det_id") + "_" + i + ".jpg");
            bills.add(bill);
        }
        return bills;
    }

    private static JsonObject claimRow(JsonObject claim) {
        JsonObject row = new JsonObject();
        row.addProperty("emp_clm_id", text(claim, "emp_clm_id"));
        row.addProperty("emp_clm_title", text(claim, "emp_clm_title"));
        row.addProperty("emp_clm_date", text(claim, "emp_clm_date"));
        row.addProperty("emp_clm_status", text(claim, "status"));
        row.addProperty("color", color(text(claim, "status")));
        return row;
    }

    private static JsonObject itemRow(Store store, JsonObject item) {
        JsonObject row = new JsonObject();
        row.addProperty("emp_claim_det_id", text(item, "emp_claim_det_id"));
        row.addProperty("rem_cat_name", categoryName(store, item));
        JsonObject type = rowWith(store.claimTypes, "rem_type_id", text(item, "rem_type_id"));
        row.addProperty("rem_type_name", type == null ? "" : text(type, "rem_type_name"));
        row.addProperty("reimb_item_amt", text(item, "reimb_item_amt"));
        row.addProperty("rem_city_name", text(item, "rem_city_name"));
        return row;
    }

    private static JsonObject remark(String text, String by, String date) {
        JsonObject remark = new JsonObject();
        remark.addProperty("remark", text);
        remark.addProperty("by", by);
        remark.addProperty("date", date);
        return remark;
    }

    /** The text colour of a status: amber while Pending, green when Approved, red when Rejected. */
    private static String color(String status) {
        return status.equals("Approved") ? "#2E7D32" : status.equals("Rejected") ? "#C62828" : "#E65100";
    }

    private static String categoryName(Store store, JsonObject item) {
        JsonObject category = rowWith(store.claimCategories, "rem_cat_id", text(item, "rem_cat_id"));
        return category == null ? "" : text(category, "rem_cat_name");
    }

    /** The claim with the body's emp_clm_id and user_id, or null. */
    private static JsonObject claimOf(Store store, JsonObject body) {
        JsonObject claim = rowWith(store.claims, "emp_clm_id", text(body, "emp_clm_id"));
        return claim != null && text(claim, "user_id").equals(text(body, "user_id")) ? claim : null;
    }

    private static List<JsonObject> staged(Store store, String userId) {
        List<JsonObject> draft = new ArrayList<>();
        for (JsonObject item : rowsWith(store.claimItems, "user_id", userId)) {
            if (text(item, "emp_clm_id").isEmpty()) {
                draft.add(item);
            }
        }
        return draft;
    }

    /** Whether the claim's date falls in the body's month ("1".."12") and year; "" means any. */
    private static boolean inPeriod(JsonObject claim, JsonObject body) {
        LocalDate date = LocalDate.parse(text(claim, "emp_clm_date"));
        String month = text(body, "month");
        String year = text(body, "year");
        return (month.isEmpty() || Integer.parseInt(month) == date.getMonthValue())
                && (year.isEmpty() || year.equals(String.valueOf(date.getYear())));
    }

    private static Object list(String key, List<JsonObject> rows) {
        JsonArray array = new JsonArray();
        for (JsonObject row : rows) {
            array.add(row);
        }
        JsonObject reply = basic(true, "");
        reply.add(key, array);
        return reply;
    }

    private static List<JsonObject> rowsWith(List<JsonObject> rows, String key, String value) {
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject row : rows) {
            if (text(row, key).equals(value)) {
                found.add(row);
            }
        }
        return found;
    }

    private static JsonObject rowWith(List<JsonObject> rows, String key, String value) {
        List<JsonObject> found = rowsWith(rows, key, value);
        return found.isEmpty() ? null : found.get(0);
    }
}
