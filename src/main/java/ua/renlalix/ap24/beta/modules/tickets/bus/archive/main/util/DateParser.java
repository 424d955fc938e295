package ua.renlalix.ap24.beta.modules.tickets.bus.archive.main.util;

import android.content.Context;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

import ua.renlalix.ap24.R;

/**
 * Reads the bus ticket service's date-times ("yyyy-MM-dd HH:mm:ss") and turns them into the
 * texts the bus screens show.
 */
public final class DateParser {

    public static final DateParser INSTANCE = new DateParser();
    public static final DateParser parser = INSTANCE;

    private static final String SERVER_PATTERN = "yyyy-MM-dd HH:mm:ss";

    private DateParser() {
    }

    /**
     * An unreadable text gives the epoch, so comparisons of orders never fail.
     */
    public Date parseDate(String datetime) {
        try {
            return new SimpleDateFormat(SERVER_PATTERN, Locale.getDefault()).parse(datetime);
        } catch (ParseException | NullPointerException e) {
            return new Date(0);
        }
    }

    /**
     * The server date-time in the given pattern.
     */
    public String format(String pattern, String datetime) {
        return new SimpleDateFormat(pattern, Locale.getDefault()).format(parseDate(datetime));
    }

    /**
     * The time between departure and arrival as "H h MM min".
     */
    public String getDuration(String departure, String arrival) {
        long millis = parseDate(arrival).getTime() - parseDate(departure).getTime();
        long hours = TimeUnit.MILLISECONDS.toHours(millis);
        long minutes = TimeUnit.MILLISECONDS.toMinutes(millis) % 60;
        return String.format(Locale.getDefault(), "%d h %02d min", hours, minutes);
    }

    /**
     * A duration in milliseconds as "H h MM min", with the app's unit names.
     */
    public String formatDuration(Context context, long millis) {
        long hours = TimeUnit.MILLISECONDS.toHours(millis);
        long minutes = TimeUnit.MILLISECONDS.toMinutes(millis) % 60;
        return String.format(Locale.getDefault(), "%d%s %02d%s", hours, context.getString(R.string.hours),
                minutes, context.getString(R.string.minutes));
    }
}
