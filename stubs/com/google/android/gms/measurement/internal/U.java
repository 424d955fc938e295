// Stands in for the app's merged Room query callables behind its LiveData queries:
// kind 7 reads CurrencyExchange rows, kind 8 template rows, each with the given query.
package com.google.android.gms.measurement.internal;

import androidx.room.RoomSQLiteQuery;

import java.util.concurrent.Callable;

import ua.renlalix.ap24v6.storage.database.dao.CurrencyExchangeDao;
import ua.renlalix.ap24v6.storage.database.dao.TemplateDao;

public final class U<T> implements Callable<T> {
    public final int a;
    public final Object b;
    public final RoomSQLiteQuery c;

    public U(int kind, Object dao, RoomSQLiteQuery query) {
        a = kind;
        b = dao;
        c = query;
    }

    @SuppressWarnings("unchecked")
    @Override
    public T call() {
        return (T) (a == 7 ? ((CurrencyExchangeDao) b).read(c) : ((TemplateDao) b).read(c));
    }

    @Override
    protected void finalize() {
        c.release();
    }
}
