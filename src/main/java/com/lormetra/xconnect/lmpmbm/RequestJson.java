/*
 * Builds the JSON request bodies the app sends to its server, with one static builder per
 * operation. Each builder creates a fresh JSONObject, fills fixed key names from its arguments,
 * and most also set a "command" value that selects the server action. The only shared state is the
 * static latitude, longitude and location. latLongDetails stores these when the class receives a
 * location callback through CurrentLatLongInterface, and breakResumeAttendance reads them, so that
 * callback must run first for those keys to be filled. The two KRA list builders read static lists
 * held by CustomAdapter and UserListKRAShow instead of arguments. Any JSONException from put is
 * printed, and the partly filled object is still returned.
 */
package com.lormetra.xconnect.lmpmbm;

import android.util.Log;

import com.lormetra.xconnect.lmpmbm.adapters.CustomAdapter;
import com.lormetra.xconnect.lmpmbm.adapters.UserListKRAShow;
import com.lormetra.xconnect.lmpmbm.interfaces.CurrentLatLongInterface;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements CurrentLatLongInterface only to receive location fixes into the static fields below.
 * Every request builder is static and needs no instance.
 */
public class RequestJson implements CurrentLatLongInterface {


    /**
     * The phone number and token are sent unchanged. A null for either drops that key, because
     * Android's JSONObject.put removes the mapping when the value is null; this holds for every
     * String argument in this class.
     */
    public static JSONObject logIn(String phone_number, String newToken) {
        JSONObject requestObj = new JSONObject();

        try {
            requestObj.put("user_phno", phone_number);
            requestObj.put("command", "login");
            requestObj.put("token_id", newToken);

        } catch (JSONException e1) {
            e1.printStackTrace();
        }
        return requestObj;
    }

    /**
     * Sends only user_id with userattendancedata. getAttendanceDateCompoff builds a body with the
     * same two keys and values.
     */
    public static JSONObject getAttendanceRequirement(String user_id) {
        JSONObject requestObj = new JSONObject();

        try {
            requestObj.put("user_id", user_id);
            requestObj.put("command", "userattendancedata");

        } catch (JSONException e) {
            e.printStackTrace();
        }
        return requestObj;
    }

    /**
     * user_id is the only argument sent with the totalandpendingleaves command.
     */
    public static JSONObject getUserAllocatedLeaves(String user_id) {
        JSONObject requestObj = new JSONObject();

        try {
            requestObj.put("user_id", user_id);
            requestObj.put("command", "totalandpendingleaves");

        } catch (JSONException e) {
            e.printStackTrace();
        }
        return requestObj;
    }

    /**
     * The leave type id goes under lt_id, and the dates are passed through as strings with no
     * parsing or range check here.
     */
    public static JSONObject addLeaveRequest(String user_id, String leaveType, String fromDate, int fromDateStatus, String toDate, int toDateStatus, String remark, String holidayId) {
        JSONObject requestObj = new JSONObject();

        try {
            requestObj.put("user_id", user_id);
            requestObj.put("lt_id", leaveType);
            requestObj.put("emp_lvreq_from", fromDate);
            // The half-or-full-day flags are ints, so put(String, int) emits JSON numbers. For
            // example, fromDateStatus 1 gives "emp_lvreq_from_half_or_full_day":1, not "1".
            requestObj.put("emp_lvreq_from_half_or_full_day", fromDateStatus);
            requestObj.put("emp_lvreq_to", toDate);
            requestObj.put("emp_lvreq_to_half_or_full_day", toDateStatus);
            requestObj.put("emp_lvreq_remark", remark);
            // holidayId travels under the key compoffId. A null holidayId removes the key rather
            // than sending JSON null.
            requestObj.put("compoffId", holidayId);
            requestObj.put("command", "applyleave");

        } catch (JSONException e) {
            e.printStackTrace();
        }
        return requestObj;
    }

    /**
     * user_id is the only argument sent with the userprofile command.
     */
    public static JSONObject getProfileDetails(String userId) {
        JSONObject requestObj = new JSONObject();

        try {
            requestObj.put("user_id", userId);
            requestObj.put("command", "userprofile");

        } catch (JSONException e) {
            e.printStackTrace();
        }
        return requestObj;
    }

    /**
     * Sends the same two keys as getAttendanceStatusDetails, and only the command
     * (getattendancelist) differs. The date string is sent unchanged.
     */
    public static JSONObject getAttendanceCountDetails(String userId, String date) {
        JSONObject requestObj = new JSONObject();

        try {
            requestObj.put("user_id", userId);
            requestObj.put("date", date);
            requestObj.put("command", "getattendancelist");

        } catch (JSONException e) {
            e.printStackTrace();
        }
        return requestObj;
    }

    /**
     * Identical keys to getAttendanceCountDetails, but with getusersattendancelist as the command.
     */
    public static JSONObject getAttendanceStatusDetails(String userId, String date) {
        JSONObject requestObj = new JSONObject();

        try {
            requestObj.put("user_id", userId);
            requestObj.put("date", date);
            requestObj.put("command", "getusersattendancelist");

        } catch (JSONException e) {
            e.printStackTrace();
        }
        return requestObj;
    }

