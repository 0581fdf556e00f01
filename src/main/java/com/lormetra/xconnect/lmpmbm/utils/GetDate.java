package com.lormetra.xconnect.lmpmbm.utils;

import android.content.Context;

import java.text.SimpleDateFormat;
import java.util.Calendar;

/**
 * Start dates of the ranges the screens filter by: today, yesterday, the last 7 and 30 days (today
 * included), this month and last month. Each is yyyy-MM-dd; today is the end of every range.
 */
public class GetDate {

    private SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");

    public GetDate(Context context) {
    }

    public String TodayDate() {
        return daysAgo(0);
    }

    public String YesterdayDate() {
        return daysAgo(1);
    }

    public String Last7Date() {
        return daysAgo(6);
    }

    public String Last30Date() {
        return daysAgo(29);
    }

    /**
     * The first day of the current month.
     */
    public String MonthDate() {
        return firstDayOfMonthsAgo(0);
    }

    /**
     * The first day of the previous month.
     */
    public String LastMonth() {
        return firstDayOfMonthsAgo(1);
    }

    private String daysAgo(int days) {
        Calendar calendar = Calendar.getInstance();
        calendar.add(Calendar.DAY_OF_MONTH, -days);
        return dateFormat.format(calendar.getTime());
    }

    private String firstDayOfMonthsAgo(int months) {
        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.DAY_OF_MONTH, 1);
        calendar.add(Calendar.MONTH, -months);
        return dateFormat.format(calendar.getTime());
    }
}
