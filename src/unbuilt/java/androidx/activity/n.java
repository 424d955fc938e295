/*
 * Runnable that performs one of thirty deferred actions, chosen by a, on the object in b; most of
 * these are camera, video, audio and processing callbacks. Each branch casts b to the type it
 * expects, so pairing a code with the wrong object only fails, with ClassCastException, when run
 * executes. Several branches make repeated or late runs do nothing, either by clearing a stored
 * callback or completer after use or by checking a state or flag first.
 */
package androidx.activity;

import android.hardware.camera2.CameraDevice;

import androidx.camera.camera2.internal.T0;
import androidx.camera.camera2.internal.V;
import androidx.camera.camera2.internal.u0;
import androidx.camera.core.Y;
import androidx.camera.core.j0;
import androidx.camera.core.s0;
import androidx.camera.core.v0;
import androidx.camera.video.Z;

import com.google.android.gms.internal.measurement.x0;

import java.util.AbstractMap;
import java.util.Collection;
import java.util.LinkedHashSet;

public final class n implements Runnable {
    public final int a;
    public final Object b;

    /**
     * Always selects branch 27; the boolean argument is not stored.
     */
    public n(x0 measurement, boolean flag) {
        this.a = 27;
        this.b = measurement;
    }

    public n(Object obj, int i) {
        this.a = i;
        this.b = obj;
    }

