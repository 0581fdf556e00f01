package com.lormetra.xconnect.lmpmbm.interfaces;

/**
 * Click callback for an attendance status cell. The user's id, name and joining date are Strings.
 */
public interface ManagerAttendanceStatusClickInterface {
    void onClick(String userId, String userName, String dateOfJoining);
}
