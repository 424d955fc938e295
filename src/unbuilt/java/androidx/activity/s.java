/*
 * Bundles many unrelated deferred actions into one Runnable type. The int fixed at construction
 * picks the action run() performs, and the two stored objects are its operands, cast inside each
 * case to the types that action needs. Nothing is checked at construction, so a wrong pairing of
 * id and objects fails only when run() executes. The actions cover back-dispatch registration,
 * camera capture results, surface and texture setup for frame processing, LiveData observation,
 * future completion and video recorder state. All fields are final, so one instance repeats the
 * same action each time it runs.
 */
package androidx.activity;

import android.graphics.SurfaceTexture;
import android.hardware.camera2.TotalCaptureResult;
import android.view.Surface;

import androidx.camera.camera2.internal.M0;
import androidx.camera.camera2.internal.X;
import androidx.camera.core.SurfaceRequest;
import androidx.camera.core.impl.J0;
import androidx.camera.core.impl.K0;
import androidx.camera.core.impl.N0;
import androidx.camera.core.impl.P0;
import androidx.camera.core.impl.Y0;
import androidx.camera.core.impl.a0;
import androidx.camera.core.impl.l0;
import androidx.camera.core.impl.p0;
import androidx.camera.core.impl.q0;
import androidx.camera.core.n0;
import androidx.camera.core.r0;
import androidx.camera.core.v0;
import androidx.camera.video.V;
import androidx.camera.video.h0;
import androidx.lifecycle.MutableLiveData;

import com.google.android.gms.internal.measurement.x0;
import com.google.android.gms.internal.mlkit_common.H4;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Future;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicReference;

// Runs one of several small tasks, chosen by the id given at construction, on the two captured objects.
public final class s implements Runnable {

    /**
     * Action id read by run(). Ids 0 to 28 each have a case, and every other value falls to the
     * default removal task.
     */
    public final int a;
    /**
     * b and c_2 are operands whose types depend on a. Each case casts them, so a mismatched pair
     * throws ClassCastException only when run() executes.
     */
    public final Object b;
    public final Object c_2;

    public s(int i, Object obj, Object obj2) {
        this.a = i;
        this.b = obj;
        this.c_2 = obj2;
    }

