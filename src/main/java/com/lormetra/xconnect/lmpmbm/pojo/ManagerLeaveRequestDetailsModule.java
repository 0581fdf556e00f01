/*
 * Plain data holder for one leave request as seen from the manager side, along with the status,
 * command and message that accompany it. Each field is private and reached through a matching
 * getter and setter that store and return the value unchanged, with no checks or conversions. Day
 * counts, dates and leave balances are all kept as strings, and button_status is the only integer
 * field.
 */
package com.lormetra.xconnect.lmpmbm.pojo;

public class ManagerLeaveRequestDetailsModule {

    /**
     * Starts false, the default for a Java boolean field, until setStatus is called.
     */
    private boolean status;
    private String command;
    private String message;
    private String emp_lvreq_id;
    private String user_name;
    private String lt_name;
    /**
     * Held as text rather than a number, so callers must parse it before doing arithmetic; it is
     * null until set.
     */
    private String emp_lvreq_no_of_days;
    /**
     * The start and end of the request are separate strings with no format enforced here, so
     * nothing checks that from comes before to.
     */
    private String emp_lvreq_from;
    private String emp_lvreq_to;
    private String emp_lvreq_remark;
    private String emp_lvreq_status;
    /**
     * Starts at 0 when never set; this class gives the value no meaning of its own.
     */
    private int button_status;
    /**
     * Both leave balances are strings, so a sum such as taken plus remaining needs parsing first.
     */
    private String taken_leaves;
    private String remaining_leaves;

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

    public String getEmp_lvreq_id() {
        return emp_lvreq_id;
    }

    public void setEmp_lvreq_id(String emp_lvreq_id) {
        this.emp_lvreq_id = emp_lvreq_id;
    }

    public String getUser_name() {
        return user_name;
    }

    public void setUser_name(String user_name) {
        this.user_name = user_name;
    }

    public String getLt_name() {
        return lt_name;
    }

    public void setLt_name(String lt_name) {
        this.lt_name = lt_name;
    }

    public String getEmp_lvreq_no_of_days() {
        return emp_lvreq_no_of_days;
    }

    public void setEmp_lvreq_no_of_days(String emp_lvreq_no_of_days) {
        this.emp_lvreq_no_of_days = emp_lvreq_no_of_days;
    }

    public String getEmp_lvreq_from() {
        return emp_lvreq_from;
    }

    public void setEmp_lvreq_from(String emp_lvreq_from) {
        this.emp_lvreq_from = emp_lvreq_from;
    }

    public String getEmp_lvreq_to() {
        return emp_lvreq_to;
    }

    public void setEmp_lvreq_to(String emp_lvreq_to) {
        this.emp_lvreq_to = emp_lvreq_to;
    }

    public String getEmp_lvreq_remark() {
        return emp_lvreq_remark;
    }

    public void setEmp_lvreq_remark(String emp_lvreq_remark) {
        this.emp_lvreq_remark = emp_lvreq_remark;
    }

    public String getEmp_lvreq_status() {
        return emp_lvreq_status;
    }

    public void setEmp_lvreq_status(String emp_lvreq_status) {
        this.emp_lvreq_status = emp_lvreq_status;
    }

    public int getButton_status() {
        return button_status;
    }

    public void setButton_status(int button_status) {
        this.button_status = button_status;
    }

    public String getTaken_leaves() {
        return taken_leaves;
    }

    public void setTaken_leaves(String taken_leaves) {
        this.taken_leaves = taken_leaves;
    }

    public String getRemaining_leaves() {
        return remaining_leaves;
    }

    public void setRemaining_leaves(String remaining_leaves) {
        this.remaining_leaves = remaining_leaves;
    }
}
