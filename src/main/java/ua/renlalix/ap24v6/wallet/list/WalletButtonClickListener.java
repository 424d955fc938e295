/*
 * Click listener bound to an EnvelopeGroupDelegate. Kind 0 invokes its swap callback and any other
 * kind its remove callback, each fetched from the delegate at click time.
 */
package ua.renlalix.ap24v6.wallet.list;

import android.view.View;

public final class WalletButtonClickListener implements View.OnClickListener {

    public final EnvelopeGroupDelegate holder;
    public final int kind;

    public WalletButtonClickListener(EnvelopeGroupDelegate envelopeGroupDelegate, int i) {
        this.kind = i;
        this.holder = envelopeGroupDelegate;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                this.holder.getOnEnvelopeSwap().invoke();
                break;
            default:
                this.holder.getOnEnvelopeRemove().invoke();
                break;
        }
    }
}
