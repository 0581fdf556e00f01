/*
 * Sends attendance requests through Retrofit and hands the results to the presenter. Start and
 * stop read a GPSTracker position, reverse-geocode it and post the request. On success they let
 * startTripFun write check-in or check-out state to the "Trip Details" preferences, start
 * MyForeGroundService on check-in, append to a log file and call startOrUpdateTripMovement. Stop
 * also uploads the stored latitude, longitude and time preferences and clears them once the server
 * accepts them. Context, position, address and request body are fields shared by all calls.
 */
package com.lormetra.xconnect.lmpmbm.models;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.location.Address;
import android.location.Geocoder;
import android.os.Build;
import android.os.Environment;
import android.util.Log;
import android.widget.Toast;

import com.lormetra.xconnect.lmpmbm.RequestJson;
import com.lormetra.xconnect.lmpmbm.ServiceGenerator.ServiceGenerator;
import com.lormetra.xconnect.lmpmbm.Services.GPSTracker;
import com.lormetra.xconnect.lmpmbm.Services.MyForeGroundService;
import com.lormetra.xconnect.lmpmbm.api.AllAPIs;
import com.lormetra.xconnect.lmpmbm.interfaces.AttendanceFragmentInterface;
import com.lormetra.xconnect.lmpmbm.pojo.AttendanceLabelModule;
import com.lormetra.xconnect.lmpmbm.pojo.AttendanceStartStopModule;
import com.lormetra.xconnect.lmpmbm.pojo.DateAndCompoffModule;
import com.lormetra.xconnect.lmpmbm.pojo.LabelDetailsModule;
import com.lormetra.xconnect.lmpmbm.pojo.LeaveRequestSubmitModule;
import com.lormetra.xconnect.lmpmbm.pojo.PreAttendanceRequirementModule;
import com.lormetra.xconnect.lmpmbm.presenters.AttendanceFragmentPresenter;
import com.lormetra.xconnect.lmpmbm.utils.CommonUtils;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;
import retrofit.mime.TypedByteArray;
import retrofit.mime.TypedInput;

/**
 * Every public method enqueues asynchronous requests and returns at once, so results arrive later
 * through the presenter or the dialog and toast helpers.
 */
public class AttendanceFragmentModel implements AttendanceFragmentInterface.modelInterface{

    private AllAPIs allAPIs;

    /**
     * Request body of the most recent call; each method replaces it before enqueuing its own
     * request.
     */
    private TypedInput input;

    /**
     * Assigned by stopAttendance and storedLatLongUpdateFun; this editor is applied only inside
     * the upload callback, and only when the server reports success.
     */
    private SharedPreferences tripSharedPreferences;

    private SharedPreferences.Editor tripEditor;

    /**
     * Assigned only by attendanceRequirement, getData and attendanceRequirementDateComp, so one of
     * them must run before startAttendance, stopAttendance or attendanceLabel, which take no
     * context of their own.
     */
    private Context context;

    //Startup Location
    private Geocoder geocoder;
    private List<Address> addresses;
    /**
     * The last fix and its address persist between calls. When a reverse-geocode fails or is
     * skipped, locationAddress keeps the text from a previous call, and it is empty only until the
     * first successful lookup.
     */
    private double latitude, longitude;
    /**
     * storedLatitude, storedLongitude and time are copied from preferences by stopAttendance just
     * before the upload.
     */
    private String locationAddress = "", storedLatitude = "", storedLongitude = "",time="";

    /**
     * Builds the Retrofit service once; every request here uses it except the stored-position
     * upload, which creates its own.
     */
    public AttendanceFragmentModel() {
        allAPIs = ServiceGenerator.createService(AllAPIs.class);
    }

