// Stands in for helpers of an obfuscated library class: parking day and time-left helpers.
package com.google.android.gms.internal.mlkit_vision_common;

import java.util.Calendar;
import java.util.Date;
import java.util.concurrent.TimeUnit;

import ua.renlalix.ap24v6.services.parking.main.utils.ParkingTime;

public final class B4 {

    private B4() {}

    /** The time from from to to as whole days, hours and minutes (zero when to is not later). */
    public static ParkingTime a(Date from, Date to) {
        long millis = Math.max(0L, to.getTime() - from.getTime());
        long days = TimeUnit.MILLISECONDS.toDays(millis);
        long hours = TimeUnit.MILLISECONDS.toHours(millis) % 24;
        long minutes = TimeUnit.MILLISECONDS.toMinutes(millis) % 60;
        return new ParkingTime(String.valueOf(days), String.valueOf(hours), String.valueOf(minutes));
    }

    /** Today's day of the week numbered from Monday = 1 to Sunday = 7. */
    public static int b() {
        int day = Calendar.getInstance().get(Calendar.DAY_OF_WEEK);
        return day == Calendar.SUNDAY ? 7 : day - 1;
    }
}
