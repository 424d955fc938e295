/*
 * Order request that carries an action, temporary parameters and a basket, and removes deleted
 * items from that basket when it is built.
 */
package ua.renlalix.ap24.beta.modules.salecenter.basket.model;

import java.util.ArrayList;
import java.util.HashMap;

import kotlin.collections.CollectionsKt;

import ua.renlalix.ap24.beta.modules.salecenter.model.SaleCenterBaseRequestModel;

public final class SaleCenterOrderRequestModel extends SaleCenterBaseRequestModel {

    private SaleCenterBasketModel basket;

    public SaleCenterOrderRequestModel(String action, HashMap<String, Object> hashMap, SaleCenterBasketModel saleCenterBasketModel) {
        ArrayList<SaleCenterBasketItem> products;
        setAction(action);
        setTemporaryParams(hashMap);
        // The basket is held by reference, so the removal below changes the caller's basket, not a
        // copy.
        this.basket = saleCenterBasketModel;
        SaleCenterBasketModel currentBasket = this.basket;
        // Skipped for a null basket. Items added or flagged after construction are not filtered.
        if (!(currentBasket == null || (products = currentBasket.getProducts()) == null)) {
            // drop items marked as deleted
            CollectionsKt.removeAll(products, SaleCenterBasketItem::isDelete);
        }
    }

    public final SaleCenterBasketModel getBasket() {
        return this.basket;
    }

    public final void setBasket(SaleCenterBasketModel saleCenterBasketModel) {
        this.basket = saleCenterBasketModel;
    }
}