    /**
     * The whole form_feilds string goes under request_message as a single JSON string; any
     * structure inside it is up to the caller.
     */
    public static JSONObject getProfileSendRequest(String userId, String form_feilds) {
        JSONObject requestObj = new JSONObject();

        try {
            requestObj.put("user_id", userId);
            requestObj.put("request_message", form_feilds);
            requestObj.put("command", "usersprofileupdaterequest");

        } catch (JSONException e) {
            e.printStackTrace();
        }
        return requestObj;
    }


    /**
     * Latitude and longitude arrive already as strings and are sent as JSON strings, unlike
     * checkOutIn and startOrUpdateTripMovement, which put doubles as JSON numbers.
     */
    public static JSONObject startAttendance(String userId, String remark, String location, String currentLati, String currentLongi,String approvestatus) {
        JSONObject requestObj = new JSONObject();

        try {
            requestObj.put("user_id", userId);
            // "1" here and "0" in stopAttendance, both under the same addattendance command, are
            // the only wire difference between start and stop apart from approve_status.
            requestObj.put("att_in_out", "1");
            requestObj.put("att_lat", currentLati);
            requestObj.put("att_long", currentLongi);
            requestObj.put("att_remarks", remark);
            // The location argument is stored under the key att_late.
            requestObj.put("att_late", location);
            // att_ip is the same fixed literal in startAttendance, stopAttendance and
            // addAttendanceLabel. It is not read from the device.
            requestObj.put("att_ip", "192.0.0.1");
            requestObj.put("command", "addattendance");
            // approve_status is sent only when starting; stopAttendance has no such parameter.
            requestObj.put("approve_status", approvestatus);

        } catch (JSONException e) {
            e.printStackTrace();
        }
        return requestObj;
    }

    /**
     * Mirrors startAttendance with att_in_out set to "0" and no approve_status key.
     */
    public static JSONObject stopAttendance(String userId, String remark, String location, String currentLati, String currentLongi) {
        JSONObject requestObj = new JSONObject();

        try {
            requestObj.put("user_id", userId);
            requestObj.put("att_in_out", "0");
            requestObj.put("att_lat", currentLati);
            requestObj.put("att_long", currentLongi);
            requestObj.put("att_remarks", remark);
            requestObj.put("att_late", location);
            requestObj.put("att_ip", "192.0.0.1");
            requestObj.put("command", "addattendance");

        } catch (JSONException e) {
            e.printStackTrace();
        }
        return requestObj;
    }

    /**
     * Only userId, attendanceId and type come from arguments. The latitude, longitude and location
     * keys take the static fields as they stand at call time. They hold the most recent
     * latLongDetails callback, or are absent from the body if no callback has run yet, since
     * putting null removes a key.
     */
    public static JSONObject breakResumeAttendance(String userId, String attendanceId, String type) {
        JSONObject requestObj = new JSONObject();

        try {
            requestObj.put("user_id", userId);
            requestObj.put("attendance_id", attendanceId);
            requestObj.put("command", "daylog");
            // The caller's type string is sent as action unchanged, and this builder does not
            // check its value.
            requestObj.put("action", type);
            requestObj.put("latitude", latitude);
            requestObj.put("longitude", longitude);
            requestObj.put("location", location);

        } catch (JSONException e) {
            e.printStackTrace();
        }
        return requestObj;
    }

    /**
     * The month argument is sent under the key date, not month.
     */
    public static JSONObject getAttendanceLogs(String userId, String month) {
        JSONObject requestObj = new JSONObject();

        try {
            requestObj.put("user_id", userId);
            requestObj.put("date", month);
            requestObj.put("command", "worklogdatewise");

        } catch (JSONException e) {
            e.printStackTrace();
        }
        return requestObj;
    }

    /**
     * type goes under leave_status. getCompOffRequests uses the same getleaverequests command but
     * sends compoff_status instead, so the status key is what separates the two bodies.
     */
    public static JSONObject getLeaveRequests(String user_id, String month, String year, String type) {
        JSONObject requestObj = new JSONObject();

        try {
            requestObj.put("user_id", user_id);
            requestObj.put("month", month);
            requestObj.put("year", year);
            requestObj.put("leave_status", type);
            requestObj.put("command", "getleaverequests");

        } catch (JSONException e) {
            e.printStackTrace();
        }
        return requestObj;
    }

    /**
     * The command value is the caller's type argument, so the caller chooses the server action. A
     * null type removes command from the body entirely.
     */
    public static JSONObject getLeaveLogs(String user_id, String month, String year, String type) {
        JSONObject requestObj = new JSONObject();

        try {
            requestObj.put("user_id", user_id);
            requestObj.put("month", month);
            requestObj.put("year", year);
            requestObj.put("command", type);

        } catch (JSONException e) {
            e.printStackTrace();
        }
        return requestObj;
    }

