// Stands in for helpers of an obfuscated library class: calendar arithmetic on dates.
package com.google.android.gms.internal.mlkit_vision_text_common;

import java.util.Calendar;
import java.util.Date;

public final class l0 {

    private l0() {}

    /** date moved forward by the given number of days. */
    public static Date a(Date date, int days) {
        return shift(date, Calendar.DAY_OF_MONTH, days);
    }

    /** date moved back by one day. */
    public static Date b(Date date) {
        return shift(date, Calendar.DAY_OF_MONTH, -1);
    }

    /** date moved back by the given number of months. */
    public static Date c(Date date, int months) {
        return shift(date, Calendar.MONTH, -months);
    }

    /** The first millisecond of the day of date, in the default time zone. */
    public static Date d(Date date) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        return calendar.getTime();
    }

    private static Date shift(Date date, int field, int amount) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        calendar.add(field, amount);
        return calendar.getTime();
    }
}
