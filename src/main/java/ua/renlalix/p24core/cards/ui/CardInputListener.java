/*
 * Callbacks for a card input's state: valid, invalid, cleared, or focus lost.
 */
package ua.renlalix.p24core.cards.ui;

public interface CardInputListener {
    void onValid();
    void onInvalid();
    void onClear();
    void onFocusLost();
}
