package ua.renlalix.p24core.cards;

import android.view.View;

public final class P24CardsClickListener implements View.OnClickListener {
    public final int type;
    public final P24CardsView cardsView;

    public P24CardsClickListener(P24CardsView p24CardsView, int i) {
        this.type = i;
        this.cardsView = p24CardsView;
    }

    @Override
    public final void onClick(View view) {
        P24CardsView p24CardsView = this.cardsView;
        // Every type value, including unknown ones, opens the full card list, so type does not change
        // behaviour.
        switch (this.type) {
            case 0:
                p24CardsView.onAllCardsClicked();
                return;
            default:
                p24CardsView.onAllCardsClicked();
                return;
        }
    }
}
