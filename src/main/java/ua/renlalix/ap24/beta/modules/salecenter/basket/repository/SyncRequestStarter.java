/*
 * Runs inside the flatMap of the sync pipeline and turns each built request into the observable
 * from startRequest. An error from that observable flows into the outer stream and ends the
 * subscription. The untyped apply casts its argument to the request type.
 */
package ua.renlalix.ap24.beta.modules.salecenter.basket.repository;

import io.reactivex.Observable;
import io.reactivex.functions.Function;

import java.util.HashMap;

import kotlin.Pair;

import ua.renlalix.ap24.beta.modules.salecenter.basket.model.SaleCenterBasketModel;
import ua.renlalix.ap24.beta.modules.salecenter.basket.model.SaleCenterRequestBasketModel;

final class SyncRequestStarter<T, R> implements Function {
    public static final SyncRequestStarter INSTANCE = new SyncRequestStarter();

    SyncRequestStarter() {
    }

    public final Observable<Pair<SaleCenterBasketModel, HashMap<String, Object>>> apply(SaleCenterRequestBasketModel saleCenterRequestBasketModel) {
        return SaleCenterBasketSyncService.INSTANCE.startRequest(saleCenterRequestBasketModel);
    }

    @Override
    public Object apply(Object o) {
        return apply((SaleCenterRequestBasketModel) o);
    }
}
