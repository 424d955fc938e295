// Stands in for the app's merged Room migrations (one kind per version step). Their SQL is not in
// the code, so each step rebuilds the app's tables at the current schema, as a destructive migration does.
package androidx.work.impl;

import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

public final class h extends Migration {
    public final int c;

    public h(int startVersion, int endVersion, int kind) {
        super(startVersion, endVersion);
        c = kind;
    }

    @Override
    public void migrate(SupportSQLiteDatabase db) {
        l schema = new l(null, 1) {
            @Override
            public void onCreate(SupportSQLiteDatabase db) {
            }

            @Override
            public void onOpen(SupportSQLiteDatabase db) {
            }
        };
        schema.dropAllTables(db);
        schema.createAllTables(db);
    }
}
