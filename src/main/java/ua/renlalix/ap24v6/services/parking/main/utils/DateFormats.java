package ua.renlalix.ap24v6.services.parking.main.utils;

import java.text.SimpleDateFormat;

public abstract class DateFormats {

    /**
     * Day-first, dot-separated, 24-hour patterns that use the device's default locale and time
     * zone.
     */
    public static final SimpleDateFormat dateTimeFormat = new SimpleDateFormat("dd.MM.yyyy HH:mm");

    public static final SimpleDateFormat dateTimeSecondsFormat = new SimpleDateFormat("dd.MM.yyyy HH:mm:ss");

    public static final SimpleDateFormat dateFormat = new SimpleDateFormat("dd.MM.yyyy");

    /** Today's day of the week, as the commissions number it: Monday 1 to Sunday 7. */
    public static int getToday() {
        int day = java.util.Calendar.getInstance().get(java.util.Calendar.DAY_OF_WEEK);
        return day == java.util.Calendar.SUNDAY ? 7 : day - 1;
    }
}
