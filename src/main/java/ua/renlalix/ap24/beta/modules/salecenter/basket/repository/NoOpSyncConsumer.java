/*
 * Serves as the success callback of the basket sync subscription and ignores its argument. The
 * observables from startRequest only complete or fail, and their outcomes reach the listener
 * through the request callbacks.
 */
package ua.renlalix.ap24.beta.modules.salecenter.basket.repository;

import io.reactivex.functions.Consumer;

import java.util.HashMap;

import kotlin.Pair;

import ua.renlalix.ap24.beta.modules.salecenter.basket.model.SaleCenterBasketModel;

final class NoOpSyncConsumer<T> implements Consumer<Pair<SaleCenterBasketModel, ? extends HashMap<String, Object>>> {
    public static final NoOpSyncConsumer INSTANCE = new NoOpSyncConsumer();

    NoOpSyncConsumer() {
    }

    @Override
    public final void accept(Pair<SaleCenterBasketModel, ? extends HashMap<String, Object>> pair) {
    }
}
