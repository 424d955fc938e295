/*
 * A Callable that inserts the held list through the repository DAO's insertAll and returns Unit.
 * Both kind branches make the same call, so kind does not change the outcome.
 */
package ua.renlalix.ap24v6.repositories;

import java.util.ArrayList;
import java.util.concurrent.Callable;

import kotlin.Unit;

public final class InsertAllCallable implements Callable {
    public final int kind;
    public final CurrencyRatesRepository repository;
    public final ArrayList items;

    public InsertAllCallable(CurrencyRatesRepository currencyRatesRepository, ArrayList arrayList, int i) {
        this.kind = i;
        this.repository = currencyRatesRepository;
        this.items = arrayList;
    }

    @Override
    public final Object call() {
        // kind 0 and every other value run identical code.
        switch (this.kind) {
            case 0:
                this.repository.getDao().insertAll(this.items);
                return Unit.INSTANCE;
            default:
                this.repository.getDao().insertAll(this.items);
                return Unit.INSTANCE;
        }
    }
}
