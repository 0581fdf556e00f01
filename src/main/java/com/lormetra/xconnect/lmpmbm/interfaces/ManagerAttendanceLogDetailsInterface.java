/*
 * Contract for a manager's view of one user's attendance log. It uses the same
 * AttendanceLogsModule that AttendanceLogsFragmentInterface uses.
 */
package com.lormetra.xconnect.lmpmbm.interfaces;

import android.content.Context;

import com.lormetra.xconnect.lmpmbm.pojo.AttendanceLogsModule;

public interface ManagerAttendanceLogDetailsInterface {

    interface presenterInterface{
        void getDetails(Context context, String userId, String date);
    }

    interface viewInterface{
        void setDetails(AttendanceLogsModule attendanceLogsModule);
        void initializeCalendar();
    }
}
