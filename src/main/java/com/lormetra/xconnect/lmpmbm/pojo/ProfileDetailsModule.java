/*
 * Plain data holder for a user's profile: name, user type name, email, phone number, image
 * reference and managers, plus the status and command values. Each field is private and reached
 * through a getter and setter that store and return it unchanged.
 */
package com.lormetra.xconnect.lmpmbm.pojo;

public class ProfileDetailsModule {

    /**
     * False until setStatus is called.
     */
    private boolean status;
    private String command;
    private String user_name;
    private String utype_name;
    private String user_email;
    /**
     * The phone number is kept as a string, so leading zeros or a plus sign survive unchanged.
     */
    private String user_phno;
    private String user_img;
    /**
     * user_managers is a single string, not a list; any splitting into several managers is left to
     * the caller.
     */
    private String user_managers;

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

    public String getUser_name() {
        return user_name;
    }

    public void setUser_name(String user_name) {
        this.user_name = user_name;
    }

    public String getUtype_name() {
        return utype_name;
    }

    public void setUtype_name(String utype_name) {
        this.utype_name = utype_name;
    }

    public String getUser_email() {
        return user_email;
    }

    public void setUser_email(String user_email) {
        this.user_email = user_email;
    }

    public String getUser_phno() {
        return user_phno;
    }

    public void setUser_phno(String user_phno) {
        this.user_phno = user_phno;
    }

    public String getUser_img() {
        return user_img;
    }

    public void setUser_img(String user_img) {
        this.user_img = user_img;
    }

    public String getUser_managers() {
        return user_managers;
    }

    public void setUser_managers(String user_managers) {
        this.user_managers = user_managers;
    }
}
