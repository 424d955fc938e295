/*
 * Click handler for a card view holder: in mode 0 it hands the holder's current card item to the
 * adapter's onCardClick callback.
 */
package ua.renlalix.p24core.cards.ui.adapters;

import android.view.View;

import ua.renlalix.p24core.cards.ui.CardGroupItem;

public final class CardClickListener implements View.OnClickListener {
    public final int mode;
    public final CardViewHolder data;
    public final CardAdapter callback;

    /**
     * mode is fixed here and picks the onClick branch; the holder and adapter are kept so that the
     * item is read at click time.
     */
    public CardClickListener(CardViewHolder cardViewHolder, CardAdapter cardAdapter, int i) {
        this.mode = i;
        this.data = cardViewHolder;
        this.callback = cardAdapter;
    }

    @Override
    public final void onClick(View view) {
        switch (this.mode) {
            case 0:
                CardGroupItem cardGroupItem = this.data.getCardItem();
                // A null item makes the click do nothing.
                if (cardGroupItem != null) {
                    this.callback.getOnCardClick().invoke(cardGroupItem);
                    return;
                }
                return;
            default:
                CardGroupItem clickedItem = this.data.getCardItem();
                if (clickedItem != null) {
                    this.callback.getClass();
                    return;
                }
                return;
        }
    }
}
