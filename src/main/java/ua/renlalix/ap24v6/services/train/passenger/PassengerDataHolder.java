/*
 * Serializable wrapper holding one PurchasingData reference, set once in the constructor.
 */
package ua.renlalix.ap24v6.services.train.passenger;

import java.io.Serializable;

public final class PassengerDataHolder implements Serializable {
    public final PurchasingData data;

    public PassengerDataHolder(PurchasingData data) {
        this.data = data;
    }
}
