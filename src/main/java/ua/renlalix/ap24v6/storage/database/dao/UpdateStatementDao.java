package ua.renlalix.ap24v6.storage.database.dao;

import java.util.concurrent.atomic.AtomicBoolean;

import ua.renlalix.ap24v6.storage.database.AppDatabase_Impl;

/**
 * Holds the database and one statement built with argument 13. It has no query methods.
 */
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
}
