package ua.renlalix.ap24.beta.ui.biplan.listeners;

import ua.renlalix.ap24.beta.modules.biplan3.models.AdressModel;

/**
 * Told when a field of a payment form changed.
 */
public interface PropertyListener {

    void onPropertyChanged();

    /** The field's new value. */
    void onValueChanged(Object value);

    void onAddressSelected(AdressModel address);

    void onFioChanged(String fio);
}
