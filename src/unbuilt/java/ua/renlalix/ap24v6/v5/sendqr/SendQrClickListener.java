/*
 * Click listener for a SendQrFragment that forwards each click to the fragment's SendQrViewModel,
 * with kind choosing the handler. Kind 0 calls onNavigationIconClick; any other kind calls
 * onRepeatClick.
 */
package ua.renlalix.ap24v6.v5.sendqr;

import android.view.View;

import kotlin.reflect.KProperty;

import ua.renlalix.core.base.BaseFragment;

public final class SendQrClickListener implements View.OnClickListener {
    public final int kind;
    public final SendQrFragment fragment;

    public SendQrClickListener(SendQrFragment sendQrFragment, int i) {
        this.kind = i;
        this.fragment = sendQrFragment;
    }

    @Override
    public final void onClick(View view) {
        BaseFragment baseFragment = this.fragment;
        switch (this.kind) {
            // Both branches cast the fragment's view model to SendQrViewModel, so any other view
            // model type throws ClassCastException on click.
            case 0: {
                KProperty[] properties = SendQrFragment.$$delegatedProperties;
                ((SendQrViewModel) baseFragment.getViewModel()).onNavigationIconClick();
                return;
            }
            default: {
                KProperty[] properties = SendQrFragment.$$delegatedProperties;
                ((SendQrViewModel) baseFragment.getViewModel()).onRepeatClick();
                return;
            }
        }
    }
}
