/*
 * Click handler for the cancelled-transfer fragment. Both type 0 and any other type make the same
 * d4.a call on X3.b of the fragment, so the type does not change what happens.
 */
package ua.renlalix.ap24v6.services.transfer;

import android.view.View;

import com.google.android.gms.internal.mlkit_vision_common.X3;
import com.google.android.gms.internal.mlkit_vision_common.d4;

public final class TransferClickListener implements View.OnClickListener {
    public final int type;
    public final P2pCancelledFragment owner;

    public TransferClickListener(P2pCancelledFragment p2pCancelledFragment, int type) {
        this.type = type;
        this.owner = p2pCancelledFragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        P2pCancelledFragment fragment = this.owner;
        switch (this.type) {
            case 0:
                d4.a(X3.b(fragment));
                return;
            default:
                d4.a(X3.b(fragment));
                return;
        }
    }
}