    /**
     * getCompOffRequestDetails uses the same leavedetails command but names its id key id instead
     * of emp_lvreq_id.
     */
    public static JSONObject getLeaveRequestDetails(String user_id, String emp_lvreq_id) {
        JSONObject requestObj = new JSONObject();

        try {
            requestObj.put("user_id", user_id);
            requestObj.put("emp_lvreq_id", emp_lvreq_id);
            requestObj.put("command", "leavedetails");

        } catch (JSONException e) {
            e.printStackTrace();
        }
        return requestObj;
    }

    /**
     * user_id and manager_id are separate arguments and both are sent. type is carried as
     * leave_status, following the same layout as the claim and comp-off approve builders.
     */
    public static JSONObject getLeaveAcceptOrReject(String user_id, String emp_lvreq_id, String reason, String type, String manager_id) {
        JSONObject requestObj = new JSONObject();

        try {
            requestObj.put("user_id", user_id);
            requestObj.put("emp_lvreq_id", emp_lvreq_id);
            requestObj.put("reason", reason);
            requestObj.put("leave_status", type);
            requestObj.put("manager_id", manager_id);
            requestObj.put("command", "approveorrejectleave");

        } catch (JSONException e) {
            e.printStackTrace();
        }
        return requestObj;
    }

    /**
     * Java picks this overload for three arguments, giving the getusersclaims command. The
     * four-argument overload below sends claim_status with claimrequestsofmanager.
     */
    public static JSONObject getClaimRequests(String user_id, String month, String year) {
        JSONObject requestObj = new JSONObject();

        try {
            requestObj.put("user_id", user_id);
            requestObj.put("month", month);
            requestObj.put("year", year);
            requestObj.put("command", "getusersclaims");

        } catch (JSONException e) {
            e.printStackTrace();
        }
        return requestObj;
    }

    /**
     * The body carries only user_id, with no item id.
     */
    public static JSONObject getAddedClaimItems(String user_id) {
        JSONObject requestObj = new JSONObject();

        try {
            requestObj.put("user_id", user_id);
            requestObj.put("command", "getclaimitems");

        } catch (JSONException e) {
            e.printStackTrace();
        }
        return requestObj;
    }

    /**
     * As with getAddedClaimItems, the body holds only user_id and no item id; only the command
     * differs.
     */
    public static JSONObject deleteAddedClaimItems(String user_id) {
        JSONObject requestObj = new JSONObject();

        try {
            requestObj.put("user_id", user_id);
            requestObj.put("command", "deleteclaimitems");

        } catch (JSONException e) {
            e.printStackTrace();
        }
        return requestObj;
    }

    /**
     * Title and date are sent as strings under emp_clm_title and emp_clm_date. addClaimItemForTrip
     * sends the same two keys alongside item fields.
     */
    public static JSONObject addClaim(String user_id, String emp_clm_title, String emp_clm_date) {
        JSONObject requestObj = new JSONObject();

        try {
            requestObj.put("user_id", user_id);
            requestObj.put("emp_clm_title", emp_clm_title);
            requestObj.put("emp_clm_date", emp_clm_date);
            requestObj.put("command", "addclaim");

        } catch (JSONException e) {
            e.printStackTrace();
        }
        return requestObj;
    }

    /**
     * Parameter order is detail id first, then category id. The category id is sent under
     * rem_cat_id, so swapping the arguments swaps the two values on the wire.
     */
    public static JSONObject getClaimItemDetails(String emp_claim_det_id, String emp_cat_id) {
        JSONObject requestObj = new JSONObject();

        try {
            requestObj.put("rem_cat_id", emp_cat_id);
            requestObj.put("emp_claim_det_id", emp_claim_det_id);
            requestObj.put("command", "getclaimitemdetails");

        } catch (JSONException e) {
            e.printStackTrace();
        }
        return requestObj;
    }

    /**
     * Four-argument overload: type is sent as claim_status with the claimrequestsofmanager
     * command, compared with the three-argument getusersclaims form.
     */
    public static JSONObject getClaimRequests(String user_id, String month, String year, String type) {
        JSONObject requestObj = new JSONObject();

        try {
            requestObj.put("user_id", user_id);
            requestObj.put("month", month);
            requestObj.put("year", year);
            requestObj.put("claim_status", type);
            requestObj.put("command", "claimrequestsofmanager");

        } catch (JSONException e) {
            e.printStackTrace();
        }
        return requestObj;
    }

    /**
     * emp_clm_id selects the claim, and user_id is sent alongside it.
     */
    public static JSONObject getClaimRequestDetails(String user_id, String emp_clm_id) {
        JSONObject requestObj = new JSONObject();

        try {
            requestObj.put("user_id", user_id);
            requestObj.put("emp_clm_id", emp_clm_id);
            requestObj.put("command", "getclaimdetails");

        } catch (JSONException e) {
            e.printStackTrace();
        }
        return requestObj;
    }

