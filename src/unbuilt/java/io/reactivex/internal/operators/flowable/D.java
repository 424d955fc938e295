/*
 * A Flowable holding one fixed value. call returns that value directly, and j gives each
 * subscriber a new io.reactivex.internal.subscriptions.e built from that subscriber and the value.
 */
package io.reactivex.internal.operators.flowable;

public final class D extends io.reactivex.g implements io.reactivex.internal.fuseable.g {
    public final Object b;

    public D(Object value) {
        this.b = value;
    }

    @Override // io.reactivex.internal.fuseable.g
    public final Object call() {
        return this.b;
    }

    @Override // io.reactivex.g
    public final void j(io.reactivex.h subscriber) {
        subscriber.a(new io.reactivex.internal.subscriptions.e(subscriber, this.b));
    }
}
