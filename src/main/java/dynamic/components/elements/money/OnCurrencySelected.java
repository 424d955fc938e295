/*
 * Callback invoked with the currency item the user picked.
 */
package dynamic.components.elements.money;

public interface OnCurrencySelected {
    void onCurrencySelected(String item);
}