    @Override
    public final void run() {
        switch (this.a) {
            case 0:
                t host = (t) this.b;
                N arg = (N) this.c_2;
                t._access$addObserverForBackInvoker(host, arg);
                return;
            case 1:
                Runnable runnable = (Runnable) this.c_2;
                androidx.appcompat.app.r tracker = (androidx.appcompat.app.r) this.b;
                // getClass() makes a null tracker fail with NullPointerException before the
                // runnable starts. The finally block calls tracker.a() even if the runnable
                // throws.
                tracker.getClass();
                try {
                    runnable.run();
                    return;
                } finally {
                    tracker.a();
                }
            case 2:
                androidx.camera.camera2.internal.p control = (androidx.camera.camera2.internal.p) this.b;
                androidx.camera.core.impl.utils.futures.l.g(H4.a(new androidx.camera.camera2.internal.j(control, control.D())), (androidx.concurrent.futures.i) this.c_2);
                return;
            case 3:
                androidx.camera.camera2.internal.n resultHandler = (androidx.camera.camera2.internal.n) this.b;
                TotalCaptureResult totalCaptureResult = (TotalCaptureResult) this.c_2;
                // Matches are collected first and removed after the loop, because removing from
                // the HashSet during iteration would raise ConcurrentModificationException. Each
                // pending entry whose c() accepts this capture result is dropped; the rest stay
                // for later results.
                HashSet matched = new HashSet();
                HashSet pending = (HashSet) resultHandler.b;
                Iterator it = pending.iterator();
                while (it.hasNext()) {
                    androidx.camera.camera2.internal.o entry = (androidx.camera.camera2.internal.o) it.next();
                    if (entry.c(totalCaptureResult)) {
                        matched.add(entry);
                    }
                }
                if (!matched.isEmpty()) {
                    pending.removeAll(matched);
                    return;
                }
                return;
            case 4:
                ((Surface) this.b).release();
                ((SurfaceTexture) this.c_2).release();
                return;
            case 5:
                androidx.camera.camera2.internal.E camera = (androidx.camera.camera2.internal.E) this.b;
                M0 session = camera.Y;
                androidx.concurrent.futures.i completer = (androidx.concurrent.futures.i) this.c_2;
                // Without a session in Y, the completer gets FALSE. Otherwise it is completed with
                // whatever camera.a.M returns for that session.
                if (session == null) {
                    completer.b(Boolean.FALSE);
                    return;
                } else {
                    completer.b(camera.a.M(androidx.camera.camera2.internal.E.w(session)));
                    return;
                }
            case 6:
                androidx.camera.camera2.internal.E cameraImpl = (androidx.camera.camera2.internal.E) this.b;
                cameraImpl.getClass();
                String str = (String) this.c_2;
                cameraImpl.t("Use case " + str + " INACTIVE", null);
                LinkedHashMap linkedHashMap = (LinkedHashMap) cameraImpl.a.c_2;
                // Only the f flag is cleared, and the entry leaves the map only when its e flag is
                // also false. K() runs even when str had no entry.
                if (linkedHashMap.containsKey(str)) {
                    Y0 useCaseInfo = (Y0) linkedHashMap.get(str);
                    useCaseInfo.f = false;
                    if (!useCaseInfo.e) {
                        linkedHashMap.remove(str);
                    }
                }
                cameraImpl.K();
                return;
            case 7:
                androidx.camera.core.impl.M0 errorListener = (androidx.camera.core.impl.M0) this.b;
                P0 config = (P0) this.c_2;
                N0 error = N0.SESSION_ERROR_SURFACE_NEEDS_RESET;
                errorListener.a(config, error);
                return;
            case 8:
                ((androidx.camera.camera2.internal.p) this.b).A((X) this.c_2);
                return;
            case 9:
                com.bumptech.glide.manager.n manager = (com.bumptech.glide.manager.n) this.b;
                manager.getClass();
                ((l0) this.c_2).d(manager);
                return;
            case 10:
                v0 first = (v0) this.b;
                first.a();
                v0 second = (v0) this.c_2;
                // Only the second object may be null; the first is always called.
                if (second != null) {
                    second.a();
                    return;
                }
                return;
            case 11:
                n0 cameraObserver = (n0) this.b;
                cameraObserver.getClass();
                ((l0) this.c_2).d(cameraObserver);
                return;
            case 12:
                ((r0) this.b).onSurfaceRequested((SurfaceRequest) this.c_2);
                return;
            case 13:
                androidx.camera.core.impl.v0 callback = (androidx.camera.core.impl.v0) this.c_2;
                androidx.camera.core.impl.X source = (androidx.camera.core.impl.X) this.b;
                source.getClass();
                try {
                    // Never taken; keeps the checked exceptions of the catch clause reachable.
                    if (false) {
                        throw (ExecutionException) null;
                    }
                    if (false) {
                        throw (InterruptedException) null;
                    }
                    // callback.a receives source.a.b. An ExecutionException or
                    // InterruptedException is passed to onError instead of propagating.
                    callback.a(source.a.b);
                    return;
                } catch (ExecutionException | InterruptedException failure) {
                    callback.onError(failure);
                    return;
                }
            case 14:
                a0.c((a0) this.b, (String) this.c_2);
                return;
            case 15:
                ((MutableLiveData) ((x0) this.b).b_2).removeObserver((p0) this.c_2);
                return;
            case 16:
                q0 snapshot = (q0) ((MutableLiveData) ((x0) this.b).b_2).getValue();
                androidx.concurrent.futures.i valueCompleter = (androidx.concurrent.futures.i) this.c_2;
                // A LiveData that was never set returns null, which completes the future
                // exceptionally. Otherwise the future completes with the snapshot's a value.
                if (snapshot == null) {
                    valueCompleter.c(new IllegalStateException("Observable has not yet been initialized with a value."));
                    return;
                } else {
                    valueCompleter.b(snapshot.a);
                    return;
                }
            case 17:
                p0 liveObserver = (p0) this.b;
                // The update reaches b only while the observer's a flag reads true, so a task that
                // runs after the flag is cleared drops its update.
                if (liveObserver.a.get()) {
                    q0 update = (q0) this.c_2;
                    update.getClass();
                    liveObserver.b.a(update.a);
                    return;
                }
                return;
            case 18:
                ((androidx.concurrent.futures.i) this.b).b(null);
                ((androidx.concurrent.futures.l) this.c_2).cancel(true);
                return;
            case 19:
                ((androidx.camera.core.processing.f) this.b).L.add((androidx.camera.core.processing.a) this.c_2);
                return;
            case 20:
                androidx.camera.core.processing.f processor = (androidx.camera.core.processing.f) this.b;
                androidx.camera.core.processing.p output = (androidx.camera.core.processing.p) this.c_2;
                // The output builds its Surface from the processor's c_2 and a callback object.
                // The surface is handed to renderer a and stored in H under its output. Case 24
                // does the same for the dual-stream processor.
                Surface outputSurface = output.d(processor.c_2, new androidx.camera.core.internal.d(1, processor, output));
                processor.a.l(outputSurface);
                processor.H.put(output, outputSurface);
                return;
            case 21:
                androidx.camera.core.processing.f renderProcessor = (androidx.camera.core.processing.f) this.b;
                // J is incremented before the renderer checks run and before any texture is
                // created.
                renderProcessor.J++;
                androidx.camera.core.processing.h renderer = renderProcessor.a;
                androidx.camera.core.processing.util.j.d((AtomicBoolean) renderer.c_2, true);
                androidx.camera.core.processing.util.j.c((Thread) renderer.e);
                // SurfaceTexture(int) wraps the renderer's OpenGL texture name a_3. Its buffers
                // are sized to the request, so a 1920x1080 request yields 1920x1080 frames.
                SurfaceTexture surfaceTexture = new SurfaceTexture(renderer.a_3);
                SurfaceRequest surfaceRequest = (SurfaceRequest) this.c_2;
                surfaceTexture.setDefaultBufferSize(surfaceRequest.getResolution().getWidth(), surfaceRequest.getResolution().getHeight());
                Surface surface = new Surface(surfaceTexture);
                surfaceRequest.setTransformationInfoListener(renderProcessor.c_2, new androidx.camera.camera2.internal.t(10, renderProcessor, surfaceRequest));
                // The surface is provided with a completion callback that holds both the texture
                // and the surface. The frame-available listener is set only after this.
                surfaceRequest.provideSurface(surface, renderProcessor.c_2, new androidx.camera.core.processing.e(renderProcessor, surfaceRequest, surfaceTexture, surface));
                surfaceTexture.setOnFrameAvailableListener(renderProcessor, renderProcessor.d);
                return;
            case 22:
                androidx.camera.core.processing.p closedOutput = (androidx.camera.core.processing.p) this.b;
                closedOutput.getClass();
                ((androidx.core.util.a) ((AtomicReference) this.c_2).get()).accept(new androidx.camera.core.j(closedOutput));
                return;
            case 23:
                androidx.camera.core.processing.concurrent.e dualProcessor = (androidx.camera.core.processing.concurrent.e) this.b;
                dualProcessor.e++;
                SurfaceRequest request = (SurfaceRequest) this.c_2;
                boolean isPrimary = request.isPrimary();
                androidx.camera.core.processing.concurrent.c dualRenderer = dualProcessor.a;
                androidx.camera.core.processing.util.j.d((AtomicBoolean) dualRenderer.c_2, true);
                androidx.camera.core.processing.util.j.c((Thread) dualRenderer.e);
                // A primary request renders into texture O and any other request into P.
                SurfaceTexture texture = new SurfaceTexture(isPrimary ? dualRenderer.O : dualRenderer.P);
                texture.setDefaultBufferSize(request.getResolution().getWidth(), request.getResolution().getHeight());
                Surface inputSurface = new Surface(texture);
                request.provideSurface(inputSurface, dualProcessor.c_2, new androidx.camera.core.processing.concurrent.d(dualProcessor, texture, inputSurface));
                // Only the secondary texture gets a frame-available listener, so frames on the
                // primary texture alone never call the processor through a listener. J and K keep
                // each texture.
                if (request.isPrimary()) {
                    dualProcessor.J = texture;
                    return;
                } else {
                    dualProcessor.K = texture;
                    texture.setOnFrameAvailableListener(dualProcessor, dualProcessor.d);
                    return;
                }
            case 24:
                androidx.camera.core.processing.concurrent.e dualOutputProcessor = (androidx.camera.core.processing.concurrent.e) this.b;
                androidx.camera.core.processing.p dualOutput = (androidx.camera.core.processing.p) this.c_2;
                Surface dualOutputSurface = dualOutput.d(dualOutputProcessor.c_2, new androidx.camera.core.internal.d(2, dualOutputProcessor, dualOutput));
                dualOutputProcessor.a.l(dualOutputSurface);
                dualOutputProcessor.H.put(dualOutput, dualOutputSurface);
                return;
            case 25:
                androidx.camera.video.H recorder = (androidx.camera.video.H) this.b;
                androidx.camera.video.a0 previousState = recorder.Y;
                androidx.camera.video.a0 newState = (androidx.camera.video.a0) this.c_2;
                // Y takes the new state before the comparison, so it is stored whether or not the
                // state changed.
                recorder.Y = newState;
                if (previousState != newState) {
                    com.facebook.appevents.codeless.c.a("Recorder", "Video source has transitioned to state: " + newState);
                    // On INACTIVE with no A, any scheduled task is cancelled once (its d flag
                    // prevents repeats): its future is cancelled without interruption and cleared,
                    // and then t(false) runs. With A set, a0_2 is marked and any active recording
                    // is passed to q with a fixed code.
                    if (newState == androidx.camera.video.a0.INACTIVE) {
                        if (recorder.A == null) {
                            androidx.camera.video.F scheduled = recorder.f0;
                            if (scheduled != null) {
                                if (!scheduled.d) {
                                    scheduled.d = true;
                                    Future future = scheduled.f;
                                    if (future != null) {
                                        future.cancel(false);
                                        scheduled.f = null;
                                    }
                                }
                                recorder.f0 = null;
                            }
                            recorder.t(false);
                            return;
                        }
                        recorder.a0_2 = true;
                        androidx.camera.video.h activeRecording = recorder.p_2;
                        if (activeRecording != null) {
                            recorder.q(activeRecording, 4, null);
                            return;
                        }
                        return;
                    }
                    if (newState == androidx.camera.video.a0.ACTIVE_NON_STREAMING) {
                        Future encoderFuture = recorder.Z;
                        // cancel(false) returns false if the future has already finished, so p()
                        // is called on encoder E only when a pending future was actually
                        // cancelled.
                        if (encoderFuture == null || !encoderFuture.cancel(false)) {
                            return;
                        }
                        androidx.camera.video.internal.encoder.x encoder = recorder.E;
                        if (encoder != null) {
                            androidx.camera.video.H.p(encoder);
                        }
                        return;
                    }
                    return;
                }
                com.facebook.appevents.codeless.c.a("Recorder", "Video source transitions to the same state: " + newState);
                return;
            case 26:
                Runnable command = (Runnable) this.c_2;
                ((androidx.camera.core.impl.utils.executor.l) this.b).execute(command);
                return;
            case 27:
                ((androidx.camera.video.h) this.b).K.accept((h0) this.c_2);
                return;
            case 28:
                V videoUseCase = (V) this.b;
                a0 currentNode = videoUseCase.o;
                androidx.camera.core.processing.n node = (androidx.camera.core.processing.n) this.c_2;
                // Reference comparison: H() runs only if the node passed in is still the use
                // case's current o, so a task for a replaced node does nothing.
                if (node == currentNode) {
                    videoUseCase.H();
                    return;
                }
                return;
            default:
                androidx.camera.video.P item = (androidx.camera.video.P) this.b;
                item.getClass();
                // The holder is cast to K0 but used through its J0 type. item is removed both from
                // the list in b_2.f and from the collection e.
                J0 holder = (K0) this.c_2;
                ((ArrayList) holder.b_2.f).remove(item);
                holder.e.remove(item);
                return;
        }
    }
}
