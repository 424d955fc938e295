package ua.renlalix.ap24v6.wallet.list;

import android.view.MotionEvent;
import android.view.View;



public final class WalletSearchTouchListener implements android.view.View.OnTouchListener {

    public final int kind;
    public final Object payload;
    public final Object source;

    /**
     * The kind fixes the casts. Kind 0 takes EnvelopeAdapter and WalletEnvelopeViewHolder, kind 1
     * takes WalletCardAdapter and WalletItemViewHolder. (The clear-on-tap of a CardInputController
     * field is done by CardInputController itself.)
     */
    public WalletSearchTouchListener(int kind, Object source, Object payload) {
        this.kind = kind;
        this.source = source;
        this.payload = payload;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        boolean handled = false;
        switch (this.kind) {
            case 0:
                // Sorting starts as soon as the finger touches, not on
                // release.
                if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
                    kotlin.jvm.functions.Function1 listener = ((EnvelopeAdapter) this.source).getSortListener();
                    if (listener != null) {
                        listener.invoke((WalletEnvelopeViewHolder) this.payload);
                    }
                }
                break;
            case 1:
                if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
                    WalletCardAdapter walletCardAdapter = (WalletCardAdapter) this.source;
                    WalletItemViewHolder viewHolder = (WalletItemViewHolder) this.payload;
                    kotlin.jvm.functions.Function1 walletListCallback = walletCardAdapter.getWalletListener();
                    if (walletListCallback != null) {
                        walletListCallback.invoke(viewHolder);
                    }
                    break;
                }
                break;
        }
        return handled;
    }
}
