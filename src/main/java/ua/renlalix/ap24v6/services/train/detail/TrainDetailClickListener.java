/*
 * Forwards a click on the train detail screen to the view model: type 0 opens services, and any
 * other type retries after an expired session.
 */
package ua.renlalix.ap24v6.services.train.detail;

import android.view.View;


import ua.renlalix.core.base.BaseFragment;

public final class TrainDetailClickListener implements View.OnClickListener {
    public final int type;
    public final TrainTicketDetailFragment fragment;

    public TrainDetailClickListener(TrainTicketDetailFragment trainTicketDetailFragment, int type) {
        this.type = type;
        this.fragment = trainTicketDetailFragment;
    }

    @Override
    public final void onClick(View view) {
        int type = this.type;
        // getViewModel() is cast to TrainTicketDetailViewModel, so the fragment must supply that
        // type, or the click throws ClassCastException.
        BaseFragment trainTicketDetailFragment = this.fragment;
        switch (type) {
            case 0:
                ((TrainTicketDetailViewModel) trainTicketDetailFragment.getViewModel()).onGoToServicesClick();
                return;
            default:
                ((TrainTicketDetailViewModel) trainTicketDetailFragment.getViewModel()).onTryAgainWhenSessionExpired();
                return;
        }
    }
}