    @Override // java.lang.Runnable
    public final void run() {
        Object target = this.b;
        switch (this.a) {
            case 0:
                // Runs the held callback at most once: b is cleared after it returns, so a later
                // run finds null. If the callback throws, b stays set.
                o holder = (o) target;
                Runnable runnable = holder.b;
                if (runnable != null) {
                    runnable.run();
                    holder.b = null;
                    return;
                }
                return;
            case 1:
                v.a((v) target);
                return;
            case 2:
                androidx.camera.camera2.internal.E camera = (androidx.camera.camera2.internal.E) target;
                // Both flags are cleared whatever state e is in, before the logging and branching
                // that follow.
                camera.W = false;
                camera.V = false;
                camera.t("OpenCameraConfigAndClose is done, state: " + camera.e, null);
                // Ordinals 1 and 4 fall through to the check on O followed by u(). Ordinal 6
                // either logs the text v gives for a nonzero M and calls J.b(), or calls J(false)
                // when M is zero. Every other ordinal only logs.
                int ordinal = camera.e.ordinal();
                if (ordinal != 1) {
                    if (ordinal != 4) {
                        if (ordinal != 6) {
                            camera.t("OpenCameraConfigAndClose finished while in state: " + camera.e, null);
                            return;
                        }
                        int error = camera.M;
                        if (error != 0) {
                            camera.t("OpenCameraConfigAndClose in error: ".concat(androidx.camera.camera2.internal.E.v(error)), null);
                            camera.J.b();
                            return;
                        } else {
                            camera.J(false);
                            return;
                        }
                    }
                }
                androidx.core.util.h.i(null, camera.O.isEmpty());
                camera.u();
                return;
            case 3:
                ((CameraDevice) target).close();
                return;
            case 4:
                androidx.camera.camera2.internal.C reopen = (androidx.camera.camera2.internal.C) target;
                // Nothing happens once reopen.b is set. Otherwise, reopening records whether d.f.e
                // is REOPENING or REOPENING_QUIRK before it is passed to h.i.
                if (!reopen.b) {
                    boolean reopening = true;
                    if (((androidx.camera.camera2.internal.D) reopen.d).f.e != androidx.camera.camera2.internal.A.REOPENING && ((androidx.camera.camera2.internal.D) reopen.d).f.e != androidx.camera.camera2.internal.A.REOPENING_QUIRK) {
                        reopening = false;
                    }
                    androidx.core.util.h.i(null, reopening);
                    if (((androidx.camera.camera2.internal.D) reopen.d).c()) {
                        ((androidx.camera.camera2.internal.D) reopen.d).f.I(true);
                        return;
                    } else {
                        ((androidx.camera.camera2.internal.D) reopen.d).f.J(true);
                        return;
                    }
                }
                return;
            case 5:
                ((V) target).i.c();
                return;
            case 6:
                ((androidx.camera.core.internal.h) target).b();
                return;
            case 7:
                u0 batch = (u0) target;
                // Holding the a_3 lock makes the emptiness check, processing and clearing of b a
                // single step for other code that locks the same object. The finally block clears
                // b even if i throws, so those items are not handed to i again on a later run.
                synchronized (batch.a_3) {
                    if (!batch.b.isEmpty()) {
                        try {
                            batch.i(batch.b);
                        } finally {
                            batch.b.clear();
                        }
                    }
                }
                return;
            case 8:
                // Here the target is the LinkedHashSet itself, and each item is passed to its own
                // c method in insertion order.
                for (T0 item : (LinkedHashSet<T0>) target) {
                    item.c(item);
                }
                return;
            case 9:
                ((v0) target).a();
                return;
            case 10:
                ((androidx.camera.camera2.internal.compat.p) target).b.onCameraAccessPrioritiesChanged();
                return;
            case 11:
                androidx.camera.camera2.interop.c interop = (androidx.camera.camera2.interop.c) target;
                // Completes g with null at most once; clearing g afterwards makes later runs
                // no-ops.
                androidx.concurrent.futures.i completer = interop.g;
                if (completer != null) {
                    completer.b(null);
                    interop.g = null;
                    return;
                }
                return;
            case 12:
                Y owner = (Y) target;
                // Under the V lock, X is cleared and W is detached before f(pending) runs, so a W
                // that f sets is kept instead of being cleared.
                synchronized (owner.V) {
                    owner.X = null;
                    j0 pending = owner.W;
                    if (pending != null) {
                        owner.W = null;
                        owner.f(pending);
                    }
                }
                return;
            case 13:
                ((s0) target).p();
                return;
            case 14:
                androidx.camera.camera2.internal.y opener = (androidx.camera.camera2.internal.y) target;
                // J(false) is called only while c.e is still PENDING_OPEN, so a run that arrives
                // after the state has moved on is ignored.
                if (opener.c.e == androidx.camera.camera2.internal.A.PENDING_OPEN) {
                    opener.c.J(false);
                    return;
                }
                return;
            case 15:
                androidx.work.impl.utils.f wrapper = (androidx.work.impl.utils.f) target;
                // B() runs only if the E object held in b_2 is still OPENED when this executes.
                if (((androidx.camera.camera2.internal.E) wrapper.b_2).e == androidx.camera.camera2.internal.A.OPENED) {
                    ((androidx.camera.camera2.internal.E) wrapper.b_2).B();
                    return;
                }
                return;
            case 16:
                ((androidx.concurrent.futures.l) target).cancel(true);
                return;
            case 17:
                // The one-argument setThreadPriority changes the calling thread, and nothing here
                // restores it, so that thread keeps the new priority after the wrapped runnable
                // returns.
                android.os.Process.setThreadPriority(-16);
                ((Runnable) target).run();
                return;
            case 18:
                ((androidx.camera.core.processing.p) target).close();
                return;
            case 19:
                androidx.camera.core.processing.f processor = (androidx.camera.core.processing.f) target;
                // K is set before c() is called, the same order branch 21 uses with its flag f.
                processor.K = true;
                processor.c();
                return;
            case 20:
                AbstractMap outputs = ((androidx.camera.core.processing.t) target).c_2;
                // A null map skips the loop; otherwise c() is called on every value. Branch 22
                // does the same for the map in e_2.
                if (outputs != null) {
                    for (androidx.camera.core.processing.o output : (Collection<androidx.camera.core.processing.o>) outputs.values()) {
                        output.c();
                    }
                    return;
                }
                return;
            case 21:
                androidx.camera.core.processing.concurrent.e concurrentProcessor = (androidx.camera.core.processing.concurrent.e) target;
                concurrentProcessor.f = true;
                concurrentProcessor.c();
                return;
            case 22:
                AbstractMap edges = (androidx.camera.core.processing.s) ((com.facebook.appevents.codeless.i) target).e_2;
                if (edges != null) {
                    for (androidx.camera.core.processing.o edge : (Collection<androidx.camera.core.processing.o>) edges.values()) {
                        edge.c();
                    }
                    return;
                }
                return;
            case 23:
                androidx.camera.video.F setup = (androidx.camera.video.F) ((com.orhanobut.logger.c) target).c_2;
                // Retries only while setup.d is false. It logs the attempt number e and passes a
                // new compat.f built from setup's a and b to recorder.x().a, together with
                // recorder.e_2.
                if (!setup.d) {
                    com.facebook.appevents.codeless.c.a("Recorder", "Retry setupVideo #" + setup.e);
                    androidx.camera.video.H recorder = setup.g;
                    recorder.x().a(new androidx.camera.camera2.internal.compat.f(setup, setup.a, 6, setup.b), recorder.e_2);
                    return;
                }
                return;
            case 24:
                ((androidx.camera.video.V) target).p();
                return;
            case 25:
                ((Z) target).k.b(null);
                return;
            case 26:
                androidx.camera.video.internal.audio.d audioSource = (androidx.camera.video.internal.audio.d) target;
                // Ordinal 1 moves the source to CONFIGURED and calls f(). Ordinal 2 only logs that
                // stop is a no-op after release, and other states do nothing.
                int sourceState = audioSource.g.ordinal();
                if (sourceState != 1) {
                    if (sourceState != 2) {
                        return;
                    }
                    com.facebook.appevents.codeless.c.h("AudioSource", "AudioSource is released. Calling stop() is a no-op.");
                    return;
                }
                audioSource.d(androidx.camera.video.internal.audio.c.CONFIGURED);
                audioSource.f();
                return;
            case 27:
                ((x0) target).getClass();
                return;
            case 28:
                androidx.camera.video.internal.audio.d source = (androidx.camera.video.internal.audio.d) ((com.facebook.share.model.b) target).b_2;
                // q is set on every run, but a() is called only when the state g is STARTED.
                source.q = true;
                if (source.g == androidx.camera.video.internal.audio.c.STARTED) {
                    source.a();
                    return;
                }
                return;
            // Codes from 29 upward, and negative ones, all reach this encoder branch.
            default:
                ((androidx.camera.video.internal.encoder.v) target).a();
                return;
        }
    }
}
