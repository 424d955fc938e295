/*
 * A Flowable source with two modes fixed by the constructor used, and recorded in b. Mode 0 blocks
 * the subscribing thread on a Future and emits its one value. Mode 1 wraps the subscriber in an
 * h0, passes that to the subscriber, and hands it with the delay and unit to the io.reactivex.v
 * given. Field e holds either the Future or that object, and j casts it by mode, so e must match
 * b.
 */
package io.reactivex.internal.operators.flowable;

import com.google.android.gms.internal.mlkit_vision_common.F2;

import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;

public final class B extends io.reactivex.g {

    public final int b;
    public final long c_2;
    public final TimeUnit d;
    public final Object e;

    public B(Future future, long timeout, TimeUnit unit) {
        super();
        this.b = 0;
        this.e = future;
        this.c_2 = timeout;
        this.d = unit;
    }

    public B(long delay, TimeUnit unit, io.reactivex.v scheduler) {
        super();
        this.b = 1;
        this.c_2 = delay;
        this.d = unit;
        this.e = scheduler;
    }

    @Override // io.reactivex.g
    public final void j(io.reactivex.h subscriber) {
        switch (this.b) {
            case 0: {
                io.reactivex.internal.subscriptions.c subscription = new io.reactivex.internal.subscriptions.c(subscriber);
                subscriber.a(subscription);
                TimeUnit timeUnit = this.d;
                Future future = (Future) this.e;
                Object value;
                try {
                    // A null unit waits with no time limit. A timeout, interrupt or failure thrown
                    // by get is caught below like any other error.
                    if (timeUnit != null) {
                        value = future.get(this.c_2, timeUnit);
                    } else {
                        value = future.get();
                    }
                } catch (Throwable error) {
                    F2.a(error);
                    // The error reaches onError only while the subscription's get() is not 4;
                    // otherwise it is dropped after F2.a.
                    if (subscription.get() != 4) {
                        subscriber.onError(error);
                    }
                    return;
                }
                // A null result is turned into a NullPointerException rather than emitted.
                if (value == null) {
                    subscriber.onError(new NullPointerException("The future returned null"));
                    return;
                }
                subscription.c(value);
                return;
            }
            default: {
                h0 timerSubscriber = new h0(subscriber);
                // The wrapper is passed to the subscriber before the call to c. The handle that
                // call returns is then stored into the wrapper through trySet.
                subscriber.a(timerSubscriber);
                TimeUnit timeUnit = this.d;
                io.reactivex.internal.disposables.c.trySet(timerSubscriber,
                        ((io.reactivex.v) this.e).c(timerSubscriber, this.c_2, timeUnit));
                return;
            }
        }
    }
}
