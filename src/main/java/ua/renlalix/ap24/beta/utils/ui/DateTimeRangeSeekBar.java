/*
 * Range seek bar over Long values that its label formatter treats as epoch milliseconds. Labels
 * are rendered with a settable SimpleDateFormat pattern in the fixed EET time zone.
 */
package ua.renlalix.ap24.beta.utils.ui;

import android.content.Context;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.TimeZone;

public class DateTimeRangeSeekBar extends RangeSeekBar<Long> {

    private String formatString = "HH:mm";

    public DateTimeRangeSeekBar(Context context) {
        super(context);
        init();
    }

    private void init() {
        // Both bounds begin at zero until a caller sets them.
        maxValue = 0L;
        minValue = maxValue;
    }

    @Override
    protected String formatTime(Long value) {
        Date date = new Date(value);
        // A new formatter is built on every call, so a changed pattern applies at once.
        SimpleDateFormat dateFormat = new SimpleDateFormat(formatString);
        // Labels ignore the device's time zone.
        dateFormat.setTimeZone(TimeZone.getTimeZone("EET"));
        return dateFormat.format(date);
    }

    public void setFormatString(String formatString) {
        this.formatString = formatString;
    }

    public void setStep(Long step) {
        this.step = step;
    }
}
