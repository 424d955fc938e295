/*
 * Wraps the app database for clear, which wipes three statement tables in one step; the
 * constructor also keeps an e built for the same database.
 */
package ua.renlalix.ap24v6.storage.database.dao;

import java.util.concurrent.atomic.AtomicBoolean;

import ua.renlalix.ap24v6.storage.database.AppDatabase_Impl;

public final class UpdateStatementDao implements DaoMarker {
    public final AppDatabase_Impl database;
    public final androidx.work.impl.model.e updateStatement;

    public UpdateStatementDao(AppDatabase_Impl database) {
        this.database = database;
        new AtomicBoolean(false);
        updateStatement = new androidx.work.impl.model.e(database, 13);
        new AtomicBoolean(false);
        new AtomicBoolean(false);
    }

    /**
     * Deletes the stored statements (their operations, categories and events) in one
     * transaction, as a logout does.
     */
    public final void clear() {
        // clear goes straight to the open helper's writable database and raw SQL, so no
        // assertNotMainThread check runs first.
        final androidx.sqlite.db.SupportSQLiteDatabase db = database.getOpenHelper().getWritableDatabase();
        db.beginTransaction();
        try {
            // All three deletes share one transaction: if any execSQL throws,
            // setTransactionSuccessful is skipped and endTransaction rolls back the deletes
            // already run.
            db.execSQL("DELETE FROM `StatementsActivity`");
            db.execSQL("DELETE FROM `StatementsCategories`");
            db.execSQL("DELETE FROM `StatementsEvents`");
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }
}
