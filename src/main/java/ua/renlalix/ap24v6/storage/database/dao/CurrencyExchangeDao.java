package ua.renlalix.ap24v6.storage.database.dao;

import android.database.Cursor;

import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;

import com.google.android.gms.internal.mlkit_common.V5;

import java.util.ArrayList;
import java.util.List;

import ua.renlalix.ap24v6.currencyexchange.CurrencyExchangeModel;
import ua.renlalix.ap24v6.storage.database.AppDatabase_Impl;

/**
 * Each writing method pairs every beginTransaction() with an endTransaction() in a finally block, so a
 * thrown exception never leaves a transaction open.
 */
public final class CurrencyExchangeDao {
    public final AppDatabase_Impl db;
    public final androidx.work.impl.model.b insertionAdapter;
    public final androidx.work.impl.model.e sharedStatement;
    public final androidx.work.impl.model.e clearStatement;

    public CurrencyExchangeDao(AppDatabase_Impl database) {
        this.db = database;
        insertionAdapter = new androidx.work.impl.model.b(database, 6);
        sharedStatement = new androidx.work.impl.model.e(database, 10);
        clearStatement = new androidx.work.impl.model.e(database, 11);
    }

    public final ArrayList getOnlineCurrencies() {
        // LIKE with no wildcards acts as equality, but SQLite's LIKE ignores ASCII case, so a row
        // typed 'online' also matches.
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM CurrencyExchange WHERE type LIKE 'ONLINE'", 0);
        db.assertNotMainThread();
        try {
            return read(query);
        } finally {
            query.release();
        }
    }

    /** Runs the query and maps its rows; the query itself is left to the caller. */
    public final ArrayList read(RoomSQLiteQuery query) {
        Cursor cursor = db.query(query);
        ArrayList list;
        try {
            // Indexes are looked up by column name once, before the loop, so the table's column
            // order does not matter here.
            int currencyIndex = V5.a(cursor, "currency");
            int purchaseIndex = V5.a(cursor, "purchase");
            int saleIndex = V5.a(cursor, "sale");
            int prevPurchaseIndex = V5.a(cursor, "prevPurchase");
            int prevSaleIndex = V5.a(cursor, "prevSale");
            int typeIndex = V5.a(cursor, "type");
            int hiddenIndex = V5.a(cursor, "isHidden");
            int currencySaleIndex = V5.a(cursor, "currencySale");
            int addToHomeIndex = V5.a(cursor, "isAddToHome");
            int positionIndex = V5.a(cursor, "position");
            int deeplinkSourceIndex = V5.a(cursor, "isDeeplinkSource");
            int idIndex = V5.a(cursor, "id");
            // Sized to the row count so the list does not grow while rows are added.
            list = new ArrayList<>(cursor.getCount());
            while (cursor.moveToNext()) {
                CurrencyExchangeModel model = new CurrencyExchangeModel();
                Long id = null;
                String currency = cursor.isNull(currencyIndex) ? null : cursor.getString(currencyIndex);
                model.setCurrency(currency);
                model.setPurchase(cursor.isNull(purchaseIndex) ? null : Double.valueOf(cursor.getDouble(purchaseIndex)));
                model.setSale(cursor.isNull(saleIndex) ? null : Double.valueOf(cursor.getDouble(saleIndex)));
                model.setPrevPurchase(cursor.isNull(prevPurchaseIndex) ? null : Double.valueOf(cursor.getDouble(prevPurchaseIndex)));
                model.setPrevSale(cursor.isNull(prevSaleIndex) ? null : Double.valueOf(cursor.getDouble(prevSaleIndex)));
                model.setType(cursor.isNull(typeIndex) ? null : cursor.getString(typeIndex));
                // Flag columns are read with no null check; any nonzero integer maps to true.
                model.setHidden(cursor.getInt(hiddenIndex) != 0);
                model.setCurrencySale(cursor.isNull(currencySaleIndex) ? null : cursor.getString(currencySaleIndex));
                model.setAddToHome(cursor.getInt(addToHomeIndex) != 0);
                model.setPosition(cursor.getInt(positionIndex));
                model.setDeeplinkSource(cursor.getInt(deeplinkSourceIndex) != 0);
                if (!cursor.isNull(idIndex)) {
                    id = cursor.getLong(idIndex);
                }
                model.setId(id);
                list.add(model);
            }
        } finally {
            // Closing in finally releases the cursor even when a row fails to map.
            cursor.close();
        }
        return list;
    }

    public final void insertAll(List list) {
        RoomDatabase db = this.db;
        db.assertNotMainThread();
        db.beginTransaction();
        try {
            insertionAdapter.insert(list);
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }

    /**
     * The clear and insertAll run inside an outer beginTransaction()/endTransaction() pair; the
     * final setTransactionSuccessful() is reached only if both return without throwing.
     */
    public final void replaceAll(List list) {
        RoomDatabase db = this.db;
        db.beginTransaction();
        try {
            db.assertNotMainThread();
            SharedSQLiteStatement statement = clearStatement;
            androidx.sqlite.db.SupportSQLiteStatement stmt = statement.acquire();
            db.beginTransaction();
            try {
                stmt.executeUpdateDelete();
                db.setTransactionSuccessful();
            } finally {
                db.endTransaction();
                // The statement is released in finally, even when executeUpdateDelete() throws.
                statement.release(stmt);
            }
            insertAll(list);
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }

    /** The rates of one source (the type column), by position; refreshed when the table changes. */
    public final androidx.lifecycle.LiveData<List<CurrencyExchangeModel>> getCurrenciesByType(String type) {
        final RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM CurrencyExchange WHERE type = ? ORDER BY position ASC", 1);
        if (type == null) {
            query.bindNull(1);
        } else {
            query.bindString(1, type);
        }
        return db.getInvalidationTracker().createLiveData(new String[]{"CurrencyExchange"}, () -> read(query));
    }

    /** Every stored rate, by position; refreshed when the table changes. */
    public final androidx.lifecycle.LiveData<List<CurrencyExchangeModel>> getAllCurrencies() {
        final RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM CurrencyExchange ORDER BY position ASC", 0);
        return db.getInvalidationTracker().createLiveData(new String[]{"CurrencyExchange"}, () -> read(query));
    }

    /** Every stored rate, read now. */
    public final List<CurrencyExchangeModel> getCurrencyList() {
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM CurrencyExchange ORDER BY position ASC", 0);
        db.assertNotMainThread();
        try {
            return read(query);
        } finally {
            query.release();
        }
    }

    /** Rows are written with INSERT OR REPLACE, so a model with a stored id replaces its row. */
    public final void updateCurrencies(List<CurrencyExchangeModel> list) {
        insertAll(list);
    }

    public final void insertCurrencies(List<CurrencyExchangeModel> list) {
        insertAll(list);
    }

    /**
     * The stored card (ONLINE) rates, read now: the rates repository's name for getOnlineCurrencies
     * (the earlier online rates whose places it keeps, the widgets' rates).
     */
    public final List<CurrencyExchangeModel> load() {
        return getOnlineCurrencies();
    }

    /** Replaces every stored rate with list in one transaction. */
    public final void deleteAllAndInsert(List<CurrencyExchangeModel> list) {
        replaceAll(list);
    }
}
