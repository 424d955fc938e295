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
}
