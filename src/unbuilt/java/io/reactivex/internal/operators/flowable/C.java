/*
 * A subscription that pushes an Iterator's elements to one subscriber within the amounts
 * requested. Pull access is also available through poll, isEmpty and clear. In request,
 * Long.MAX_VALUE takes an uncounted path, and other amounts take a counted one. Each path has two
 * variants: variant 0 casts the subscriber to io.reactivex.internal.fuseable.a and calls its b,
 * while any other variant calls onNext. cancel only sets a volatile flag, which every loop checks
 * between steps.
 */
package io.reactivex.internal.operators.flowable;

import com.google.android.gms.internal.mlkit_vision_common.F2;
import com.google.android.gms.internal.mlkit_vision_common.I2;

import java.util.Iterator;

public final class C extends io.reactivex.internal.subscriptions.b {

    /**
     * The flag is volatile because cancel may run on another thread while a request loop is
     * emitting.
     */
    public volatile boolean b;
    /**
     * Set by the first poll. Later polls check hasNext before calling next, but the first poll
     * calls next straight away.
     */
    public boolean c;
    /**
     * 0 picks the conditional branches in request; any other value picks the onNext branches.
     */
    public final int d;
    /**
     * Set to null by clear; after that, poll returns null and isEmpty returns true.
     */
    public Iterator a;
    public final io.reactivex.h e;

    public C(io.reactivex.h subscriber, Iterator iterator, int variant) {
        super();
        this.d = variant;
        this.a = iterator;
        this.e = subscriber;
    }

    @Override
    public final void cancel() {
        this.b = true;
    }

    @Override
    public final void clear() {
        this.a = null;
    }

    @Override
    public final boolean isEmpty() {
        Iterator iterator = this.a;
        if (iterator == null || !iterator.hasNext()) {
            return true;
        }
        return false;
    }

    @Override
    public final Object poll() {
        Iterator iterator = this.a;
        if (iterator == null) {
            return null;
        }
        if (this.c) {
            if (!iterator.hasNext()) {
                return null;
            }
        } else {
            this.c = true;
        }
        Object next = this.a.next();
        // A null element fails here with that message instead of being returned, since a null
        // result from poll already means no item.
        io.reactivex.internal.functions.g.b(next, "Iterator.next() returned a null value");
        return next;
    }

