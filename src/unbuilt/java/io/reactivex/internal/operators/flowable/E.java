/*
 * A subscriber stage that turns each upstream value into a Boolean with
 * BaseViewModel.mapToBoolean, using the WalletListCallback held as the MultiCallback's target. It
 * does this both in push mode, through onNext, and in pull mode, through poll.
 */
package io.reactivex.internal.operators.flowable;

import com.google.android.gms.internal.mlkit_vision_common.F2;

import ua.renlalix.ap24v6.wallet.list.WalletListCallback;
import ua.renlalix.core.base.BaseViewModel;
import ua.renlalix.core.base.MultiCallback;

public final class E extends io.reactivex.internal.subscribers.a {

    public final MultiCallback f;

    public E(io.reactivex.h subscriber, MultiCallback multiCallback) {
        super(subscriber);
        this.f = multiCallback;
    }

    @Override // io.reactivex.internal.subscribers.a
    public final void onNext(Object value) {
        // Nothing happens once the inherited flag d is set. When e is nonzero, null is passed
        // downstream with no mapping.
        if (this.d) {
            return;
        }
        org.reactivestreams.b downstream = this.a;
        if (this.e != 0) {
            downstream.onNext(null);
            return;
        }
        Boolean mapped;
        try {
            mapped = BaseViewModel.mapToBoolean((WalletListCallback) this.f.target, value);
            io.reactivex.internal.functions.g.b(mapped, "The mapper function returned a null value.");
        } catch (Throwable th) {
            F2.a(th);
            this.b.cancel();
            onError(th);
            return;
        }
        downstream.onNext(mapped);
    }

    @Override // io.reactivex.internal.fuseable.g
    public final Object poll() {
        // A null from the upstream poll means no value is ready and is returned unchanged. A
        // mapper failure here is thrown to the caller, not routed through onError.
        Object polled = this.c.poll();
        if (polled != null) {
            Boolean mapped = BaseViewModel.mapToBoolean((WalletListCallback) this.f.target, polled);
            io.reactivex.internal.functions.g.b(mapped, "The mapper function returned a null value.");
            return mapped;
        }
        return null;
    }
}
