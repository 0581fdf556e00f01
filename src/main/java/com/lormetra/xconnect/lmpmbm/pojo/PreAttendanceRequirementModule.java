/*
 * Plain data holder for the settings a client needs before attendance is recorded. These cover
 * shift start and end times, tolerance values, whether attendance already exists today, whether
 * the user is checked in, whether geo fencing is on, and a set of integer frequency, distance and
 * time-difference values. Each field has a plain getter and setter with no validation or
 * conversion. Booleans default to false and ints to 0 when the matching setter is never called, so
 * an unset value cannot be told apart from a real false or zero.
 */
package com.lormetra.xconnect.lmpmbm.pojo;

public class PreAttendanceRequirementModule {

    private boolean status;
    private String command;
    /**
     * Shift and tolerance times are strings with no format enforced here, so comparing them to a
     * clock time requires parsing by the caller.
     */
    private String shift_start_time;
    private String tolrence_checkin_time;
    private String shift_end_time;
    private String tolerence_time;
    /**
     * The getters for these flags are isIs_attendance_exists_today and isIs_checkedin, which keep
     * the is_ prefix of the field names inside the accessor names.
     */
    private boolean is_attendance_exists_today;
    private boolean is_checkedin;
    private boolean geo_fance_enabled;
    private String today;
    /**
     * These six ints carry no units in this class and start at 0, so a caller that divides by one
     * or uses it as an interval must handle 0.
     */
    private int default_frequency;
    private int onmove_frequency;
    private int stationary_frequency;
    private int onmove_distance;
    private int difference_time;
    private int stationary_difference_time;
    /**
     * Free text message, null until setMessage is called.
     */
    private String message;

    public boolean isStatus() {
        return status;
    }

    public void setStatus(boolean status) {
        this.status = status;
    }

    public String getCommand() {
        return command;
    }

    public void setCommand(String command) {
        this.command = command;
    }

    public String getShift_start_time() {
        return shift_start_time;
    }

    public void setShift_start_time(String shift_start_time) {
        this.shift_start_time = shift_start_time;
    }

    public String getTolrence_checkin_time() {
        return tolrence_checkin_time;
    }

    public void setTolrence_checkin_time(String tolrence_checkin_time) {
        this.tolrence_checkin_time = tolrence_checkin_time;
    }

    public String getShift_end_time() {
        return shift_end_time;
    }

    public void setShift_end_time(String shift_end_time) {
        this.shift_end_time = shift_end_time;
    }

    public String getTolerence_time() {
        return tolerence_time;
    }

    public void setTolerence_time(String tolerence_time) {
        this.tolerence_time = tolerence_time;
    }

    public boolean isIs_attendance_exists_today() {
        return is_attendance_exists_today;
    }

    public void setIs_attendance_exists_today(boolean is_attendance_exists_today) {
        this.is_attendance_exists_today = is_attendance_exists_today;
    }

    public boolean isIs_checkedin() {
        return is_checkedin;
    }

    public void setIs_checkedin(boolean is_checkedin) {
        this.is_checkedin = is_checkedin;
    }

    public boolean isGeo_fance_enabled() {
        return geo_fance_enabled;
    }

    public void setGeo_fance_enabled(boolean geo_fance_enabled) {
        this.geo_fance_enabled = geo_fance_enabled;
    }

    public String getToday() {
        return today;
    }

    public void setToday(String today) {
        this.today = today;
    }

    public int getDefault_frequency() {
        return default_frequency;
    }

    public void setDefault_frequency(int default_frequency) {
        this.default_frequency = default_frequency;
    }

    public int getOnmove_frequency() {
        return onmove_frequency;
    }

    public void setOnmove_frequency(int onmove_frequency) {
        this.onmove_frequency = onmove_frequency;
    }

    public int getStationary_frequency() {
        return stationary_frequency;
    }

    public void setStationary_frequency(int stationary_frequency) {
        this.stationary_frequency = stationary_frequency;
    }

    public int getOnmove_distance() {
        return onmove_distance;
    }

    public void setOnmove_distance(int onmove_distance) {
        this.onmove_distance = onmove_distance;
    }

    public int getDifference_time() {
        return difference_time;
    }

    public void setDifference_time(int difference_time) {
        this.difference_time = difference_time;
    }

    public int getStationary_difference_time() {
        return stationary_difference_time;
    }

    public void setStationary_difference_time(int stationary_difference_time) {
        this.stationary_difference_time = stationary_difference_time;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }
}
