package com.lormetra.xconnect.lmpmbm.interfaces;

/**
 * Click callback for an attendance status cell. The date and status are passed as Strings.
 */
public interface ManagerAttendanceStatusClickInterface {
    void onClick(String layerId, String attendanceDate, String attendanceStatus);
}
