/*
 * Keeps process-wide static database state: a public AppDatabase reference that stays null until
 * some code assigns it, an AtomicBoolean flag that starts as true, and a fixed set of g and h
 * instances built once when the class loads.
 */
package ua.renlalix.ap24v6.storage.database;

import androidx.work.impl.g;
import androidx.work.impl.h;

import java.util.concurrent.atomic.AtomicBoolean;

public abstract class AppDatabaseHolder {

    public static AppDatabase database;

    public static final AtomicBoolean initialized = new AtomicBoolean(true);

    public static final g migrationVersion1 = new g(1);

    /**
     * From here through migrationVersion9, the first two arguments step up by one per field, from
     * 1, 2 to 8, 9.
     */
    public static final h migrationVersion2 = new h(1, 2, 9);
    public static final h migrationVersion3 = new h(2, 3, 10);
    public static final h migrationVersion4 = new h(3, 4, 11);
    public static final h migrationVersion5 = new h(4, 5, 12);
    public static final h migrationVersion6 = new h(5, 6, 13);
    public static final h migrationVersion7 = new h(6, 7, 14);
    public static final h migrationVersion8 = new h(7, 8, 15);
    public static final h migrationVersion9 = new h(8, 9, 16);
    public static final h migrationVersion10 = new h(10, 11, 7);
    public static final h migrationVersion11 = new h(10, 11, 8);
}
