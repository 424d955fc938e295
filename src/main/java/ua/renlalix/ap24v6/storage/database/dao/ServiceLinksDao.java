/*
 * Stores and reads the serviceLinks table through Room for the storage contract it implements.
 * Reads map every row into a ServiceLinksModel list. Writes go through replaceAll, which empties
 * the table with clearStatement and then inserts the new list, all under one outer transaction.
 * Callers must stay off the main thread, since each path calls assertNotMainThread.
 */
package ua.renlalix.ap24v6.storage.database.dao;

import android.database.Cursor;

import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;

import com.google.android.gms.internal.mlkit_common.V5;

import java.util.ArrayList;
import java.util.List;

import ua.renlalix.ap24v6.services.serviceslist.models.ServiceLinksModel;
import ua.renlalix.ap24v6.storage.database.AppDatabase_Impl;

public final class ServiceLinksDao implements ServiceLinksStorageContract {
    public final AppDatabase_Impl database;
    public final androidx.work.impl.model.b insertionAdapter;
    public final androidx.work.impl.model.e clearStatement;

    public ServiceLinksDao(AppDatabase_Impl database) {
        this.database = database;
        insertionAdapter = new androidx.work.impl.model.b(database, 7);
        clearStatement = new androidx.work.impl.model.e(database, 12);
    }

    /**
     * Runs clearStatement through executeUpdateDelete inside its own transaction. The statement is
     * acquired before that transaction opens, and when replaceAll calls this method, its
     * transaction nests inside replaceAll's outer one.
     */
    public final void deleteAll() {
        RoomDatabase db = this.database;
        db.assertNotMainThread();
        SharedSQLiteStatement statement = this.clearStatement;
        androidx.sqlite.db.SupportSQLiteStatement stmt = statement.acquire();
        db.beginTransaction();
        try {
            stmt.executeUpdateDelete();
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
            // The statement is handed back in finally, so it is returned even when executeUpdateDelete() throws.
            statement.release(stmt);
        }
    }

    /**
     * The delete and the insert both sit inside the outer beginTransaction()/endTransaction() pair; the
     * outer setTransactionSuccessful() runs only when both return normally.
     */
    public final void replaceAll(List list) {
        RoomDatabase db = this.database;
        // On Android's SQLite, nested transactions join the outermost one, so if deleteAll or the
        // insert throws, the delete and the insert roll back together and the old links are not
        // lost.
        db.beginTransaction();
        try {
            deleteAll();
            db.assertNotMainThread();
            db.beginTransaction();
            try {
                insertionAdapter.insert(list);
                db.setTransactionSuccessful();
            } finally {
                db.endTransaction();
            }
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }

    /**
     * Reads the whole table with no ORDER BY, so the row order is whatever SQLite returns; an
     * empty table gives an empty list, not null.
     */
    public final ArrayList getServiceLinks() {
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM serviceLinks", 0);
        RoomDatabase db = this.database;
        db.assertNotMainThread();
        Cursor cursor = db.query(query);
        ArrayList list;
        try {
            int idIndex = V5.a(cursor, "id");
            int linkIndex = V5.a(cursor, "link");
            int typeIndex = V5.a(cursor, "type");
            int positionIndex = V5.a(cursor, "position");
            int nameIndex = V5.a(cursor, "name");
            int categoryIdIndex = V5.a(cursor, "categoryId");
            int ibanIndex = V5.a(cursor, "iban");
            list = new ArrayList<>(cursor.getCount());
            while (cursor.moveToNext()) {
                String iban = null;
                String id = cursor.isNull(idIndex) ? null : cursor.getString(idIndex);
                String link = cursor.isNull(linkIndex) ? null : cursor.getString(linkIndex);
                String type = cursor.isNull(typeIndex) ? null : cursor.getString(typeIndex);
                // Kept as an Integer so a NULL position stays null instead of turning into 0.
                Integer position = cursor.isNull(positionIndex) ? null : Integer.valueOf(cursor.getInt(positionIndex));
                String name = cursor.isNull(nameIndex) ? null : cursor.getString(nameIndex);
                String categoryId = cursor.isNull(categoryIdIndex) ? null : cursor.getString(categoryIdIndex);
                if (!cursor.isNull(ibanIndex)) {
                    iban = cursor.getString(ibanIndex);
                }
                list.add(new ServiceLinksModel(id, link, type, position, name, categoryId, iban));
            }
        } finally {
            // Both sit in finally, so the cursor is closed and the query released even when a row
            // fails to map.
            cursor.close();
            query.release();
        }
        return list;
    }

    @Override
    @SuppressWarnings("unchecked")
    public List<ServiceLinksModel> getAllServiceLinksEntity() {
        // Returns the ArrayList built by getServiceLinks, whose elements are all
        // ServiceLinksModel, so the unchecked conversion holds.
        return getServiceLinks();
    }

    @Override
    public void insertAllLinks(List<ServiceLinksModel> links) {
        // Replaces rather than appends: with five links stored, passing two leaves exactly those
        // two.
        replaceAll(links);
    }
}
