/*
 * Holds the serializable settings of a date field and converts between date strings and Date
 * values. The value and the min and max bounds are stored as strings in the state's pattern,
 * dd.MM.yyyy unless setDateFormat replaces it, and the Date setters format through that same
 * formatter so stored strings match what parseDate reads. createFromJson builds an instance from
 * JSON and then installs the formatter. Excluded dates, excluded weekdays and included dates are
 * only read here.
 */
package dynamic.components.elements.date;

import com.google.gson.JsonElement;

import dynamic.components.elements.edittext.EditTextComponentViewState;
import dynamic.components.properties.canbedisabled.CanBeDisabledViewState;
import dynamic.components.utils.GsonParser;
import dynamic.components.utils.LogUtils;
import dynamic.components.utils.Tools;

import java.lang.reflect.Type;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class DateComponentViewState extends EditTextComponentViewState<String> implements CanBeDisabledViewState {

    private static final String DATE_FORMAT = "dd.MM.yyyy";

    private static final String TODAY_ALIAS = "TODAY";

    /**
     * transient keeps the formatter out of the state's serialized form; the constructor and
     * setDateFormat always set a non-null formatter.
     */
    private transient SimpleDateFormat dateFormat;
    /**
     * The String setters store bounds as given; setMinDate(Date) and setMaxDate(Date) format them
     * first.
     */
    private String minDate;
    private String maxDate;
    private String[] excludeDates;
    private WeekDays[] excludeWeekDays;
    private String[] includeDates;

    public DateComponentViewState() {
        dateFormat = new SimpleDateFormat(DATE_FORMAT, Locale.US);
    }

    public static DateComponentViewState createFromJson(JsonElement initialViewState) {
        return createFromJson(initialViewState, null);
    }

    /**
     * A null dateFormat installs the default pattern, so a parsed state always has a formatter.
     */
    public static DateComponentViewState createFromJson(JsonElement initialViewState, SimpleDateFormat dateFormat) {
        final Type dateComponentViewStateType = new com.google.gson.reflect.TypeToken<DateComponentViewState>() {
        }.getType();
        final DateComponentViewState result = (DateComponentViewState) GsonParser.instance().parse(initialViewState, dateComponentViewStateType);
        result.setDateFormat(dateFormat);
        return result;
    }

    public SimpleDateFormat getDateFormat() {
        return this.dateFormat;
    }

    public String[] getExcludeDates() {
        return excludeDates;
    }

    public WeekDays[] getExcludeWeekDays() {
        return excludeWeekDays;
    }

    public String[] getIncludeDates() {
        return includeDates;
    }

    public String getMaxDate() {
        return maxDate;
    }

    public String getMinDate() {
        return minDate;
    }

    @Override
    public dynamic.components.basecomponent.Type getType() {
        return dynamic.components.basecomponent.Type.Date;
    }

    /**
     * Null or empty input gives null, and "TODAY" gives the current moment; e.g. "05.03.2024"
     * parses to midnight of 5 March 2024 in the default time zone.
     */
    public Date parseDate(final String dateValue) {
        if (Tools.isNullOrEmpty(dateValue)) {
            return null;
        }
        if (TODAY_ALIAS.equals(dateValue)) {
            return new Date();
        }
        // SimpleDateFormat is lenient by default, so "32.01.2024" rolls over to 1 February 2024.
        try {
            return getDateFormat().parse(dateValue);
        } catch (Exception e) {
            try {
                // Fallback for epoch milliseconds, also in 0x or # hex: "86400000" fails the
                // pattern and becomes 2 January 1970 00:00 UTC.
                long longDate = Long.decode(dateValue);
                return new Date(longDate);
            } catch (Exception e1) {
                // When both fail, the error is logged and null is returned, the same as for empty
                // input.
                LogUtils.log(e1);
            }
        }
        return null;
    }

    public void setDate(Date date) {
        // Null is ignored and the old value kept, unlike setValue(Date), which clears it.
        if(date != null) {
            setValue(dateFormat.format(date));
        }
    }

    public void setDateFormat(SimpleDateFormat dateFormat) {
        // Null restores the default pattern, so the formatter is never left null.
        if (dateFormat != null) {
            this.dateFormat = dateFormat;
        } else {
            this.dateFormat = new SimpleDateFormat(DATE_FORMAT, Locale.US);
        }
    }

    public void setMaxDate(String maxDate) {
        this.maxDate = maxDate;
    }

    public void setMinDate(String minDate) {
        this.minDate = minDate;
    }

    public void setValue(final Date value) {
        if (value != null) {
            setValue(getDateFormat().format(value));
        } else {
            setValue((String) null);
        }
    }

    public void setMaxDate(Date maxDate) {
        if(maxDate != null) {
            this.maxDate = dateFormat.format(maxDate);
        }else{
            this.maxDate = null;
        }
    }

    public void setMinDate(Date minDate) {
        if(minDate != null)
            this.minDate = dateFormat.format(minDate);
        else
            this.minDate = null;
    }

    /**
     * Declared Sunday to Saturday, so each ordinal is the Calendar day constant minus one, e.g.
     * Calendar.MONDAY (2) gives mon (ordinal 1).
     */
    public enum WeekDays {
        sun, mon, tue, wed, thu, fri, sat;

        public static WeekDays fromCalendar(int calendarDay) {
            switch (calendarDay) {
                case Calendar.SUNDAY:
                    return sun;
                case Calendar.MONDAY:
                    return mon;
                case Calendar.TUESDAY:
                    return tue;
                case Calendar.WEDNESDAY:
                    return wed;
                case Calendar.THURSDAY:
                    return thu;
                case Calendar.FRIDAY:
                    return fri;
                case Calendar.SATURDAY:
                    return sat;
                // Any value outside Calendar.SUNDAY to Calendar.SATURDAY gives null.
                default:
                    return null;
            }
        }
    }

}
