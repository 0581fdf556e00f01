/*
 * Contract for the manager's attendance status screen. getDetails is keyed by user id and date,
 * and the view receives a ManagerAttendanceStatusDetailsModule and has a separate
 * initializeCalendar hook.
 */
package com.lormetra.xconnect.lmpmbm.interfaces;

import android.content.Context;

import com.lormetra.xconnect.lmpmbm.pojo.ManagerAttendanceStatusDetailsModule;

public interface ManagerAttendanceStatusDetailsInterface {


    interface presenterInterface{
        void getDetails(Context context, String userId, String date);
    }

    interface viewInterface{
        void setDetails(ManagerAttendanceStatusDetailsModule managerAttendanceStatusDetailsModule);
        void initializeCalendar();
    }

}
