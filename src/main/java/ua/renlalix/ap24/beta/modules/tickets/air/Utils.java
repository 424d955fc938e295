/*
 * Stateless static helpers for the air-ticket screens: calendar arithmetic, formatting a
 * millisecond duration as hours and minutes, building a supplier logo address, numbering a
 * passenger among others of the same type, and mapping a ticket status code to a theme color
 * through the private TicketStatus classifier.
 */
package ua.renlalix.ap24.beta.modules.tickets.air;

import android.app.Activity;

import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

import library.ui.theme.ResourceCompat;

import ua.renlalix.ap24.beta.AttrIds;
import ua.renlalix.ap24.beta.modules.tickets.air.archive.ArchiveTicketsListPresenter;

public class Utils {
    /**
     * Uses a Calendar in the default time zone and locale; a negative years value moves the date
     * back. Calendar.add clamps the day of month when the target month is shorter.
     */
    public static Calendar addYears(Date itemDate, int years) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(itemDate);
        calendar.add(Calendar.YEAR, years);
        return calendar;
    }

    /**
     * Days are folded back into the hour count, so hours can go past 23, and seconds are dropped.
     * Example: 93,780,000 ms gives d = 1, leaving 7,380,000, then h = 2, leaving 180,000, then m =
     * 3, so format receives 26 and 3.
     */
    public static String convertTransferTime(long totalMilliseconds, Locale locale, String format) {
        long d = TimeUnit.MILLISECONDS.toDays(totalMilliseconds);
        totalMilliseconds -= TimeUnit.DAYS.toMillis(d);
        long h = TimeUnit.MILLISECONDS.toHours(totalMilliseconds);
        totalMilliseconds -= TimeUnit.HOURS.toMillis(h);
        long m = TimeUnit.MILLISECONDS.toMinutes(totalMilliseconds);

        return String.format(locale, format, h + d * 24, m);
    }

    /**
     * A null date falls back to the current time, so the result is today at midnight in the
     * default time zone.
     */
    public static Calendar getCalendarWithDateOnly(Date depDate) {
        Calendar calendarDepDate = Calendar.getInstance();
        if (depDate != null) {
            calendarDepDate.setTime(depDate);
        }
        calendarDepDate.set(Calendar.HOUR_OF_DAY, 0);
        calendarDepDate.set(Calendar.MINUTE, 0);
        calendarDepDate.set(Calendar.SECOND, 0);
        calendarDepDate.set(Calendar.MILLISECOND, 0);
        return calendarDepDate;
    }

    private static final String LOGO_URL = "https://air-tickets.example/static/avia/img/logos/";

    /**
     * Appends the supplier text and ".png" to the base path as is, with no escaping; a null
     * supplier becomes the literal text "null".
     */
    public static String getImageUrl(String supplier) {
        return LOGO_URL + supplier + ".png";
    }

    /**
     * Returns the 1-based position of passenger among the entries of its type that come before it,
     * compared by reference. Example: types A, C, A with the third entry passed gives 2. A
     * passenger missing from the array counts every entry of its type, plus one.
     */
    public static int getPassengerNumber(ArchiveTicketsListPresenter.Passenger[] passengers, ArchiveTicketsListPresenter.Passenger passenger) {
        int result = 1;
        for (ArchiveTicketsListPresenter.Passenger pEach : passengers) {
            if (pEach == passenger) {
                break;
            }
            if (pEach.getType().equals(passenger.getType())) {
                result++;
            }
        }
        return result;
    }

    /**
     * The default branch covers both ERROR and UNKNOWN, so any unrecognized status gets the error
     * color.
     */
    public static int getStatusColor(Activity activity, String status) {
        int attrId;
        switch (getTicketStatus(status)) {
            case SUCCESS:
                attrId = AttrIds.pb_successColor_attr;
                break;
            case WARNING:
                attrId = AttrIds.pb_warningColor_attr;
                break;
            default:
                attrId = AttrIds.pb_errorColor_attr;
        }
        return ResourceCompat.getAttrColor(activity, attrId);
    }

    /**
     * Compares each literal against the argument, so a null status yields UNKNOWN without an
     * exception. Matching is exact and case-sensitive.
     */
    private static TicketStatus getTicketStatus(String ticketStatus) {
        if ("P".equals(ticketStatus)
                || "PN".equals(ticketStatus)
                || "R".equals(ticketStatus)) {
            return TicketStatus.SUCCESS;
        } else if ("W".equals(ticketStatus)
                || "CR".equals(ticketStatus)
                || "OR".equals(ticketStatus)) {
            return TicketStatus.WARNING;
        } else if ("PC".equals(ticketStatus)
                || "C".equals(ticketStatus)
                || "CU".equals(ticketStatus)
                || "CO".equals(ticketStatus)
                || "NP".equals(ticketStatus)
                || "CL".equals(ticketStatus)
                || "LCP".equals(ticketStatus)) {
            return TicketStatus.ERROR;
        } else {
            return TicketStatus.UNKNOWN;
        }
    }
}