    @Override
    public final void request(long requested) {
        int variant = this.d;
        // Emission starts only when validate accepts the amount and I2.a(this, requested) returns
        // 0. Otherwise this call returns without emitting anything.
        if (io.reactivex.internal.subscriptions.g.validate(requested) && I2.a(this, requested) == 0L) {
            // The unbounded path never reads or lowers the value behind get(). It stops only on
            // cancel, an error or the end of the iterator.
            if (requested == Long.MAX_VALUE) {
                Iterator it = this.a;
                switch (variant) {
                    case 0: {
                        io.reactivex.internal.fuseable.a conditional = (io.reactivex.internal.fuseable.a) this.e;
                        // Each pass calls next first and checks hasNext only after emitting. An
                        // iterator that is already empty at the first call therefore makes next
                        // throw, and the subscriber gets onError, not onComplete.
                        while (!this.b) {
                            Object next;
                            try {
                                next = it.next();
                            } catch (Throwable error) {
                                F2.a(error);
                                conditional.onError(error);
                                return;
                            }
                            // The cancel flag is checked again after every call into the iterator
                            // or subscriber, so a cancel made inside next or b stops the loop
                            // before the next step.
                            if (this.b) {
                                return;
                            }
                            if (next == null) {
                                conditional.onError(new NullPointerException("Iterator.next() returned a null value"));
                                return;
                            }
                            // On this unbounded path, the boolean that b returns is ignored.
                            conditional.b(next);
                            if (this.b) {
                                return;
                            }
                            boolean hasNext;
                            try {
                                hasNext = it.hasNext();
                            } catch (Throwable error) {
                                F2.a(error);
                                conditional.onError(error);
                                return;
                            }
                            // onComplete is sent straight after the last element, without waiting
                            // for another request, and is skipped if cancel came in between.
                            if (!hasNext) {
                                if (!this.b) {
                                    conditional.onComplete();
                                }
                                return;
                            }
                        }
                        return;
                    }
                    default: {
                        org.reactivestreams.b subscriber = this.e;
                        while (!this.b) {
                            Object next;
                            try {
                                next = it.next();
                            } catch (Throwable error) {
                                F2.a(error);
                                subscriber.onError(error);
                                return;
                            }
                            if (this.b) {
                                return;
                            }
                            if (next == null) {
                                subscriber.onError(new NullPointerException("Iterator.next() returned a null value"));
                                return;
                            }
                            subscriber.onNext(next);
                            if (this.b) {
                                return;
                            }
                            boolean hasNext;
                            try {
                                hasNext = it.hasNext();
                            } catch (Throwable error) {
                                F2.a(error);
                                subscriber.onError(error);
                                return;
                            }
                            if (!hasNext) {
                                if (!this.b) {
                                    subscriber.onComplete();
                                }
                                return;
                            }
                        }
                        return;
                    }
                }
            }
            // The counted path: emitted counts the items sent in this round, and the loop emits
            // while emitted differs from requested.
            Iterator it = this.a;
            switch (variant) {
                case 0: {
                    io.reactivex.internal.fuseable.a conditional = (io.reactivex.internal.fuseable.a) this.e;
                    long emitted = 0L;
                    while (true) {
                        if (emitted != requested) {
                            if (this.b) {
                                return;
                            }
                            Object next;
                            try {
                                next = it.next();
                            } catch (Throwable error) {
                                F2.a(error);
                                conditional.onError(error);
                                return;
                            }
                            if (this.b) {
                                return;
                            }
                            if (next == null) {
                                conditional.onError(new NullPointerException("Iterator.next() returned a null value"));
                                return;
                            }
                            boolean accepted = conditional.b(next);
                            if (this.b) {
                                return;
                            }
                            boolean hasNext;
                            try {
                                hasNext = it.hasNext();
                            } catch (Throwable error) {
                                F2.a(error);
                                conditional.onError(error);
                                return;
                            }
                            if (!hasNext) {
                                if (!this.b) {
                                    conditional.onComplete();
                                }
                                return;
                            }
                            // Only items that b accepts count. For example, with requested 2 and
                            // the first item rejected, b receives three items and emitted reaches
                            // 2 only after the third.
                            if (accepted) {
                                emitted++;
                            }
                        } else {
                            // When a round is used up, get() is read again. If it has grown,
                            // emission continues without resetting emitted. If it equals emitted,
                            // addAndGet(-emitted) takes away what was sent: a result of 0 ends the
                            // call, and a nonzero result starts a new round from 0. For example,
                            // if get() reads 5 after 3 items, two more are sent before the
                            // subtraction.
                            requested = get();
                            if (emitted == requested) {
                                requested = addAndGet(-emitted);
                                if (requested == 0L) {
                                    return;
                                }
                                emitted = 0L;
                            }
                        }
                    }
                }
                default: {
                    org.reactivestreams.b subscriber = this.e;
                    long emitted = 0L;
                    while (true) {
                        if (emitted != requested) {
                            if (this.b) {
                                return;
                            }
                            Object next;
                            try {
                                next = it.next();
                            } catch (Throwable error) {
                                F2.a(error);
                                subscriber.onError(error);
                                return;
                            }
                            if (this.b) {
                                return;
                            }
                            if (next == null) {
                                subscriber.onError(new NullPointerException("Iterator.next() returned a null value"));
                                return;
                            }
                            subscriber.onNext(next);
                            if (this.b) {
                                return;
                            }
                            boolean hasNext;
                            try {
                                hasNext = it.hasNext();
                            } catch (Throwable error) {
                                F2.a(error);
                                subscriber.onError(error);
                                return;
                            }
                            if (!hasNext) {
                                if (!this.b) {
                                    subscriber.onComplete();
                                }
                                return;
                            }
                            // Every item passed to onNext counts, unlike the conditional variant.
                            emitted++;
                        } else {
                            requested = get();
                            if (emitted == requested) {
                                requested = addAndGet(-emitted);
                                if (requested == 0L) {
                                    return;
                                }
                                emitted = 0L;
                            }
                        }
                    }
                }
            }
        }
    }

    @Override
    public final int requestFusion(int mode) {
        // Answers 1 when the sync bit (1) is asked for, otherwise 0.
        return mode & 1;
    }
}
