/*
 * Turns each debounced pair of a basket and its temporary params into a sync request by passing
 * both parts to SaleCenterBasketSyncService.buildRequestFor.
 */
package ua.renlalix.ap24.beta.modules.salecenter.basket.repository;

import io.reactivex.functions.Function;

import java.util.HashMap;

import kotlin.Pair;

import ua.renlalix.ap24.beta.modules.salecenter.basket.model.SaleCenterBasketModel;
import ua.renlalix.ap24.beta.modules.salecenter.basket.model.SaleCenterRequestBasketModel;

final class BasketRequestMapper<T, R> implements Function {
    public static final BasketRequestMapper INSTANCE = new BasketRequestMapper();

    BasketRequestMapper() {
    }

    public final SaleCenterRequestBasketModel apply(Pair<SaleCenterBasketModel, ? extends HashMap<String, Object>> pair) {
        return SaleCenterBasketSyncService.INSTANCE.buildRequestFor(pair.getFirst(), pair.getSecond());
    }

    @Override
    public Object apply(Object o) {
        // The untyped RxJava entry point casts its argument, so anything but a Pair throws
        // ClassCastException.
        return apply((Pair) o);
    }
}
