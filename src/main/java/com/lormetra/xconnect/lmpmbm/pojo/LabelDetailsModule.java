/*
 * Holds a status flag, a command string and five strings: loc_label, co_lat, co_long, user_status
 * and enterprise. Each getter and setter reads or writes the one field its name points to, with no
 * parsing or checks.
 */
package com.lormetra.xconnect.lmpmbm.pojo;

public class LabelDetailsModule {
    private boolean status;
    private String command;
    private String loc_label;
    private String co_lat;
    private String co_long;
    private String user_status;
    private String enterprise;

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

    public String getLoc_label() {
        return loc_label;
    }

    public void setLoc_label(String loc_label) {
        this.loc_label = loc_label;
    }
    /**
     * co_lat and co_long are kept as strings, so callers converting them with Double.parseDouble
     * must expect a NullPointerException on null and a NumberFormatException on non-numeric text.
     */
    public String getCo_lat() {
        return co_lat;
    }

    public void setCo_lat(String co_lat) {
        this.co_lat = co_lat;
    }
    public String getCo_long() {
        return co_long;
    }

    public void setCo_long(String co_long) {
        this.co_long = co_long;
    }
    /**
     * Accessors for user_status and enterprise use a lowercase get and set prefix, unlike the
     * others; callers must use these exact names.
     */
    public String getuser_status() {
        return user_status;
    }

    public void setuser_status(String user_status) {
        this.user_status = user_status;
    }
    public String getenterprise() {
        return enterprise;
    }

    public void setenterprise(String enterprise) {
        this.enterprise = enterprise;
    }

}
