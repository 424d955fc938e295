package ua.renlalix.ap24.beta.utils.date;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

/** Dates as the server writes them: year first (ISO) or day first; the current time when none fits. */
public final class DateUtils {

    private static final String[] PATTERNS = {"yyyy-MM-dd'T'HH:mm:ss", "yyyy-MM-dd", "dd.MM.yyyy", "dd-MM-yyyy"};

    private DateUtils() {
    }

    public static Date getDateFromString(String date) {
        if (date != null) {
            for (String pattern : PATTERNS) {
                SimpleDateFormat format = new SimpleDateFormat(pattern);
                format.setLenient(false);
                try {
                    return format.parse(date);
                } catch (ParseException ignored) {
                    // the next pattern
                }
            }
        }
        return new Date();
    }
}
