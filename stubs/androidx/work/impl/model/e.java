// Stands in for the app's merged Room prepared statements (SharedSQLiteStatement), one SQL per kind.
package androidx.work.impl.model;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class e extends SharedSQLiteStatement {
    public final int d;

    public e(RoomDatabase database, int kind) {
        super(database);
        d = kind;
    }

    @Override
    protected String createQuery() {
        switch (d) {
            case 11: return "DELETE FROM CurrencyExchange";
            case 12: return "DELETE FROM serviceLinks";
            case 14: return "DELETE FROM template";
            case 16: return "UPDATE template SET name = ?, userRate = ?, position = ? WHERE id = ?";
            default: throw new IllegalStateException("no statement for kind " + d);
        }
    }
}
