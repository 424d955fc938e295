package ua.renlalix.ap24.beta.ui.biplan.listeners;

/**
 * Told when a list field of a payment form took a value that the lists after it depend on: the
 * field's alias and the key of the chosen row.
 */
public interface CascadeMacrosListener {

    void onMacrosChanged(String alias, String key);
}
