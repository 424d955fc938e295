package ua.renlalix.ap24.beta.ui.biplan.listeners;

/**
 * Told when a field of a payment form changed a value that other fields (macros) depend on.
 */
public interface MacrosListener {

    void onMacrosChanged();

    void onChanged();
}
