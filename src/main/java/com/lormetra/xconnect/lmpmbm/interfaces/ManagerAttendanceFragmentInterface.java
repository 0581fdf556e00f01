/*
 * Contract for the manager's attendance count screen. getDetails is keyed by user id and date, and
 * the view receives a ManagerAttendanceCountDetailsModule and can set up its calendar.
 */
package com.lormetra.xconnect.lmpmbm.interfaces;

import android.content.Context;

import com.lormetra.xconnect.lmpmbm.pojo.ManagerAttendanceCountDetailsModule;

public interface ManagerAttendanceFragmentInterface {

    interface presenterInterface{
        void getDetails(Context context, String userId, String date);
    }

    interface viewInterface{
        void setDetails(ManagerAttendanceCountDetailsModule managerAttendanceCountDetailsModule);
        void initializeCalendar();
    }

}
