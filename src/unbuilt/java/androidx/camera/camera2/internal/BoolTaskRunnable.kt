/*
 * Wraps one Boolean value and one target object into a Runnable whose run() dispatches on an
 * integer type code. Each branch casts target to the class it expects and then stores value into
 * it or passes value along. The type and the target must therefore match, or run() fails with a
 * ClassCastException. The general constructor accepts any code. The CardListFragment constructor
 * fixes the code at 8, which run() handles in its else branch. Nothing happens until run() is
 * called, and each call repeats the same work.
 */
package androidx.camera.camera2.internal

import android.app.Activity
import android.util.Log
import androidx.camera.core.CameraControl.OperationCanceledException
import com.google.android.gms.internal.mlkit_common.H4
import io.flutter.plugin.common.EventChannel
import ua.renlalix.p24core.cards.CardsViewAction
import ua.renlalix.p24core.cards.CardsViewCallback
import ua.renlalix.p24core.cards.P24CardsView
import ua.renlalix.p24core.cards.ui.BaseManualInputItemView
import ua.renlalix.p24core.cards.ui.CardListFragment

/** Handy task runnable for running functions with Boolean arg. */
class BoolTaskRunnable : Runnable {
    /**
     * Branch selector for run(). The codes 0 to 7 each pick their own branch, and any other value
     * reaches the CardListFragment branch.
     */
    val type: Int
    val target: Any
    val value: Boolean

    constructor(type: Int, target: Any, value: Boolean) {
        this.type = type
        this.target = target
        this.value = value
    }

    /**
     * This constructor always routes to the else branch of run(), because 8 has no case of its
     * own.
     */
    constructor(boolean: Boolean, cardListFragment: CardListFragment) {
        type = 8
        value = boolean
        target = cardListFragment
    }

    override fun run() {
        when (type) {
            0 -> {
                // Value is written to e0 on every run, but I(false) is called only when value is
                // true and e equals A.PENDING_OPEN.
                val camera = target as E
                camera.e0 = value
                if (value && camera.e == A.PENDING_OPEN) {
                    camera.I(false)
                }
            }
            1 -> {
                val cameraControl = target as androidx.camera.camera2.interop.c
                // The branch acts only when a changes, so running it again with the same value has
                // no effect.
                if (cameraControl.a != value) {
                    cameraControl.a = value
                    if (value) {
                        // Flag b is cleared once the future chain is set up, so the chain starts
                        // only once until something sets b again.
                        if (cameraControl.b) {
                            val controlImpl = cameraControl.c
                            androidx.camera.core.impl.utils.futures.l.f(H4.a(i(controlImpl, 0)))
                                .a(androidx.activity.n(cameraControl, 11), cameraControl.d)
                            cameraControl.b = false
                        }
                    } else {
                        val activeInactiveThrowable = OperationCanceledException(
                            "The camera control has became inactive."
                        )
                        // The completer is cleared after it receives the exception, so it is
                        // completed at most once.
                        val completer = cameraControl.g
                        if (completer != null) {
                            completer.c(activeInactiveThrowable)
                            cameraControl.g = null
                        }
                    }
                }
            }
            2 -> {
                val recorder = (target as com.google.android.gms.internal.measurement.x0).c_2 as androidx.camera.video.H
                // A new value stores X and calls I(). The same value only logs and leaves the
                // target untouched.
                if (recorder.X != value) {
                    recorder.X = value
                    recorder.I()
                } else {
                    com.facebook.appevents.codeless.c.h(
                        "Recorder",
                        "Audio source silenced transitions to the same state " + value
                    )
                }
            }
            3 -> {
                val audioSource = (target as com.facebook.share.model.b).b_2 as androidx.camera.video.internal.audio.d
                // Field q is stored on every run, but a() runs only while g is STARTED.
                audioSource.q = value
                if (audioSource.g == androidx.camera.video.internal.audio.c.STARTED) {
                    audioSource.a()
                }
            }
            4 -> {
                val listener = target as com.google.android.gms.internal.measurement.x0
                val utilValue = androidx.media3.common.util.w.a_3
                val player = (listener.c_2 as androidx.media3.exoplayer.C).a
                // N.e(23, ...) is sent only when z0 actually changes, so repeated values produce
                // no message.
                if (player.z0 != value) {
                    player.z0 = value
                    player.N.e(23, androidx.media3.exoplayer.x(value, 2))
                }
            }
            5 -> {
                val window = (target as Activity).window
                // 128 keeps the screen on.
                if (value) {
                    window.addFlags(128)
                } else {
                    window.clearFlags(128)
                }
                Log.d("InCallManager", "setKeepScreenOn(): " + value)
            }
            6 -> {
                val sink: EventChannel.EventSink? = (target as com.mr.flutter.plugin.filepicker.b).H
                // If H is null, the value is dropped without any error.
                sink?.success(value)
            }
            7 -> {
                val cardsView = target as P24CardsView
                val manualInputView: BaseManualInputItemView =
                    cardsView.pagerAdapter.manualInputView ?: return
                // The view receives value together with the cards view's nfcManager and viewSize,
                // plus two new callback objects bound to the same cards view.
                manualInputView.setup(
                    value,
                    cardsView.nfcManager,
                    cardsView.viewSize,
                    CardsViewCallback(cardsView, 0),
                    CardsViewAction(cardsView, 4)
                )
            }
            else -> CardListFragment.updateProgress(value, target as CardListFragment)
        }
    }
}
