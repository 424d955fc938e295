// Stands in for FrameworkSQLiteOpenHelper.OpenHelper.CallbackName of androidx.sqlite (internal to the library, renamed
// by the shrinker): the open-helper callback in which an exception was thrown.
package androidx.sqlite.db.framework;

public enum g {
    ON_CONFIGURE,
    ON_CREATE,
    ON_UPGRADE,
    ON_DOWNGRADE,
    ON_OPEN
}
