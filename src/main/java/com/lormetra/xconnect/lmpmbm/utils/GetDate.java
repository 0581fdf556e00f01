package com.lormetra.xconnect.lmpmbm.utils;

import android.content.Context;

import java.text.SimpleDateFormat;
import java.util.Calendar;

/**
 * Start dates of the date ranges the screens offer, each as yyyy-MM-dd. A range ends today, but
 * Yesterday ends on its own day and Last Month at LastMonthEnd().
 */
public class GetDate {

    /**
     * SimpleDateFormat keeps state while formatting, so this instance should not be shared across
     * threads.
     */
    private final SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");

    public GetDate(Context context) {
    }

    public String TodayDate() {
        return daysAgo(0);
    }

    public String YesterdayDate() {
        return daysAgo(1);
    }

    public String Last7Date() {
        return daysAgo(7);
    }

    public String Last30Date() {
        return daysAgo(30);
    }

    /**
     * The first day of the current month.
     */
    public String MonthDate() {
        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.DAY_OF_MONTH, 1);
        return format.format(calendar.getTime());
    }

    /**
     * The first day of the previous month.
     */
    public String LastMonth() {
        Calendar calendar = Calendar.getInstance();
        // The day is set to 1 before moving back a month. Subtracting a month from 31 March first
        // would clamp to the end of February.
        calendar.set(Calendar.DAY_OF_MONTH, 1);
        calendar.add(Calendar.MONTH, -1);
        return format.format(calendar.getTime());
    }

    /**
     * The last day of the previous month.
     */
    public String LastMonthEnd() {
        // Going back as many days as today's day of month lands on the previous month's last day:
        // on the 15th, 15 days back is the day before the 1st.
        return daysAgo(Calendar.getInstance().get(Calendar.DAY_OF_MONTH));
    }

    private String daysAgo(int days) {
        Calendar calendar = Calendar.getInstance();
        // A negative add rolls across month and year ends: 1 March minus 1 day is the last day of
        // February.
        calendar.add(Calendar.DATE, -days);
        return format.format(calendar.getTime());
    }
}