    /**
     * Posts the user id. Only a response whose status is true reaches attendanceRequirementResult,
     * and only then is the progress dialog dismissed.
     */
    @Override
    public void attendanceRequirement(final Context context, final String user_id, final AttendanceFragmentPresenter attendanceFragmentPresenter) {

        this.context = context;

        // The JSON built by RequestJson is sent as raw bytes typed application/json, the pattern
        // every request in this class follows.
        input = new TypedByteArray("application/json", RequestJson.getAttendanceRequirement(user_id).toString().getBytes());
        allAPIs.getAttendanceRequirement(input, new Callback<PreAttendanceRequirementModule>() {

            @Override
            public void success(PreAttendanceRequirementModule preAttendanceRequirementModule, Response response) {
                try {
                    if (preAttendanceRequirementModule.isStatus()) {
                        attendanceFragmentPresenter.attendanceRequirementResult(preAttendanceRequirementModule);
                        CommonUtils.dismissProgressDialog();
                    }
                }
                catch(Exception e){
                    // Any exception thrown while handling the response is shown as a long toast
                    // with its message instead of propagating.
                    Toast.makeText(context, e.getMessage(), Toast.LENGTH_LONG).show();
                }
            }

            @Override
            public void failure(RetrofitError error) {
                // On a network or HTTP failure only the dialog is closed; the presenter is not
                // told.
                CommonUtils.dismissProgressDialog();
            }
        });

    }

