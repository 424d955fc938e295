/*
 * Shared click handler for the P2P fragment, with the action chosen by type. Type 0 asks the view
 * model to edit media, type 1 hides the keyboard and navigates back, and any other value opens the
 * lock_card_info_modal destination.
 */
package ua.renlalix.ap24v6.services.transfer;

import android.view.View;

import com.google.android.gms.internal.mlkit_vision_common.X3;

import ua.renlalix.core.utils.KeyboardUtils;

public final class P2pClickListener implements View.OnClickListener {
    public final P2pFragment fragment;
    public final int type;

    public P2pClickListener(P2pFragment p2pFragment, int type) {
        this.type = type;
        this.fragment = p2pFragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        P2pFragment fragment = this.fragment;
        switch (this.type) {
            case 0:
                fragment.getViewModel().editMedia();
                return;
            case 1:
                // The keyboard is hidden before navigating back so that it does not stay open over
                // the previous screen.
                KeyboardUtils.hideKeyboard(fragment.getActivity());
                fragment.navigateBack();
                return;
            default:
                X3.b(fragment).go(P2p.lock_card_info_modal);
                return;
        }
    }
}