    /**
     * Same shape as getLeaveAcceptOrReject: type goes under claim_status, and both user_id and
     * manager_id are sent.
     */
    public static JSONObject getClaimAcceptOrReject(String user_id, String emp_clm_id, String reason, String type, String manager_id) {
        JSONObject requestObj = new JSONObject();

        try {
            requestObj.put("user_id", user_id);
            requestObj.put("emp_clm_id", emp_clm_id);
            requestObj.put("reason", reason);
            requestObj.put("claim_status", type);
            requestObj.put("manager_id", manager_id);
            requestObj.put("command", "approveorrejectclaim");

        } catch (JSONException e) {
            e.printStackTrace();
        }
        return requestObj;
    }

    /**
     * The date is sent with the category request, so the server receives the date the categories
     * are wanted for.
     */
    public static JSONObject getClaimCategories(String user_id, String date) {
        JSONObject requestObj = new JSONObject();

        try {
            requestObj.put("user_id", user_id);
            requestObj.put("date", date);
            requestObj.put("command", "getclaimcategories");

        } catch (JSONException e) {
            e.printStackTrace();
        }
        return requestObj;
    }

    /**
     * Adds rem_cat_id to the keys of getClaimCategories. The category id is expected to come from
     * a category returned earlier.
     */
    public static JSONObject getClaimCategoryTypes(String user_id, String rem_cat_id, String date) {
        JSONObject requestObj = new JSONObject();

        try {
            requestObj.put("user_id", user_id);
            requestObj.put("rem_cat_id", rem_cat_id);
            requestObj.put("date", date);
            requestObj.put("command", "getclaimtypes");

        } catch (JSONException e) {
            e.printStackTrace();
        }
        return requestObj;
    }

    /**
     * Each amount, id and city value is a String and is sent as a JSON string. For example, amount
     * "250" becomes "reimb_item_amt":"250".
     */
    public static JSONObject addClaimItem(String user_id, String category, String type, String city_id, String city, String amount, String remark, String bill_image) {
        JSONObject requestObj = new JSONObject();

        try {
            requestObj.put("user_id", user_id);
            requestObj.put("rem_cat_id", category);
            requestObj.put("rem_type_id", type);
            requestObj.put("reimb_city_id", city_id);
            requestObj.put("rem_city_name", city);
            requestObj.put("reimb_item_amt", amount);
            requestObj.put("exp_remarks", remark);
            // bill_image is put as given under attachment; this method does no encoding or size
            // check.
            requestObj.put("attachment", bill_image);
            requestObj.put("command", "addclaimitem");

        } catch (JSONException e) {
            e.printStackTrace();
        }
        return requestObj;
    }

    /**
     * Overload that adds org_id. Both getCityDetails forms use the getclaimcities command, and
     * Java selects by argument count.
     */
    public static JSONObject getCityDetails(String user_id, String orgId) {
        JSONObject requestObj = new JSONObject();

        try {
            requestObj.put("user_id", user_id);
            requestObj.put("org_id", orgId);
            requestObj.put("command", "getclaimcities");

        } catch (JSONException e) {
            e.printStackTrace();
        }
        return requestObj;
    }

    /**
     * Overload without org_id: the same command with user_id alone.
     */
    public static JSONObject getCityDetails(String user_id) {
        JSONObject requestObj = new JSONObject();

        try {
            requestObj.put("user_id", user_id);
            requestObj.put("command", "getclaimcities");

        } catch (JSONException e) {
            e.printStackTrace();
        }
        return requestObj;
    }

    /**
     * Uses the same key names as addClaimItem for category, type, city and amount. A caller can
     * therefore validate the exact values it will later add.
     */
    public static JSONObject validateClaimAmount(String user_id, String rem_cat_id, String rem_type_id, String city_id, String amount) {
        JSONObject requestObj = new JSONObject();

        try {
            requestObj.put("user_id", user_id);
            requestObj.put("rem_cat_id", rem_cat_id);
            requestObj.put("rem_type_id", rem_type_id);
            requestObj.put("reimb_city_id", city_id);
            requestObj.put("reimb_item_amt", amount);
            requestObj.put("command", "validateempclaimamt");

        } catch (JSONException e) {
            e.printStackTrace();
        }
        return requestObj;
    }

    /**
     * org_id is sent with the trip date under the gettriplog command.
     */
    public static JSONObject getTripLogs(String user_id, String trip_date, String orgId) {
        JSONObject requestObj = new JSONObject();

        try {
            requestObj.put("user_id", user_id);
            requestObj.put("trip_date", trip_date);
            requestObj.put("org_id", orgId);
            requestObj.put("command", "gettriplog");

        } catch (JSONException e) {
            e.printStackTrace();
        }
        return requestObj;
    }

    /**
     * Same month and year keys as getManagerTrips, but with the command
     * getusertripdetailsformanager instead of getusertripundermanager.
     */
    public static JSONObject getTripDetailsForManager(String user_id, String month, String year) {
        JSONObject requestObj = new JSONObject();

        try {
            requestObj.put("user_id", user_id);
            requestObj.put("month", month);
            requestObj.put("year", year);
            requestObj.put("command", "getusertripdetailsformanager");

        } catch (JSONException e) {
            e.printStackTrace();
        }
        return requestObj;
    }

