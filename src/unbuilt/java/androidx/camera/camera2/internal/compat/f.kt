/*
 * Runs one of many unrelated small jobs as a Runnable, so that a call with its arguments can be
 * handed to an executor or posted to a thread and run later. The opcode in a_3 picks the job, and
 * b_2, c_2 and d hold the target and the arguments that job casts and uses. Each object is fixed
 * at construction and carries no other state, so it can be run more than once. The cases cover
 * camera encoder state changes, surface request handling, audio callback setup, media player and
 * RTSP updates, fragment transitions, emoji font loading, Flutter contacts results and activity
 * launches, and a date picker pager.
 */
package androidx.camera.camera2.internal.compat

import android.app.Activity
import android.content.Intent
import android.hardware.camera2.CameraCaptureSession
import android.net.Uri
import android.os.Build
import android.view.Surface
import android.view.View
import android.view.ViewGroup

import androidx.camera.core.SurfaceRequest
import androidx.camera.core.impl.J0
import androidx.camera.core.impl.K0
import androidx.camera.core.impl.W0
import androidx.camera.core.impl.p0
import androidx.camera.core.impl.v0
import androidx.camera.video.F
import androidx.camera.video.H
import androidx.camera.video.P
import androidx.camera.video.W
import androidx.camera.video.X
import androidx.camera.video.Y
import androidx.camera.video.Z
import androidx.camera.video.internal.compat.quirk.StopCodecAfterSurfaceRemovalCrashMediaServerQuirk
import androidx.camera.video.internal.encoder.EncodeException
import androidx.camera.video.internal.encoder.u
import androidx.camera.video.internal.encoder.v
import androidx.camera.video.internal.encoder.w
import androidx.camera.video.internal.encoder.x
import androidx.emoji2.text.FontRequestEmojiCompatConfig
import androidx.fragment.app.I0
import androidx.fragment.app.w0
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.media3.common.K
import androidx.media3.exoplayer.U
import androidx.media3.exoplayer.source.D
import androidx.viewpager2.widget.ViewPager2

import co.lordaria.flutter_contacts.permissions.impl.RequestPermissionImpl

import com.amplifyframework.hub.AWSHubPlugin
import com.amplifyframework.hub.HubChannel
import com.amplifyframework.hub.HubEvent
import com.google.android.gms.internal.measurement.x0
import com.google.android.gms.internal.mlkit_common.H4
import com.google.android.gms.internal.mlkit_common.t5
import com.google.common.collect.J

import dynamic.components.elements.date.DatePicker

import io.flutter.plugin.common.MethodCall
import io.flutter.plugin.common.MethodChannel

import java.util.ArrayList
import java.util.Objects
import java.util.concurrent.Executor
import java.util.concurrent.RejectedExecutionException
import java.util.concurrent.ThreadPoolExecutor
import java.util.concurrent.atomic.AtomicBoolean

import unnamed.StringHelpers

/** Runs one of several small tasks, picked by [a_3], on the objects it was built with. */
class f : Runnable {

    /**
     * Opcode that picks the branch of run; every value from 0 to 28 has its own case, and any
     * other value falls through to the date picker pager setup at the end.
     */
    @JvmField
    val a_3: Int

    /**
     * Target of the job, cast in run to the type the chosen opcode expects; c_2 and d hold its
     * first and second arguments and are cast the same way, so a wrong type for the opcode fails
     * with ClassCastException only when run is called.
     */
    @JvmField
    val b_2: Any?

    @JvmField
    val c_2: Any?

    @JvmField
    val d: Any?

    constructor(target: Any?, firstArg: Any?, opcode: Int, secondArg: Any?) {
        // Fields are stored as given; the argument order (target, first argument, opcode, second
        // argument) differs from the field order.
        this.a_3 = opcode
        this.b_2 = target
        this.c_2 = firstArg
        this.d = secondArg
    }

    /**
     * Shortcut for the encoder error job: the opcode is always 10, and the int argument is never
     * read.
     */
    constructor(target: androidx.camera.video.internal.encoder.k, ignoredInt: Int, firstArg: String?, secondArg: Throwable?) {
        this.a_3 = 10
        this.b_2 = target
        this.c_2 = firstArg
        this.d = secondArg
    }

