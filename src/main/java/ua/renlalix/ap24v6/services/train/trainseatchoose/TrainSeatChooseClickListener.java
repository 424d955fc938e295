/*
 * A single click listener class serves several buttons of the seat-choice screen. The type fixed
 * at construction picks the action: navigate back from the fragment, or forward to a method of its
 * view model.
 */
package ua.renlalix.ap24v6.services.train.trainseatchoose;

import android.view.View;

import ua.renlalix.ap24v6.services.trainseatchoose.TrainSeatChooseViewModel;
import ua.renlalix.core.base.BaseFragment;

public final class TrainSeatChooseClickListener implements View.OnClickListener {
    // Selects which button action this listener performs
    public final int type;
    public final TrainSeatChooseFragment fragment;

    public TrainSeatChooseClickListener(TrainSeatChooseFragment fragment, int type) {
        this.type = type;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        final BaseFragment fragment = this.fragment;
        // Type 0 goes back, 1 buys and 2 opens services. Any other value, including a negative
        // one, retries after an expired session.
        switch (type) {
            case 0:
                fragment.navigateBack();
                return;
            // The view model is cast to TrainSeatChooseViewModel, so a fragment holding another
            // view model type throws ClassCastException here.
            case 1:
                ((TrainSeatChooseViewModel) fragment.getViewModel()).onBuyButtonPressed();
                return;
            case 2:
                ((TrainSeatChooseViewModel) fragment.getViewModel()).onGoToServicesClick();
                return;
            default:
                ((TrainSeatChooseViewModel) fragment.getViewModel()).onTryAgainWhenSessionExpired();
                return;
        }
    }
}