    /**
     * latitude and longitude are doubles, so put(String, double) emits JSON numbers and throws
     * JSONException for NaN or infinity. That exception is caught, and the object returns with
     * only the keys put before the failure, for example just user_id.
     */
    public static JSONObject startOrUpdateTripMovement(String user_id,double latitude, double longitude, String tripStartAdress, String flg,String approvestatus) {
        JSONObject requestObj = new JSONObject();

        try {
            requestObj.put("user_id", user_id);
            requestObj.put("emp_trl_lat", latitude);
            requestObj.put("emp_trl_long", longitude);
            requestObj.put("emp_trl_location", tripStartAdress);
            // flg and approvestatus are sent as JSON strings exactly as passed; their values are
            // not checked here.
            requestObj.put("emp_trl_flg", flg);
            requestObj.put("emp_app_sts", approvestatus);
            requestObj.put("command", "addtriptrailmain");

        } catch (JSONException e) {
            e.printStackTrace();
        }
        return requestObj;
    }
    /**
     * The stored trail: comma-separated latitudes, longitudes and times of the fixes.
     */
    public static JSONObject storedLatLongUpdateFun(String user_id, String latitude, String longitude, String time) {
        JSONObject requestObj = new JSONObject();

        try {
            requestObj.put("user_id", user_id);
            // Each list goes as one JSON string, not a JSON array, so any splitting on commas
            // happens on the receiving side.
            requestObj.put("latitudes", latitude);
            requestObj.put("longitudes", longitude);
            requestObj.put("time", time);
            requestObj.put("command", "addsubtrail");

        } catch (JSONException e) {
            e.printStackTrace();
        }
        return requestObj;
    }



    /**
     * Sends no start_id, which is the only key that getTripEndingPoints adds under the same
     * gettrippoints command.
     */
    public static JSONObject getTripStartingPoints(String user_id, String trip_date) {
        JSONObject requestObj = new JSONObject();

        try {
            requestObj.put("user_id", user_id);
            requestObj.put("emp_trl_date", trip_date);
            requestObj.put("command", "gettrippoints");

        } catch (JSONException e) {
            e.printStackTrace();
        }
        return requestObj;
    }

    /**
     * Same command and date as getTripStartingPoints plus start_id, so the presence of start_id is
     * what distinguishes the two requests.
     */
    public static JSONObject getTripEndingPoints(String user_id, String trip_date, String startId) {
        JSONObject requestObj = new JSONObject();

        try {
            requestObj.put("user_id", user_id);
            requestObj.put("emp_trl_date", trip_date);
            requestObj.put("start_id", startId);
            requestObj.put("command", "gettrippoints");

        } catch (JSONException e) {
            e.printStackTrace();
        }
        return requestObj;
    }

    /**
     * The start and end trail ids go under start_trl_pits_id and end_trl_pits_id, and check goes
     * under checkSelected. Every value is a String and is sent as a JSON string.
     */
    public static JSONObject addTripDetails(String user_id, String emp_trl_title, String emp_trl_ids, String emp_trl_ide, String trip_type, String trip_date, String city_id, String city, String amount, String remark, String bill_image, String check) {
        JSONObject requestObj = new JSONObject();

        try {
            requestObj.put("user_id", user_id);
            requestObj.put("trip_title", emp_trl_title);
            requestObj.put("start_trl_pits_id", emp_trl_ids);
            requestObj.put("end_trl_pits_id", emp_trl_ide);
            requestObj.put("trip_type", trip_type);
            requestObj.put("date", trip_date);
            requestObj.put("reimb_city_id", city_id);
            requestObj.put("rem_city_name", city);
            requestObj.put("reimb_item_amt", amount);
            requestObj.put("exp_remarks", remark);
            requestObj.put("attachment", bill_image);
            requestObj.put("checkSelected", check);
            requestObj.put("command", "addtripmain");

        } catch (JSONException e) {
            e.printStackTrace();
        }
        return requestObj;
    }

    /**
     * The date is sent under emp_trl_date, the same key the trip point builders use.
     */
    public static JSONObject getTripMapPoints(String user_id, String tripDate) {
        JSONObject requestObj = new JSONObject();

        try {
            requestObj.put("user_id", user_id);
            requestObj.put("emp_trl_date", tripDate);
            requestObj.put("command", "tripmapdata");

        } catch (JSONException e) {
            e.printStackTrace();
        }
        return requestObj;
    }

    @Override
    public void latLongDetails(double latitude, double longitude, String currentLocationAddress) {
        // Log.d throws on a null message on Android, so the address is logged as text.
        Log.d("equestJsonDetaJson",String.valueOf(currentLocationAddress));
        // Assigning through this still writes the static fields, so each instance and every static
        // builder shares the last fix. The string form is Java's double text; for example, 12.5
        // becomes "12.5".
        this.latitude=latitude+"";
        this.longitude=longitude+"";
        this.location=currentLocationAddress;
        // The same three values are then forwarded to the latLongDetails method of a newly
        // constructed MainActivity.
        new MainActivity().latLongDetails(latitude,longitude,currentLocationAddress);
    }

