/*
 * Stores two archive values, a count and an update time, in the private SharedPreferences file
 * named "INVEST". Each setter saves through apply, and each getter returns zero for a key that was
 * never written.
 */
package ua.renlalix.ap24.beta.modules.invest.entity;

import android.content.Context;
import android.content.SharedPreferences;

public class InvestPref {

    public static final String FIELD_COUNT_ARCHIVE = "countArchive";
    public static final String FIELD_ARCHIVE_UPDATE_UTC = "archiveUpdateUTC";
    private static final String PREF_NAME = "INVEST";
    private final SharedPreferences sp;

    public InvestPref(Context cntx) {

        // Every instance over any Context opens the same named file, so all of them see the same
        // values.
        sp = cntx.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);

    }


    /**
     * Время последнего обновления архивных данных
     *
     * @return stored value or zero
     */
    public long getArchiveUpdateUTC() {

        return sp.getLong(FIELD_ARCHIVE_UPDATE_UTC, 0L);
    }


    /**
     * Количество запрашиваемых архивных данных (инвестиций)
     *
     * @return stored value or zero
     */
    public int getCountArchive() {

        return sp.getInt(FIELD_COUNT_ARCHIVE, 0);
    }


    /**
     * Exposes the underlying preferences, so other code reads and writes the same two keys through
     * the public field constants.
     */
    public SharedPreferences getSharedPref() {
        return sp;
    }

    public void setArchiveUpdateUTC(long value) {

        // apply updates the in-memory copy at once and writes to disk in the background, so a
        // getter called right after already sees the new value.
        sp.edit().putLong(FIELD_ARCHIVE_UPDATE_UTC, value).apply();
    }


    public void setCountArchive(int countArchive) {

        sp.edit().putInt(FIELD_COUNT_ARCHIVE, countArchive).apply();
    }
}
