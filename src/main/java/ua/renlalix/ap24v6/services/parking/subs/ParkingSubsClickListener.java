/*
 * Routes three subscription buttons of ParkingSubsFragment to its view model, with kind fixed per
 * instance: kind 0 calls getData, kind 1 buys a subscription with the selected card, and any other
 * kind renews one. The fragment's getters are called on each click, so the binding and selected
 * card are those current at tap time.
 */
package ua.renlalix.ap24v6.services.parking.subs;

import android.view.View;

import dynamic.components.elements.cards.Card;


import ua.renlalix.ap24v6.databinding.FragmentSubsBinding;
import ua.renlalix.p24core.cards.P24CardsView;

public final class ParkingSubsClickListener implements View.OnClickListener {
    public final int kind;
    public final ParkingSubsFragment fragment;

    public ParkingSubsClickListener(ParkingSubsFragment parkingSubsFragment, int i) {
        this.kind = i;
        this.fragment = parkingSubsFragment;
    }

    @Override
    public final void onClick(View view) {
        P24CardsView cardsView;
        Card selectedCard;
        String id;
        switch (this.kind) {
            case 0:
                ParkingSubsFragment parkingSubsFragment = this.fragment;
                parkingSubsFragment.getViewModel().getData();
                return;
            case 1:
                ParkingSubsFragment parkingSubsFragment2 = this.fragment;
                ParkingSubsViewModel viewModel = parkingSubsFragment2.getViewModel();
                FragmentSubsBinding binding40 = parkingSubsFragment2.getBinding();
                // Any missing link yields a null id: the binding can be null and the cards view
                // may have no selected card, and clickBuySubscription is still called with that
                // null.
                if (binding40 == null || (cardsView = binding40.cardsView) == null || (selectedCard = cardsView.getSelectedCard()) == null) {
                    id = null;
                } else {
                    id = selectedCard.getId();
                }
                viewModel.clickBuySubscription(id);
                return;
            default:
                ParkingSubsFragment parkingSubsFragment3 = this.fragment;
                parkingSubsFragment3.getViewModel().clickRenewSubscription();
                return;
        }
    }
}