    override fun run() {
        when (a_3) {
            // Exactly one of the two runnables runs, chosen by the executor's K flag read at run
            // time: c_2 when it is true, d when it is false.
            2 -> {
                val executor = b_2 as androidx.camera.core.processing.f
                if (executor.K) {
                    val run = c_2 as Runnable
                    run.run()
                } else {
                    val run = d as Runnable
                    run.run()
                }
            }

            10 -> {
                // Both message and cause may be null; they are wrapped in one EncodeException and
                // handed to the encoder's i method.
                val message = c_2 as String?
                val cause = d as Throwable?
                val e = EncodeException(message, cause)
                val encoder = b_2 as androidx.camera.video.internal.encoder.k
                encoder.i(e)
            }

            5 -> {
                val recorder = b_2 as H
                val old = recorder.x
                // A previous request that nobody has serviced is told that no surface will come
                // before it is replaced, so its waiting side is not left hanging; a serviced or
                // absent one is simply overwritten.
                if (old != null && !old.isServiced()) {
                    recorder.x.willNotProvideSurface()
                }
                recorder.x = c_2 as SurfaceRequest
                recorder.y = d as W0
                // The new request and W0 value are stored on the recorder before g is called, so g
                // works with the fields already updated, passing true as its last argument.
                recorder.g(recorder.x, recorder.y, true)
            }

            17 -> {
                val player = b_2 as U
                // Copies the period list via f() and stores it in config.b; when the list is
                // empty, config.e and config.f keep their old values.
                val periodIds = (c_2 as com.google.common.collect.F<*>).f()
                val builder = player.c
                val exoBuilder = builder.n
                val config = builder.d
                config.b = J.n(periodIds)
                if (!periodIds.isEmpty()) {
                    config.e = periodIds[0] as D
                    config.f = d as D
                }
                // config.d is computed from the builder, the list, config.e and config.a_3 only
                // while it is still null, so an existing value is kept; p is then always called.
                if ((config.d as D?) == null) {
                    config.d = com.google.firebase.crashlytics.internal.persistence.b.e(
                        exoBuilder, config.b as J<D>, config.e as D?, config.a_3 as K?)
                }
                config.p(exoBuilder.p0())
            }

            27 -> {
                val permissionIds = c_2 as Array<String>
                val activity = b_2 as Activity
                RequestPermissionImpl.b(activity, permissionIds, d as RequestPermissionImpl)
            }

            13 -> {
                val executor = c_2 as Executor
                val callback = d as androidx.camera.video.internal.encoder.k?
                val callbackWrapper = b_2 as v
                val encoder = callbackWrapper.k
                // Nothing is posted once the encoder is in the ERROR state.
                if (encoder.t_2 != androidx.camera.video.internal.encoder.t.ERROR) {
                    try {
                        // A null callback throws NullPointerException out of run, because only
                        // RejectedExecutionException is caught below; a rejected post is logged
                        // under the encoder's tag and otherwise ignored.
                        Objects.requireNonNull(callback)
                        val runnable = u(callback, 1)
                        executor.execute(runnable)
                    } catch (e: RejectedExecutionException) {
                        val tag = encoder.a_3
                        com.facebook.appevents.codeless.c.c(tag, "Unable to post to the supplied executor.", e)
                    }
                }
            }

            11 -> {
                val encoder = b_2 as x
                val encodedData = c_2 as ArrayList<*>
                val onResult = d as Runnable

                // Codec shutdown is skipped in the ERROR state, but onResult and the state changes
                // below still happen.
                if (encoder.t_2 != androidx.camera.video.internal.encoder.t.ERROR) {
                    if (!encodedData.isEmpty()) {
                        com.facebook.appevents.codeless.c.a(encoder.a_3, "encoded data and input buffers are returned")
                    }
                    // The codec is flushed instead of stopped only when f_2 is a w, B is false and
                    // no StopCodecAfterSurfaceRemovalCrashMediaServerQuirk is found; A records
                    // that the flush was done.
                    if (encoder.f_2 is w
                        && !encoder.B
                        && androidx.camera.video.internal.compat.quirk.a.a.c(StopCodecAfterSurfaceRemovalCrashMediaServerQuirk::class.java) == null) {
                        encoder.e_2.flush()
                        encoder.A = true
                    } else {
                        encoder.e_2.stop()
                    }
                }

                onResult.run()

                // The state is read after onResult has run, so a change made by onResult decides
                // the next step: PENDING_RELEASE leads to f, and any other state goes back to
                // CONFIGURED.
                val prevState = encoder.t_2
                if (prevState == androidx.camera.video.internal.encoder.t.PENDING_RELEASE) {
                    encoder.f()
                } else {
                    // h is skipped when A is set, which happens when the codec was flushed above
                    // or A was already true.
                    if (!encoder.A) {
                        encoder.h()
                    }
                    encoder.i(androidx.camera.video.internal.encoder.t.CONFIGURED)
                    // A start that was requested while stopping is carried out now; for
                    // PENDING_START_PAUSED, e is also called right after k, so the encoder comes
                    // back paused.
                    if (prevState == androidx.camera.video.internal.encoder.t.PENDING_START
                        || prevState == androidx.camera.video.internal.encoder.t.PENDING_START_PAUSED) {
                        encoder.k()
                        if (prevState == androidx.camera.video.internal.encoder.t.PENDING_START_PAUSED) {
                            encoder.e()
                        }
                    }
                }
            }

            18 -> {
                val wrapper = (b_2 as androidx.media3.exoplayer.rtsp.f).c
                val text = c_2 as String?
                val listener = wrapper.b as androidx.media3.exoplayer.rtsp.r
                listener.c = text
                val source = d as androidx.media3.exoplayer.rtsp.e

                val trackInfo = source.n()
                val loader = listener.d

                // Track info is recorded under the source's id, and the W flag is set, only when
                // the source returns non-null info; loader.i() is called in both cases.
                if (trackInfo != null) {
                    val owner = loader.d
                    val id = source.e()
                    owner.J.c.put(id, trackInfo)
                    loader.W = true
                }
                loader.i()
            }

            6 -> {
                val requestHandler = b_2 as F
                val req = c_2 as SurfaceRequest

                // A request is skipped when it is already serviced or the current session was configured with it.
                var skip = req.isServiced()
                if (!skip) {
                    val videoEncoder = requestHandler.g.b0
                    val state = videoEncoder.i
                    // Ordinals 0, 2 and 4 never skip; 1 and 3 skip only when the current encoder
                    // session's f is the very same request object (identity, not equality); any
                    // other ordinal throws IllegalStateException.
                    val ignore = when (state.ordinal) {
                        0, 2, 4 -> {
                            false
                        }
                        1, 3 -> {
                            videoEncoder.f === req
                        }
                        else -> throw IllegalStateException("State $state is not handled")
                    }
                    skip = ignore
                }

                if (!skip) {
                    // A new session is built from the recorder's f_2, e_2 and d for every request
                    // that is not skipped.
                    val swapper = Z(
                        requestHandler.g.f_2,
                        requestHandler.g.e_2,
                        requestHandler.g.d
                    )

                    val vlk = H.k(requestHandler.g.C) as androidx.camera.video.e
                    val infoSource = requestHandler.g.t

                    // Only a session whose state has ordinal 0 is configured; it moves to
                    // INITIALIZING, keeps the request, creates its j and l futures, and starts
                    // configuration with the W0 from d, the recorder's t and the value from H.k.
                    val promise = if (swapper.i.ordinal == 0) {
                        swapper.i = Y.INITIALIZING
                        swapper.f = req
                        com.facebook.appevents.codeless.c.a("VideoEncoderSession", "Create VideoEncoderSession: $swapper")

                        swapper.j = H4.a(W(swapper, 0))
                        swapper.l = H4.a(W(swapper, 1))

                        val reset = d as W0
                        val execution = com.zalvevio.geolocator.f(swapper, req, reset, infoSource, vlk)
                        val computed = H4.a(execution)

                        // A callback on the configuration future is registered on the session's
                        // executor b, and the future passed on as promise comes from l.f of that
                        // same computation.
                        androidx.camera.core.impl.utils.futures.l.a(
                            computed, com.facebook.internal.logging.monitor.d(swapper, 8), swapper.b)
                        androidx.camera.core.impl.utils.futures.l.f(computed)
                    } else {
                        val e = IllegalStateException("configure() shouldn't be called in ${swapper.i}")
                        // For any other state the promise is built from an IllegalStateException
                        // naming that state.
                        androidx.camera.core.impl.utils.futures.n(e, 1)
                    }

                    // The recorder's b0 is replaced by the new session before the promise callback
                    // is added, whichever way the promise was built.
                    requestHandler.g.b0 = swapper

                    androidx.camera.core.impl.utils.futures.l.a(
                        promise, com.orhanobut.logger.c(12, requestHandler, swapper, false), requestHandler.g.e_2)
                } else {
                    com.facebook.appevents.codeless.c.h("Recorder", "Ignore the SurfaceRequest $req isServiced: ${req.isServiced()} VideoEncoderSession: ${requestHandler.g.b0} has been configured with a persistent in-progress recording.")
                }
            }

            28 -> {
                val channel = c_2 as HubChannel
                val event = d as HubEvent
                AWSHubPlugin.b(b_2 as AWSHubPlugin, channel, event)
            }

            22 -> {
                val result = d as MethodChannel.Result
                val call = c_2 as MethodCall
                co.lordaria.flutter_contacts.common.a.a(b_2 as co.lordaria.flutter_contacts.common.a, call, result)
            }

            23 -> {
                // The error code is the same for every failure; the message is assembled from the
                // fixed text, the method name of the call, ": " and the throwable's message (which
                // may be null), and no details object is sent.
                val code = "flutter_contacts_error"
                val callName = (c_2 as MethodCall).method
                val message = (d as Throwable).message

                val errorMessage = StringHelpers.concatFour("Failed to handle ", callName, ": ", message)
                (b_2 as MethodChannel.Result).error(code, errorMessage, null)
            }

            3 -> {
                val node = b_2 as androidx.camera.core.processing.t
                val output = c_2 as androidx.camera.core.processing.o
                val pair = d as Map.Entry<*, *>
                node.a(output, pair)
            }

            16 -> {
                val effect = d as androidx.fragment.app.m
                // Both fragments are read from the c field of their I0 wrappers, and the effect's
                // o_2 flag picks whose enter transition callback is fetched.
                val inFragment = (b_2 as I0).c
                val outFragment = (c_2 as I0).c
                val transitionImpl = w0.a

                if (effect.o_2) {
                    outFragment.getEnterTransitionCallback()
                } else {
                    inFragment.getEnterTransitionCallback()
                }
            }

            9 -> {
                val workspace = b_2 as androidx.camera.video.internal.audio.l
                val callback = c_2 as com.facebook.share.model.b
                val executor = d as androidx.camera.core.impl.utils.executor.l

                val stateObj = workspace.g
                // Passes the negated value of the d flag with this message to h.i before anything
                // is changed.
                androidx.core.util.h.i("AudioStream can not be started when setCallback.", !stateObj.d.get())

                // a() is called on the state object before the new callback and executor are
                // stored.
                stateObj.a()
                stateObj.h_2 = callback
                stateObj.i = executor

                // The platform callback is only registered on API 29 and newer; there, an existing
                // k callback is passed to compat.a.n first, so the same k object is reused and
                // then registered again with the new executor.
                if (Build.VERSION.SDK_INT >= 29) {
                    val activeCallback = stateObj.k
                    if (activeCallback != null) {
                        androidx.camera.video.internal.compat.a.n(stateObj.a_3, activeCallback)
                    }

                    if (stateObj.k == null) {
                        stateObj.k = androidx.camera.video.internal.audio.f(stateObj)
                    }
                    androidx.camera.video.internal.compat.a.l(stateObj.a_3, executor, stateObj.k)
                }
            }

            20 -> {
                // Cases 20, 21 and 26 run the same steps on three handler types: start the Intent
                // from c_2 with the handler's context, then post a null result to the Flutter
                // result in d.
                val handler: co.lordaria.flutter_contacts.common.a = b_2 as co.lordaria.flutter_contacts.accounts.impl.c
                handler.context.startActivity(c_2 as Intent)
                handler.postResult(d as MethodChannel.Result, null)
            }

            21 -> {
                val handler: co.lordaria.flutter_contacts.common.a = b_2 as co.lordaria.flutter_contacts.blockednumbers.impl.e
                handler.context.startActivity(c_2 as Intent)
                handler.postResult(d as MethodChannel.Result, null)
            }

            26 -> {
                val handler: co.lordaria.flutter_contacts.common.a = b_2 as co.lordaria.flutter_contacts.permissions.impl.b
                handler.context.startActivity(c_2 as Intent)
                handler.postResult(d as MethodChannel.Result, null)
            }

            4 -> {
                val executor = b_2 as androidx.camera.core.processing.concurrent.e
                if (executor.f) {
                    val run = c_2 as Runnable
                    run.run()
                } else {
                    val run = d as Runnable
                    run.run()
                }
            }

            8 -> {
                val audioHandler = b_2 as androidx.camera.video.internal.audio.d
                val statusInfo = audioHandler.g

                // Executor and callback are stored only at ordinal 0; ordinals 1 and 2 throw
                // AssertionError, and any other ordinal does nothing.
                when (statusInfo.ordinal) {
                    0 -> {
                        audioHandler.j = c_2 as androidx.camera.core.impl.utils.executor.l
                        audioHandler.k = d as x0
                    }
                    1, 2 -> {
                        throw AssertionError("The audio recording callback must be registered before the audio source is started.")
                    }
                }
            }

            19 -> {
                val holder = b_2 as androidx.appcompat.widget.x
                val primaryVar = holder.b_2
                val sourceVal = c_2
                val metadata = d as androidx.media3.exoplayer.rtsp.reader.g

                val castSource = sourceVal as androidx.media3.exoplayer.source.H
                // holder.c_2 may be null and is passed through unchanged, together with holder.b_2
                // and the metadata, to y on the source.
                val intermediate = holder.c_2 as D?
                castSource.y(primaryVar, intermediate, metadata)
            }

            12 -> {
                val wrapper = b_2 as androidx.camera.video.internal.encoder.s
                val observer = c_2 as v0
                val executorRes = d as Executor

                // The observer is added to wrapper.a under its executor before the X job is posted
                // on that same executor, so the map holds the pair by the time that job runs.
                wrapper.a.put(observer, executorRes)
                val liveDataSrc = wrapper.b_2
                val runnableReq = X(10, observer, liveDataSrc)
                executorRes.execute(runnableReq)
            }

            25 -> {
                val targetUri = c_2 as Uri?
                val viewer = Intent("android.intent.action.EDIT", targetUri)
                val requestCode = (d as co.lordaria.flutter_contacts.native_.impl.c).c
                val connector = b_2 as Activity
                connector.startActivityForResult(viewer, requestCode)
            }

            1 -> {
                val hostCallback = b_2 as x0
                // The value type is not needed here; Nothing lets an observer of any type be passed.
                val liveData: LiveData<Nothing> = hostCallback.b_2 as MutableLiveData<Nothing>
                val nullableObserver = c_2 as p0?
                if (nullableObserver != null) {
                    liveData.removeObserver(nullableObserver)
                }
                val secondObs = d as p0
                liveData.observeForever(secondObs)
            }

            7 -> {
                // The check is passed the result of codeless.ondeviceprocessing.b.d() together
                // with a message about running on the main thread.
                androidx.core.util.h.i("Surface update cancellation should only occur on main thread.",
                    com.facebook.appevents.ondeviceprocessing.b.d())
                val signal = b_2 as AtomicBoolean
                // The flag is set before the trigger is removed from holder.b_2.f and from
                // holder.e.
                signal.set(true)

                val trigger = d as P
                val holder: J0 = c_2 as K0

                (holder.b_2.f as ArrayList<Any?>).remove(trigger)
                val existingTrigger = holder.e
                existingTrigger.remove(trigger)
            }

            24 -> {
                // Same launch as opcode 25, but the Intent comes from c_2 and the request code
                // from field c_2 of the object in d.
                val requestCode = (d as co.lordaria.flutter_contacts.native_.impl.b).c_2
                val activity = b_2 as Activity
                activity.startActivityForResult(c_2 as Intent, requestCode)
            }

            15 -> {
                val container = b_2 as ViewGroup
                val task = d as androidx.fragment.app.d
                // The view transition is ended before the task is passed to task.c.a.c.
                container.endViewTransition(c_2 as View)
                task.c.a.c(task)
            }

            14 -> {
                val currentCallback = c_2 as androidx.emoji2.text.l
                val loadingExecutor = d as ThreadPoolExecutor
                val sourceLoader = b_2 as androidx.compose.ui.text.font.a

                try {
                    val ctx = sourceLoader.a_3
                    val fontConfig: FontRequestEmojiCompatConfig? = t5.a(ctx)
                    // A missing font config is thrown here and caught below, so it takes the same
                    // path as any other failure: the callback gets the throwable and the loading
                    // executor is shut down.
                    if (fontConfig == null) {
                        throw RuntimeException("EmojiCompat font provider not available on this device.")
                    }
                    // The executor is set on the config before its metadata loader is fetched, and
                    // the q observer that wraps the callback is given that same executor.
                    fontConfig.setLoadingExecutor(loadingExecutor)
                    val meta = fontConfig.getMetadataRepoLoader()
                    val observer = androidx.emoji2.text.q(currentCallback, loadingExecutor)
                    meta.load(observer)
                } catch (t: Throwable) {
                    currentCallback.a(t)
                    loadingExecutor.shutdown()
                }
            }

            0 -> {
                val listenerContext = b_2 as g
                val captureSession = c_2 as CameraCaptureSession
                val surface = d as Surface
                // Passes the session and surface unchanged to onSurfacePrepared on the a field of
                // g.
                listenerContext.a.onSurfacePrepared(captureSession, surface)
            }

            else -> {
                // Reached for any opcode outside 0 to 28.
                val valuePicker = b_2 as DatePicker
                val container = c_2 as ViewGroup
                val pager = d as ViewPager2
                DatePicker.setUpPager(valuePicker, container, pager)
            }
        }
    }
}
