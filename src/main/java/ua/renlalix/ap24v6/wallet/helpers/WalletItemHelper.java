package ua.renlalix.ap24v6.wallet.helpers;

import java.util.ArrayList;

/**
 * Position arguments are indexes into the list returned by getItems.
 */
public interface WalletItemHelper {
    /**
     * Returns the current list of items.
     */
    ArrayList getItems();

    /**
     * Removes the item at [position].
     */
    void removeItem(int position);

    /**
     * Moves an item from [fromPosition] to [toPosition].
     */
    void moveItem(int fromPosition, int toPosition);
}
