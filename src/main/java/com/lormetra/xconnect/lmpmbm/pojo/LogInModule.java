package com.lormetra.xconnect.lmpmbm.pojo;

/**
 * Login reply. On success it carries the OTP the device checks and the user fields the login screen
 * stores in the "Log In Details" preferences; all values are strings.
 */
public class LogInModule {

    private boolean status;
    private String message;
    /**
     * The 4-digit code the entered OTP must equal; there is no verify endpoint.
     */
    private String otp;
    /**
     * All ids, including user_id and org_id, are strings, not numbers.
     */
    private String user_id;
    private String org_id;
    /**
     * "1" employee, "2" manager; home compares it as a string.
     */
    private String role_id;
    private String user_name;
    private String user_img;
    private String utype_name;
    /**
     * Date of joining as yyyy-MM-dd; the leave calendar parses it.
     */
    private String user_doj;

    public boolean isStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }

    /**
     * The OTP comes back in the login reply itself, so checking it is a plain string comparison on
     * the device.
     */
    public String getOtp() {
        return otp;
    }

    public String getUser_id() {
        return user_id;
    }

    public String getOrg_id() {
        return org_id;
    }

    /**
     * Compare with "1" or "2" as strings. role_id is never an int here.
     */
    public String getRole_id() {
        return role_id;
    }

    public String getUser_name() {
        return user_name;
    }

    public String getUser_img() {
        return user_img;
    }

    public String getUtype_name() {
        return utype_name;
    }

    public String getUser_doj() {
        return user_doj;
    }
}
