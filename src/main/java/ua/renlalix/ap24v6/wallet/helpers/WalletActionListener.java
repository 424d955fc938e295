/*
 * Callback pair that marks the start and end of a drag.
 */
package ua.renlalix.ap24v6.wallet.helpers;

public interface WalletActionListener {
    void onDragStart();

    void onDragEnd();
}
