/*
 * The update runs through a Room shared statement that the DAO owns and reuses. The statement is
 * acquired, bound, executed inside a transaction, and released in finally so later callers can
 * acquire it again. The transaction is marked successful only after executeUpdateDelete returns,
 * so a throw leaves it unmarked and endTransaction does not commit it.
 */
package ua.renlalix.ap24v6.repositories;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;

import io.reactivex.functions.Consumer;
import ua.renlalix.ap24v6.storage.database.dao.TemplateDao;

/**
 * Ignores the received value. Updates the name, userRate (field type) and position of templateId through the shared
 * update statement inside a transaction.
 */
public final class TemplateUpdateConsumer implements Consumer {
    public final TemplatesRepository repository;
    public final long templateId;
    public final String name;
    public final int type;
    /**
     * A null value binds SQL NULL to position; the column is still written, not skipped.
     */
    public final Integer position;

    public TemplateUpdateConsumer(TemplatesRepository templatesRepository, long templateId, String name, int type, Integer position) {
        this.repository = templatesRepository;
        this.templateId = templateId;
        this.name = name;
        this.type = type;
        this.position = position;
    }

    @Override
    public final void accept(Object obj) {
        TemplateDao templateDao = this.repository.getTemplateDao();
        RoomDatabase database = templateDao.__db;
        // Room throws on the main thread unless main-thread queries are allowed, so accept must
        // run on a background scheduler.
        database.assertNotMainThread();
        SharedSQLiteStatement updateStatement = templateDao.__preparedStmtOfUpdateType;
        SupportSQLiteStatement statement = updateStatement.acquire();
        String name = this.name;
        if (name == null) {
            statement.bindNull(1);
        } else {
            statement.bindString(1, name);
        }
        // Parameter order must match the statement's placeholders: 1 name, 2 userRate, 3 position, 4
        // id.
        statement.bindLong(2, this.type);
        Integer position = this.position;
        if (position == null) {
            statement.bindNull(3);
        } else {
            statement.bindLong(3, position.intValue());
        }
        statement.bindLong(4, this.templateId);
        database.beginTransaction();
        try {
            statement.executeUpdateDelete();
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
            updateStatement.release(statement);
        }
    }
}
