/*
 * Holds a status flag, command and message strings, one compoff record's details as strings, and
 * an int button_status. Most accessors are named after emp_lvreq or leave fields rather than the
 * compoff fields they use, so go by each method body. For example, getLt_name returns compoff_name
 * and getTaken_leaves returns taken_compoff.
 */
package com.lormetra.xconnect.lmpmbm.pojo;

public class ManagerCompoffRequestDetailsModule {
    private boolean status;
    private String command;
    private String message;
    private String id;
    private String user_name;
    private String compoff_name;
    private String no_of_days;
    private String from;
    private String remark;
    private String comp_status;
    private String remaining_compoff;
    private String taken_compoff;
    /**
     * The only int field, so it defaults to 0 rather than null when it is never set.
     */
    private int button_status;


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

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    /**
     * getEmp_lvreq_id and setEmp_lvreq_id read and write the field id.
     */
    public String getEmp_lvreq_id() {
        return id;
    }

    public void setEmp_lvreq_id(String emp_lvreq_id) {
        this.id = emp_lvreq_id;
    }
    public String getUser_name() {
        return user_name;
    }

    public void setUser_name(String user_name) {
        this.user_name = user_name;
    }

    public String getLt_name() {
        return compoff_name;
    }

    public void setLt_name(String lt_name) {
        this.compoff_name = lt_name;
    }

    /**
     * The day count stays a string; getEmp_lvreq_no_of_days returns it from no_of_days untouched.
     */
    public String getEmp_lvreq_no_of_days() {
        return no_of_days;
    }

    public void setEmp_lvreq_no_of_days(String emp_lvreq_no_of_days) {
        this.no_of_days = emp_lvreq_no_of_days;
    }
    /**
     * getEmp_lvreq_from and setEmp_lvreq_from act on the field from, and the remark accessors
     * below act on remark.
     */
    public String getEmp_lvreq_from() {
        return from;
    }

    public void setEmp_lvreq_from(String emp_lvreq_from) {
        this.from = emp_lvreq_from;
    }
    public String getEmp_lvreq_remark() {
        return remark;
    }

    public void setEmp_lvreq_remark(String emp_lvreq_remark) {
        this.remark = emp_lvreq_remark;
    }
    /**
     * The status text is kept in comp_status, separate from the boolean status that isStatus
     * returns, so the two can disagree.
     */
    public String getEmp_lvreq_status() {
        return comp_status;
    }

    public void setEmp_lvreq_status(String emp_lvreq_status) {
        this.comp_status = emp_lvreq_status;
    }
    public int getButton_status() {
        return button_status;
    }

    public void setButton_status(int button_status) {
        this.button_status = button_status;
    }

    /**
     * getTaken_leaves and getRemaining_leaves return taken_compoff and remaining_compoff. Neither
     * is derived from the other, so a record with "2" taken and "3" remaining is stored exactly as
     * given.
     */
    public String getTaken_leaves() {
        return taken_compoff;
    }

    public void setTaken_leaves(String taken_leaves) {
        this.taken_compoff = taken_leaves;
    }
    public String getRemaining_leaves() {
        return remaining_compoff;
    }

    public void setRemaining_leaves(String remaining_leaves) {
        this.remaining_compoff = remaining_leaves;
    }
}