    /**
     * Checks in by capturing position and address and posting them with the remarks, status id and
     * geoStatus. On success it runs startTripFun with CHK-IN, then toasts the server message and
     * notifies the presenter.
     */
    @Override
    public void startAttendance(final String user_id, final String remarks, final String attn_status_id,final AttendanceFragmentPresenter attendanceFragmentPresenter, final String geoStatus) {

        GPSTracker gpsTracker = new GPSTracker(context);
        latitude = gpsTracker.getLatitude();
        longitude = gpsTracker.getLongitude();

        geocoder = new Geocoder(context, Locale.getDefault());
        try {
            // Geocoding is skipped only when both coordinates are exactly zero. For example, 0.0,
            // 77.5 is still looked up, while 0.0, 0.0 leaves locationAddress unchanged.
            if((latitude != 0.0) || (longitude != 0.0)) {
                addresses = geocoder.getFromLocation(latitude, longitude, 1);
                // An empty result list throws IndexOutOfBoundsException and the geocoder can throw
                // IOException; the catch swallows both, so the request is still sent.
                locationAddress = addresses.get(0).getAddressLine(0);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Coordinates go out as Java double strings, so 12.5 becomes "12.5" and a zero coordinate
        // becomes "0.0".
        input = new TypedByteArray("application/json", RequestJson.startAttendance(user_id, remarks, attn_status_id,String.valueOf(latitude),String.valueOf(longitude),geoStatus).toString().getBytes());
        allAPIs.startStopAttendance(input, new Callback<AttendanceStartStopModule>() {

            @Override
            public void success(AttendanceStartStopModule attendanceStartStopModule, Response response) {
                try {
                    // startTripFun runs first, so the preferences, the service and the movement
                    // request are already set up even if a later line in this block throws.
                    startTripFun(user_id,latitude,longitude,locationAddress,"CHK-IN","ACTIVE");
                    CommonUtils.showLongCustomToast(context, attendanceStartStopModule.getMessage());
                    CommonUtils.dismissProgressDialog();
                    attendanceFragmentPresenter.onStartAttendance();
                }
                catch(Exception e){
                    Toast.makeText(context, e.getMessage(), Toast.LENGTH_LONG).show();
                }
            }

            @Override
            public void failure(RetrofitError error) {
                CommonUtils.dismissProgressDialog();
            }
        });

    }

    /**
     * Records a check-in or check-out in the "Trip Details" preferences, writes a log entry, and
     * posts the position, address, flag and status to startOrUpdateTripMovement. Any flag other
     * than "CHK-IN" takes the check-out branch.
     */
    private void startTripFun(final String user_id, final double latitude, final double longitude, final String location_address,String flag, String status) {

        // These locals shadow the fields of the same names, so this method leaves those fields
        // untouched.
        SharedPreferences tripSharedPreferences = context.getSharedPreferences("Trip Details", Context.MODE_PRIVATE);
        SharedPreferences.Editor tripEditor = tripSharedPreferences.edit();
        // Uses a twelve-hour clock with an AM/PM marker in the default locale, for example
        // 02:05:09 PM.
        String currentDateTimeString = new SimpleDateFormat("hh:mm:ss aa").format(new Date());

        if(flag.equals("CHK-IN")){
            tripEditor.putString("status", "ACTIVE");  //Active
            tripEditor.putString("flag", "CHK-IN");
            tripEditor.putString("user_id", user_id);
            // On every check-in the counters and call timer restart from zero, and latitude1,
            // longitude1 and time1 take this fix and time.
            tripEditor.putInt("onMoveCounter", 0);
            tripEditor.putInt("onStationaryCounter", 0);
            tripEditor.putString("latitude1", String.valueOf(latitude));
            tripEditor.putString("longitude1", String.valueOf(longitude));
            tripEditor.putString("time1", currentDateTimeString);
            tripEditor.putInt("defaultFrequencyCount", 0);
            tripEditor.putInt("serviceCallTime", 0);
            // Clears positions stored in an earlier session. Check-out never clears them; only a
            // successful upload or the next check-in does.
            tripEditor.putString("storedLatitude", "");
            tripEditor.putString("storedLongitude", "");
            tripEditor.putString("time", "");
            tripEditor.putInt("storedLatLongCount", 0);
            // apply writes to disk asynchronously but updates the in-memory values at once, so the
            // log line below already reads the cleared stored values and the CHK-IN flag.
            tripEditor.apply();
            Intent serviceIntent = new Intent(context.getApplicationContext(), MyForeGroundService.class);
            serviceIntent.setAction("ACTION_START_FOREGROUND_SERVICE");
            // API 28 and above start the service with startForegroundService; older versions use
            // startService.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                context.startForegroundService(serviceIntent);
            } else {
                context.startService(serviceIntent);
            }

            // The log is cleared before this append, so after a check-in the file holds only
            // entries from this session onward.
            resetLogFileFun();
            addInfoToLogFileFun("\nCurrent Time : "+new Date()+ " : "+ currentDateTimeString+"\n\n" + "latitude New : "+String.valueOf(latitude)+"\nlongitude New : "+String.valueOf(longitude) + "\n\nstored Latitude : "+tripSharedPreferences.getString("storedLatitude","")+"\n\nstored Longitude : "+tripSharedPreferences.getString("storedLongitude","")+"\nFlag : "+tripSharedPreferences.getString("flag","")+"\n***************************************************");

        }
        else {
            // Check-out resets the counters and sets latitude1, longitude1 and time1 to the string
            // "0". It leaves the stored position keys in place for the upload that stopAttendance
            // sends.
            tripEditor.putString("status", "INACTIVE"); //Inactive
            tripEditor.putString("flag", "CHK-OUT");
            tripEditor.putString("user_id", user_id);
            tripEditor.putInt("onMoveCounter", 0);
            tripEditor.putInt("onStationaryCounter", 0);
            tripEditor.putString("latitude1", "0");
            tripEditor.putString("longitude1", "0");
            tripEditor.putString("time1", "0");
            tripEditor.apply();

            // Unlike check-in, this appends without clearing, so the file keeps the whole session
            // from check-in to check-out.
            addInfoToLogFileFun("\nCurrent Time : " + new Date() + " : " + currentDateTimeString + "\n\n" + "latitude New : " + String.valueOf(latitude) + "\nlongitude New : " + String.valueOf(longitude) + "\n\nstored Latitude : " + tripSharedPreferences.getString("storedLatitude", "") + "\n\nstored Longitude : " + tripSharedPreferences.getString("storedLongitude", "") + "\nFlag : " + tripSharedPreferences.getString("flag", "") + "\n***************************************************");

        }

        // Sent for both branches with the given flag and status. location_address may be empty, or
        // an earlier call's address, when geocoding was skipped or failed.
        input = new TypedByteArray("application/json", RequestJson.startOrUpdateTripMovement(user_id,latitude,longitude,location_address,flag,status).toString().getBytes());
        allAPIs.startOrUpdateTripMovement(input, new Callback<LeaveRequestSubmitModule>() {

            @Override
            public void success(LeaveRequestSubmitModule tripMovementModule, Response response) {
                try {
                    // The result body is not inspected; success and failure both only close the
                    // dialog.
                    CommonUtils.dismissProgressDialog();
                }
                catch(Exception e){
                    Toast.makeText(context, e.getMessage(), Toast.LENGTH_LONG).show();
                }
            }

            @Override
            public void failure(RetrofitError error) {
                CommonUtils.dismissProgressDialog();
            }
        });
    }

    /**
     * Checks out using the same position and geocoding steps as startAttendance but with no
     * geoStatus, then runs startTripFun with CHK-OUT on success. The stored-position upload at the
     * end is enqueued right away, not after the check-out response.
     */
    @SuppressLint("CommitPrefEdits")
    @Override
    public void stopAttendance(final String user_id, final String remarks, final String attn_status_id, final AttendanceFragmentPresenter attendanceFragmentPresenter) {

        GPSTracker gpsTracker = new GPSTracker(context);
        latitude = gpsTracker.getLatitude();
        longitude = gpsTracker.getLongitude();

        geocoder = new Geocoder(context, Locale.getDefault());
        try {
            if((latitude != 0.0) || (longitude != 0.0)) {
                addresses = geocoder.getFromLocation(latitude, longitude, 1);
                locationAddress = addresses.get(0).getAddressLine(0);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        input = new TypedByteArray("application/json", RequestJson.stopAttendance(user_id, remarks, attn_status_id,String.valueOf(latitude),String.valueOf(longitude)).toString().getBytes());
        allAPIs.startStopAttendance(input, new Callback<AttendanceStartStopModule>() {

            @Override
            public void success(AttendanceStartStopModule attendanceStartStopModule, Response response) {
                try {
                    // Runs only when the check-out request succeeds; on failure the preferences
                    // keep the CHK-IN state.
                    startTripFun(user_id, latitude, longitude, locationAddress, "CHK-OUT","INACTIVE");
                    CommonUtils.showLongCustomToast(context, attendanceStartStopModule.getMessage());
                    CommonUtils.dismissProgressDialog();
                    attendanceFragmentPresenter.onStopAttendance();
                }
                catch(Exception e){
                    Toast.makeText(context, e.getMessage(), Toast.LENGTH_LONG).show();
                }
            }

            @Override
            public void failure(RetrofitError error) {
                CommonUtils.dismissProgressDialog();
            }
        });

        // These lines run as soon as the check-out request is enqueued. They read whatever stored
        // position values are in preferences at this moment, which the CHK-OUT branch of
        // startTripFun does not change.
        tripSharedPreferences = context.getSharedPreferences("Trip Details", Context.MODE_PRIVATE);
        tripEditor = tripSharedPreferences.edit();

        storedLatitude = tripSharedPreferences.getString("storedLatitude","");
        storedLongitude = tripSharedPreferences.getString("storedLongitude","");
        time = tripSharedPreferences.getString("time","");

        storedLatLongUpdateFun(user_id,storedLatitude,storedLongitude,time);

    }

    /**
     * Posts the stored latitude, longitude and time strings. It blanks the three keys only on a
     * response with status true; on a false status or a failure they stay until a later upload or
     * the next check-in clears them.
     */
    private void storedLatLongUpdateFun(final String user_id, final String storedLatitude, final String storedLongitude, String time) {

        tripSharedPreferences = context.getSharedPreferences("Trip Details", Context.MODE_PRIVATE);
        tripEditor = tripSharedPreferences.edit();

        // A local service and request body leave the shared input field untouched.
        AllAPIs allAPIs = ServiceGenerator.createService(AllAPIs.class);
        TypedInput input = new TypedByteArray("application/json", RequestJson.storedLatLongUpdateFun(user_id,storedLatitude,storedLongitude,time).toString().getBytes());
        allAPIs.storedLatLongUpdateFun(input, new Callback<LeaveRequestSubmitModule>() {

            @Override
            public void success(LeaveRequestSubmitModule submitModule, Response response) {
                try {
                    if (submitModule.isStatus()){
                        // The values are set to empty strings rather than removed, so reads with a
                        // default of "" see the same result either way.
                        tripEditor.putString("storedLatitude", "");
                        tripEditor.putString("storedLongitude", "");
                        tripEditor.putString("time", "");
                        tripEditor.apply();
                    }
                }
                catch(Exception e){
                    Toast.makeText(context, e.getMessage(), Toast.LENGTH_LONG).show();
                }
            }
            // Failure is silent: no toast, no dialog change, and the stored values remain.
            @Override
            public void failure(RetrofitError error) {

            }
        });

    }

    //Create the log folders if needed and clear the log text file.
    private void resetLogFileFun() {

        // Runs only when external storage reports MEDIA_MOUNTED, while the path itself is built
        // from getFilesDir.
        if (isExternalStorageWritable()) {
            // The resulting path is filesDir/LormetraLogsFolder/log/logcat.txt, the same one
            // addInfoToLogFileFun builds.
            File appDirectory = new File(context.getFilesDir() + "/LormetraLogsFolder");
            File logDirectory = new File( appDirectory + "/log" );
            File logFile = new File( logDirectory, "logcat.txt" );

            // create app folder
            if ( !appDirectory.exists() ) {
                // mkdir creates one level only, so the app folder has to exist before the log
                // folder can be made beneath it.
                appDirectory.mkdir();
            }

            // create log folder
            if ( !logDirectory.exists() ) {
                logDirectory.mkdir();
            }

            // clear the previous log
            try {
                // Opening a PrintWriter on the file truncates it to zero length and creates it if
                // absent; printing "" then writes nothing before close.
                PrintWriter writer = new PrintWriter(logFile);
                writer.print("");
                writer.close();
            } catch (IOException e) {
                // The constructor's FileNotFoundException is an IOException, so a failure to open
                // the file ends here and the old log is left as it was.
                e.printStackTrace();
            }
        } else if (isExternalStorageReadable()) {
            // only readable
        } else {
            // not accessible
        }
    }

    /* Checks if external storage is available for read and write */
    public boolean isExternalStorageWritable() {
        // True only for MEDIA_MOUNTED; a read-only mount returns false, and then both log methods
        // skip writing.
        String state = Environment.getExternalStorageState();
        return Environment.MEDIA_MOUNTED.equals(state);
    }

    /* Checks if external storage is available to at least read */
    public boolean isExternalStorageReadable() {
        String state = Environment.getExternalStorageState();
        // Also accepts read-only mounts; its result only selects an empty branch in the log
        // methods.
        if (Environment.MEDIA_MOUNTED.equals(state) || Environment.MEDIA_MOUNTED_READ_ONLY.equals(state)) {
            return true;
        }
        return false;
    }

    /**
     * Appends one entry to the same logcat.txt that resetLogFileFun clears, with the same storage
     * check and folder creation.
     */
    private void addInfoToLogFileFun(String dataToUpdate) {

        if (isExternalStorageWritable()) {
            File appDirectory = new File(context.getFilesDir() + "/LormetraLogsFolder");
            File logDirectory = new File( appDirectory + "/log" );
            File logFile = new File( logDirectory, "logcat.txt" );

            Log.i("filePAthDetails",String.valueOf(logFile.getAbsolutePath()));
            // create app folder
            if ( !appDirectory.exists() ) {
                appDirectory.mkdir();
            }

            // create log folder
            if ( !logDirectory.exists() ) {
                logDirectory.mkdir();
            }

            try {
                //BufferedWriter for performance, true to set append to file flag
                FileWriter fw = new FileWriter(logFile, true);
                BufferedWriter buf = new BufferedWriter(fw);
                // Each entry ends with a space and two newlines, so consecutive entries are
                // separated by a blank line.
                buf.write(dataToUpdate+" \n\n");
                // Closing the BufferedWriter flushes it and also closes the underlying FileWriter.
                buf.close();
                fw.flush();
                fw.close();
            }
            catch (IOException e) {
                e.printStackTrace();
            }
        } else if (isExternalStorageReadable()) {
            // only readable
        } else {
            // not accessible
        }

    }

    /**
     * Posts a label for today with the position, address and formatted date. On success it shows
     * the server message and calls onStartAttendance, the same presenter callback startAttendance
     * uses.
     */
    @Override
    public void attendanceLabel(final String user_id, final String org_id,final String label, final AttendanceFragmentPresenter attendanceFragmentPresenter) {

        GPSTracker gpsTracker = new GPSTracker(context);
        latitude = gpsTracker.getLatitude();
        longitude = gpsTracker.getLongitude();

        geocoder = new Geocoder(context, Locale.getDefault());
        try {
            // Unlike start and stop there is no zero check, so a 0.0, 0.0 fix also goes to the
            // geocoder. Any failure is swallowed and locationAddress keeps its previous value.
            addresses = geocoder.getFromLocation(latitude,longitude,1);
            locationAddress = addresses.get(0).getAddressLine(0);
        } catch (Exception e) {
            e.printStackTrace();
        }

        Date c = Calendar.getInstance().getTime();
        System.out.println("Current time => " + c);

        // Keeps only the date in the default time zone: a four-digit year, then two-digit month
        // and day, separated by hyphens.
        SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd");
        String formattedDate = df.format(c);

        input = new TypedByteArray("application/json", RequestJson.addAttendanceLabel(user_id, org_id,label,String.valueOf(latitude),String.valueOf(longitude),formattedDate,locationAddress).toString().getBytes());
        allAPIs.startLabelAttendance(input, new Callback<AttendanceLabelModule>() {

            @Override
            public void success(AttendanceLabelModule attendanceLabelModule, Response response) {
                try {
                    CommonUtils.showLongCustomToast(context, attendanceLabelModule.getMessage());
                    CommonUtils.dismissProgressDialog();
                    attendanceFragmentPresenter.onStartAttendance();
                }
                catch(Exception e){
                    Toast.makeText(context, e.getMessage(), Toast.LENGTH_LONG).show();
                }
            }

            @Override
            public void failure(RetrofitError error) {
                CommonUtils.dismissProgressDialog();
            }
        });

    }

    /**
     * Sets the shared context, then sends the user, org, current position and address. A response
     * with status true goes to getAttendanceLabelResult and closes the dialog.
     */
    @Override
    public void getData(final Context context, String user_id, String org_id, final AttendanceFragmentPresenter attendanceFragmentPresenter) {

        this.context = context;

        GPSTracker gpsTracker = new GPSTracker(context);
        latitude = gpsTracker.getLatitude();
        longitude = gpsTracker.getLongitude();

        geocoder = new Geocoder(context, Locale.getDefault());
        try {
            addresses = geocoder.getFromLocation(latitude,longitude,1);
            locationAddress = addresses.get(0).getAddressLine(0);
        } catch (Exception e) {
            e.printStackTrace();
        }

        input = new TypedByteArray("application/json", RequestJson.getLabelDetails(user_id, org_id,String.valueOf(latitude),String.valueOf(longitude),locationAddress).toString().getBytes());
        allAPIs.getLabelDetails(input, new Callback<LabelDetailsModule>() {

            @Override
            public void success(LabelDetailsModule labelDetailsModule, Response response) {
                try {
                    if (labelDetailsModule.isStatus()) {
                        attendanceFragmentPresenter.getAttendanceLabelResult(labelDetailsModule);
                        CommonUtils.dismissProgressDialog();
                    }
                }
                catch(Exception e){
                    Toast.makeText(context, e.getMessage(), Toast.LENGTH_LONG).show();
                }
            }

            @Override
            public void failure(RetrofitError error) {
                CommonUtils.dismissProgressDialog();
            }
        });

    }

    /**
     * Sets the shared context and requests the user's date and comp-off data; a response with
     * status true goes to attendanceDateCompResult.
     */
    @Override
    public void attendanceRequirementDateComp(final Context context, final String user_id, final AttendanceFragmentPresenter attendanceFragmentPresenter) {

        this.context = context;

        input = new TypedByteArray("application/json", RequestJson.getAttendanceDateCompoff(user_id).toString().getBytes());
        allAPIs.getAttendanceDateCompoff(input, new Callback<DateAndCompoffModule>() {

            @Override
            public void success(DateAndCompoffModule dateAndCompoffModule, Response response) {
                try {
                    if (dateAndCompoffModule.isStatus()) {
                        attendanceFragmentPresenter.attendanceDateCompResult(dateAndCompoffModule);
                        CommonUtils.dismissProgressDialog();
                    }
                }
                catch(Exception e){
                    Toast.makeText(context, e.getMessage(), Toast.LENGTH_LONG).show();
                }
            }

            // Failure neither closes the progress dialog nor informs the presenter.
            @Override
            public void failure(RetrofitError error) {

            }
        });

    }

}
