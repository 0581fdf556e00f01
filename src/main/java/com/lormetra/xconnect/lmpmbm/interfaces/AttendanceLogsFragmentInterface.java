/*
 * Contract for an attendance log screen: getData is keyed by employee code and date, and setData
 * receives an AttendanceLogsModule.
 */
package com.lormetra.xconnect.lmpmbm.interfaces;

import android.content.Context;

import com.lormetra.xconnect.lmpmbm.pojo.AttendanceLogsModule;

public interface AttendanceLogsFragmentInterface {
    interface viewInterface{
        void setData(AttendanceLogsModule attendanceLogsModule);
    }
    interface presenterInterface{
        void getData(Context context, String employeeCode, String date);
    }
}
