package ua.renlalix.ap24v6.storage.database.dao;

import android.database.Cursor;

import androidx.room.r;
import androidx.room.t;
import androidx.room.y;

import com.google.android.gms.internal.mlkit_common.V5;

import java.util.ArrayList;
import java.util.List;

import ua.renlalix.ap24v6.services.serviceslist.models.ServiceLinksModel;
import ua.renlalix.ap24v6.storage.database.AppDatabase_Impl;

public final class ServiceLinksDao {
    public final AppDatabase_Impl database;
    public final androidx.work.impl.model.b insertionAdapter;
    public final androidx.work.impl.model.e clearStatement;

    public ServiceLinksDao(AppDatabase_Impl database) {
        this.database = database;
        insertionAdapter = new androidx.work.impl.model.b(database, 7);
        clearStatement = new androidx.work.impl.model.e(database, 12);
    }

    public final void deleteAll() {
        r db = this.database;
        db.b();
        y statement = this.clearStatement;
        androidx.sqlite.db.h stmt = statement.a();
        db.c();
        try {
            stmt.s();
            db.l();
        } finally {
            db.i();
            // The statement is handed back in finally, so it is returned even when s() throws.
            statement.c(stmt);
        }
    }

    /**
     * The delete and the insert both sit inside the outer c()/i() pair; the outer l() runs only
     * when both return normally.
     */
    public final void replaceAll(List list) {
        r db = this.database;
        db.c();
        try {
            deleteAll();
            db.b();
            db.c();
            try {
                insertionAdapter.f(list);
                db.l();
            } finally {
                db.i();
            }
            db.l();
        } finally {
            db.i();
        }
    }

    public final ArrayList getServiceLinks() {
        // Every row is returned with no ORDER BY, so the list order is whatever SQLite yields.
        t query = t.f(0, "SELECT * FROM serviceLinks");
        r db = this.database;
        db.b();
        Cursor cursor = db.k(query);
        ArrayList list;
        try {
            int idIndex = V5.a(cursor, "id");
            int linkIndex = V5.a(cursor, "link");
            int typeIndex = V5.a(cursor, "type");
            int positionIndex = V5.a(cursor, "position");
            int nameIndex = V5.a(cursor, "name");
            int categoryIdIndex = V5.a(cursor, "categoryId");
            int ibanIndex = V5.a(cursor, "iban");
            // Sized to the row count so the list does not grow while rows are added.
            list = new ArrayList<>(cursor.getCount());
            while (cursor.moveToNext()) {
                String iban = null;
                String id = cursor.isNull(idIndex) ? null : cursor.getString(idIndex);
                String link = cursor.isNull(linkIndex) ? null : cursor.getString(linkIndex);
                String type = cursor.isNull(typeIndex) ? null : cursor.getString(typeIndex);
                // position stays null for a NULL column instead of turning into 0.
                Integer position = cursor.isNull(positionIndex) ? null : Integer.valueOf(cursor.getInt(positionIndex));
                String name = cursor.isNull(nameIndex) ? null : cursor.getString(nameIndex);
                String categoryId = cursor.isNull(categoryIdIndex) ? null : cursor.getString(categoryIdIndex);
                if (!cursor.isNull(ibanIndex)) {
                    iban = cursor.getString(ibanIndex);
                }
                list.add(new ServiceLinksModel(id, link, type, position, name, categoryId, iban));
            }
        } finally {
            cursor.close();
            query.j();
        }
        return list;
    }
}