    /**
     * Written only by latLongDetails and read only by breakResumeAttendance. They stay null until
     * the first callback.
     */
    private static String latitude;
    private static String longitude;
    private static String location;

    /**
     * Coordinates go under co_lat and co_long as strings, label goes under loc_label, and att_ip
     * is the same fixed literal used by the attendance builders.
     */
    public static JSONObject addAttendanceLabel(String user_id, String org_id, String label, String co_lat, String co_long, String date, String currentLocationAddress) {
        JSONObject requestObj = new JSONObject();

        try {
            requestObj.put("user_id", user_id);
            requestObj.put("org_id", org_id);
            requestObj.put("co_lat", co_lat);
            requestObj.put("co_long", co_long);
            requestObj.put("loc_label", label);
            requestObj.put("date", date);
            requestObj.put("address", currentLocationAddress);
            requestObj.put("att_ip", "192.0.0.1");
            requestObj.put("command", "attendancelabel");

        } catch (JSONException e) {
            e.printStackTrace();
        }
        return requestObj;
    }

    /**
     * Uses the keys lat and lon rather than the co_lat and co_long of addAttendanceLabel. Callers
     * must not assume the two builders share key names.
     */
    public static JSONObject getLabelDetails(String user_id, String org_id, String co_lat, String co_long, String currentLocationAddress) {
        JSONObject requestObj = new JSONObject();

        try {
            requestObj.put("user_id", user_id);
            requestObj.put("org_id", org_id);
            requestObj.put("lon", co_long);
            requestObj.put("lat", co_lat);
            requestObj.put("address", currentLocationAddress);
            requestObj.put("command", "attendancelabeldata");

        } catch (JSONException e) {
            e.printStackTrace();
        }
        return requestObj;
    }

    /**
     * Produces the same body as getAttendanceRequirement: user_id with userattendancedata.
     */
    public static JSONObject getAttendanceDateCompoff(String user_id) {
        JSONObject requestObj = new JSONObject();

        try {
            requestObj.put("user_id", user_id);
            requestObj.put("command", "userattendancedata");

        } catch (JSONException e) {
            e.printStackTrace();
        }
        return requestObj;
    }

    /**
     * No command key is set, so this body only fits an endpoint that does not dispatch on command.
     */
    public static JSONObject attendanceRequest(String fromDate, String toDate, String org_id) {
        JSONObject requestObj = new JSONObject();

        try {
            // The body holds no user_id either, only the date range and org_id.
            requestObj.put("fromDate", fromDate);
            requestObj.put("toDate", toDate);
            requestObj.put("org_id", org_id);

        } catch (JSONException e) {
            e.printStackTrace();
        }
        return requestObj;
    }

    /**
     * Same month and year keys as getTripDetailsForManager, with getusertripundermanager as the
     * command.
     */
    public static JSONObject getManagerTrips(String user_id, String month, String year) {
        JSONObject requestObj = new JSONObject();

        try {
            requestObj.put("user_id", user_id);
            requestObj.put("month", month);
            requestObj.put("year", year);
            requestObj.put("command", "getusertripundermanager");

        } catch (JSONException e) {
            e.printStackTrace();
        }
        return requestObj;
    }

    public static JSONObject getLeaveReqDetails(String user_id) {
        JSONObject requestObj = new JSONObject();

        try {
            // The user_id argument is sent under manager_id, and no user_id key is added.
            requestObj.put("manager_id", user_id);
            requestObj.put("command", " ");

        } catch (JSONException e) {
            e.printStackTrace();
        }
        return requestObj;
    }

    /**
     * co_type is an int, so it is sent as a JSON number.
     */
    public static JSONObject addCompOffRequest(String user_id, String org_id, String co_date, int co_type, String remark) {
        JSONObject requestObj = new JSONObject();

        try {
            requestObj.put("user_id", user_id);
            requestObj.put("org_id", org_id);
            // co_date is sent as the string passed in, and the remark goes under emp_remarks.
            requestObj.put("co_date", co_date);
            requestObj.put("co_type", co_type);
            requestObj.put("emp_remarks", remark);
            requestObj.put("command", "applycompOff");

        } catch (JSONException e) {
            e.printStackTrace();
        }
        return requestObj;
    }

    /**
     * Shares the getleaverequests command with getLeaveRequests but sends compoff_status in place
     * of leave_status.
     */
    public static JSONObject getCompOffRequests(String user_id, String month, String year, String compoff_status) {
        JSONObject requestObj = new JSONObject();

        try {
            requestObj.put("user_id", user_id);
            requestObj.put("month", month);
            requestObj.put("year", year);
            requestObj.put("compoff_status", compoff_status);
            requestObj.put("command", "getleaverequests");

        } catch (JSONException e) {
            e.printStackTrace();
        }
        return requestObj;
    }

