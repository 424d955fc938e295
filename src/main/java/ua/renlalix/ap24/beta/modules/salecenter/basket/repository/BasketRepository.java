package ua.renlalix.ap24.beta.modules.salecenter.basket.repository;

import java.util.HashMap;
import java.util.Map;

import ua.renlalix.ap24.beta.modules.salecenter.basket.model.SaleCenterBasketModel;

/**
 * The client's baskets in the trade centre, by id. A basket changed on the device is sent to the
 * trade centre when asked (sync); one that comes back from it is only stored.
 */
public final class BasketRepository {

    public static final BasketRepository INSTANCE = new BasketRepository();
    public static final BasketRepository instance = INSTANCE;

    private final Map<String, SaleCenterBasketModel> baskets = new HashMap<>();

    private BasketRepository() {
    }

    public synchronized SaleCenterBasketModel getBasket(String id) {
        return baskets.get(id);
    }

    public SaleCenterBasketModel getBasketById(String id) {
        return getBasket(id);
    }

    public void updateBasket(SaleCenterBasketModel basket, HashMap<String, Object> temporaryParams, boolean sync) {
        if (basket == null) return;
        synchronized (this) {
            baskets.put(basket.getId(), basket);
        }
        if (sync) SaleCenterBasketSyncService.INSTANCE.enqueueBasket(basket, temporaryParams);
    }

    /**
     * updateBasket with sync left out (bit 4 of mask): then the basket is only stored.
     */
    public static void updateBasket$default(BasketRepository repository, SaleCenterBasketModel basket,
                                            HashMap<String, Object> temporaryParams, boolean sync, int mask, Object marker) {
        repository.updateBasket(basket, temporaryParams, (mask & 4) == 0 && sync);
    }
}