    /**
     * The request id goes under the plain key id, with the same leavedetails command as
     * getLeaveRequestDetails.
     */
    public static JSONObject getCompOffRequestDetails(String user_id, String id) {
        JSONObject requestObj = new JSONObject();

        try {
            requestObj.put("user_id", user_id);
            requestObj.put("id", id);
            requestObj.put("command", "leavedetails");

        } catch (JSONException e) {
            e.printStackTrace();
        }
        return requestObj;
    }


    /**
     * Same layout as the leave and claim approve builders: compoff_status carries the decision,
     * and both user_id and manager_id are sent.
     */
    public static JSONObject getCompOffAcceptOrReject(String user_id, String id, String reason, String compoff_status, String manager_id) {
        JSONObject requestObj = new JSONObject();

        try {
            requestObj.put("user_id", user_id);
            requestObj.put("id", id);
            requestObj.put("reason", reason);
            requestObj.put("compoff_status", compoff_status);
            requestObj.put("manager_id", manager_id);
            requestObj.put("command", "approveorrejectcompoff");

        } catch (JSONException e) {
            e.printStackTrace();
        }
        return requestObj;
    }

    /**
     * The command is spelled "addKRA" with capitals, unlike the "addkra" of addKRAForUser; keep
     * each exact spelling when editing. type goes under supporttype.
     */
    public static JSONObject sendSupport(String user_id, String userName, String type, String subject, String message) {
        JSONObject requestObj = new JSONObject();

        try {
            requestObj.put("user_id", user_id);
            requestObj.put("user_name", userName);
            requestObj.put("supporttype", type);
            requestObj.put("subject", subject);
            requestObj.put("message", message);
            requestObj.put("command", "addKRA");

        } catch (JSONException e) {
            e.printStackTrace();
        }
        return requestObj;
    }

    /**
     * title and target are sent as strings with the lowercase addkra command.
     */
    public static JSONObject addKRAForUser(String user_id, String title, String target) {
        JSONObject requestObj = new JSONObject();

        try {
            requestObj.put("user_id", user_id);
            requestObj.put("title", title);
            requestObj.put("target", target);
            requestObj.put("command", "addkra");

        } catch (JSONException e) {
            e.printStackTrace();
        }
        return requestObj;
    }

    /**
     * Same keys and command as addClaimItem plus emp_clm_title and emp_clm_date, so one request
     * carries both item and claim header fields.
     */
    public static JSONObject addClaimItemForTrip(String user_id, String category, String type, String city_id, String city, String amount, String remark, String bill_image, String title, String date) {
        JSONObject requestObj = new JSONObject();

        try {
            requestObj.put("user_id", user_id);
            requestObj.put("rem_cat_id", category);
            requestObj.put("rem_type_id", type);
            requestObj.put("reimb_city_id", city_id);
            requestObj.put("rem_city_name", city);
            requestObj.put("reimb_item_amt", amount);
            requestObj.put("exp_remarks", remark);
            requestObj.put("attachment", bill_image);
            requestObj.put("emp_clm_title", title);
            requestObj.put("emp_clm_date", date);
            requestObj.put("command", "addclaimitem");

        } catch (JSONException e) {
            e.printStackTrace();
        }
        return requestObj;
    }

    /**
     * The command holds a space.
     */
    public static JSONObject getKraDetailsFilter(String user_id, String cycle_id) {
        JSONObject requestObj = new JSONObject();

        try {
            // The user_id argument is sent as manager_id, and there is no user_id key.
            requestObj.put("manager_id", user_id);
            requestObj.put("cycle_id", cycle_id);
            requestObj.put("command", "KRA Details");

        } catch (JSONException e) {
            e.printStackTrace();
        }
        return requestObj;
    }

    /**
     * Reads the shared static list in CustomAdapter at call time, so the request reflects whatever
     * edits that adapter holds now. Each row repeats user_id and the checked argument under
     * "checkeddata". With an empty list no "req" key is added and the result is an empty object.
     */
    public static JSONObject itemListToJsonConvert(String user_id, String checked) {
        JSONObject requestObj = new JSONObject();

        JSONArray dd = new JSONArray();


        // The list size is read again on each pass, and each field re-fetches the item by index
        // with get(i) rather than holding one row reference.
        for (int i = 0; i < CustomAdapter.editModelArrayList.getMessage().size(); ++i) {
            JSONObject jo = new JSONObject();
            try {
                jo.put("user_id", user_id);
                jo.put("checkeddata", checked);
                jo.put("title", CustomAdapter.editModelArrayList.getMessage().get(i).getTitle_name());
                jo.put("target", CustomAdapter.editModelArrayList.getMessage().get(i).gettarget_name());
                jo.put("achieved", CustomAdapter.editModelArrayList.getMessage().get(i).getkra_acheived());
                jo.put("comments", CustomAdapter.editModelArrayList.getMessage().get(i).getcomments());
                // The pairing is map_id from getcycle_id and cycle_id from getId; it does not
                // follow the names.
                jo.put("map_id", CustomAdapter.editModelArrayList.getMessage().get(i).getcycle_id());
                jo.put("target_from", CustomAdapter.editModelArrayList.getMessage().get(i).getFrom_name());
                jo.put("aspirational", CustomAdapter.editModelArrayList.getMessage().get(i).getasp());
                jo.put("cycle_id", CustomAdapter.editModelArrayList.getMessage().get(i).getId());
                dd.put(jo);
                // Putting the same array on every pass only replaces the mapping with the same
                // reference. After the loop, "req" therefore holds every row, in list order.
                requestObj.put("req", dd);
            } catch (JSONException e) {
                e.printStackTrace();
            }

        }

        return requestObj;
    }

    /**
     * Works like itemListToJsonConvert but reads UserListKRAShow's static list, adds manager_id
     * and aprcomments to each row, and also returns an empty object when the list is empty.
     */
    public static JSONObject itemListAprComment(String user_id, String checked, String managerId) {
        JSONObject requestObj = new JSONObject();

        JSONArray dd = new JSONArray();


        for (int i = 0; i < UserListKRAShow.editModelArrayList.getMessage().size(); ++i) {
            JSONObject jo = new JSONObject();
            try {
                jo.put("user_id", user_id);
                jo.put("manager_id", managerId);
                jo.put("checkeddata", checked);
                jo.put("title", UserListKRAShow.editModelArrayList.getMessage().get(i).getTitle_name());
                jo.put("target", UserListKRAShow.editModelArrayList.getMessage().get(i).gettarget_name());
                jo.put("achieved", UserListKRAShow.editModelArrayList.getMessage().get(i).getkra_acheived());
                jo.put("comments", UserListKRAShow.editModelArrayList.getMessage().get(i).getcomments());
                jo.put("map_id", UserListKRAShow.editModelArrayList.getMessage().get(i).getcycle_id());
                jo.put("target_from", UserListKRAShow.editModelArrayList.getMessage().get(i).getFrom_name());
                jo.put("aspirational", UserListKRAShow.editModelArrayList.getMessage().get(i).getasp());
                // aprcomments comes from getapr; this is the only per-row field that
                // itemListToJsonConvert does not send.
                jo.put("aprcomments", UserListKRAShow.editModelArrayList.getMessage().get(i).getapr());
                jo.put("cycle_id", UserListKRAShow.editModelArrayList.getMessage().get(i).getId());
                dd.put(jo);
                // As in itemListToJsonConvert, re-putting the shared array leaves "req" holding
                // all rows once the loop ends.
                requestObj.put("req", dd);
            } catch (JSONException e) {
                e.printStackTrace();
            }

        }

        return requestObj;
    }

    /**
     * Takes the org id first, then the user id.
     */
    public static JSONObject announcementForUser(String org_id, String user_id) {
        // The Announcement command is capitalised as shown; org_id and user_id are sent as given.
        JSONObject requestObj = new JSONObject();

        try {
            requestObj.put("org_id", org_id);
            requestObj.put("user_id", user_id);
            requestObj.put("command", "Announcement");

        } catch (JSONException e) {
            e.printStackTrace();
        }
        return requestObj;
    }


    /**
     * Sends the claim-item command with timesheet fields.
     */
    public static JSONObject addTimesheet(String user_id, String project_name, String task_id, String date, String time) {
        JSONObject requestObj = new JSONObject();

        try {
            requestObj.put("user_id", user_id);
            // All four values are Strings and are sent as JSON strings, with no check of date or
            // time format here.
            requestObj.put("project_name", project_name);
            requestObj.put("task_id", task_id);
            requestObj.put("date", date);
            requestObj.put("time", time);
            requestObj.put("command", "addclaimitem");

        } catch (JSONException e) {
            e.printStackTrace();
        }
        return requestObj;
    }


    /**
     * Shares the GetList command with getRejectAcceptList. This body carries date, while the other
     * carries status and empAttId.
     */
    public static JSONObject getAbsentList(String user_id, String date) {
        JSONObject requestObj = new JSONObject();

        try {
            requestObj.put("user_id", user_id);
            requestObj.put("date", date);
            requestObj.put("command", "GetList");

        } catch (JSONException e) {
            e.printStackTrace();
        }
        return requestObj;
    }

    /**
     * Same GetList command as getAbsentList. status and empAttId are the keys that set this
     * request apart.
     */
    public static JSONObject getRejectAcceptList(String user_id, String status, String empAttId) {
        JSONObject requestObj = new JSONObject();

        try {
            requestObj.put("user_id", user_id);
            requestObj.put("status", status);
            requestObj.put("empAttId", empAttId);
            requestObj.put("command", "GetList");

        } catch (JSONException e) {
            e.printStackTrace();
        }
        return requestObj;
    }

    /**
     * Coordinates are doubles sent as JSON numbers. A NaN or infinite latitude throws at the first
     * coordinate put, so the returned object holds only user_id.
     */
    public static JSONObject checkOutIn(String userId, double latitude, double longitude) {
        JSONObject requestObj = new JSONObject();

        try {
            requestObj.put("user_id", userId);
            requestObj.put("att_lat", latitude);
            requestObj.put("att_long", longitude);
            requestObj.put("command", "inout");
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return requestObj;
    }

}
