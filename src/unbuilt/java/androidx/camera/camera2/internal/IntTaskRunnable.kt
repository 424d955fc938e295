/*
 * Wraps one Int value and one target object into a Runnable whose run() dispatches on a type code.
 * Each branch casts target to the class it expects and applies value to it. The branches cover
 * camera session cleanup, audio buffer sizing, encoder input, focus changes, side-sheet settling
 * and card paging, and type 8 hands value and a String to FridaDetectorCallback. The (value,
 * message) constructor fixes the type at 8, while the three-argument constructor takes any code,
 * and codes outside 0 to 8 fall to the P24CardsView branch. A mismatch between type and target
 * fails with a ClassCastException only when run() is called.
 */
package androidx.camera.camera2.internal

import android.view.View
import androidx.camera.core.imagecapture.TakePictureRequest
import com.google.android.material.sidesheet.SideSheetBehavior
import ua.renlalix.ap24v6.reauth.frida_detector.FridaDetectorCallback
import ua.renlalix.p24core.cards.P24CardsView

/** Handy task runnable for running functions with Int arg. */
class IntTaskRunnable : Runnable {
    /**
     * Selects the branch in run(). The codes 0 to 8 have their own cases, and any other value
     * treats target as a P24CardsView and value as a page index.
     */
    val type: Int
    val target: Any
    val value: Int

    /** Runs the frida detector callback with [value] and [message]. */
    constructor(value: Int, message: String) {
        type = 8
        this.value = value
        target = message
    }

    /**
     * The argument order here is (target, value, type), unlike the (type, target, value) order in
     * BoolTaskRunnable.
     */
    constructor(target: Any, value: Int, type: Int) {
        this.type = type
        this.target = target
        this.value = value
    }

    override fun run() {
        when (type) {
            0 -> {
                (target as androidx.camera.core.impl.m).a(value)
            }
            1 -> {
                @Suppress("UNCHECKED_CAST")
                val sessions = target as LinkedHashSet<T0>
                val code = value
                // Each session is checked under its own p lock. Its q surfaces are closed only if
                // n() is true and q is not null.
                for (session in sessions) {
                    // Only a camera device error closes the deferrable surfaces.
                    if (code == 5) {
                        synchronized(session.p) {
                            if (session.n() && session.q != null) {
                                session.m("Close DeferrableSurfaces for CameraDevice error.")
                                for (surface in session.q) {
                                    surface.close()
                                }
                            }
                        }
                    }
                }
            }
            2 -> {
                TakePictureRequest.e(target as TakePictureRequest, value)
            }
            3 -> {
                val stream = target as androidx.camera.video.internal.audio.l
                val oldSize = stream.l
                val newSize = value
                if (oldSize != newSize) {
                    val frameSize = stream.h_2
                    // Round the new size down to whole frames.
                    stream.l = newSize / frameSize * frameSize
                    com.facebook.appevents.codeless.c.a(
                        "BufferedAudioStream",
                        "Update buffer size from " + oldSize + " to " + stream.l
                    )
                }
            }
            4 -> {
                val callback = target as androidx.camera.video.internal.encoder.v
                val encoder = callback.k
                // Once j is set, incoming frames are only logged and never queued.
                if (callback.j) {
                    com.facebook.appevents.codeless.c.h(encoder.a_3, "Receives input frame after codec is reset.")
                } else {
                    // Ordinals 0, 7 and 8 ignore the frame, and ordinals 1 to 6 queue value on k_2
                    // and then call c(). Any other ordinal throws.
                    when (encoder.t_2.ordinal) {
                        0, 7, 8 -> {
                        }
                        1, 2, 3, 4, 5, 6 -> {
                            encoder.k_2.offer(value)
                            encoder.c()
                        }
                        else -> throw IllegalStateException("Unknown state: " + encoder.t_2)
                    }
                }
            }
            5 -> {
                (target as androidx.core.content.res.b).h(value)
            }
            6 -> {
                val focusManager = (target as androidx.media3.exoplayer.c).b
                val focusChange = value
                // The codes -3 and -2 share one path, but -3 takes it only when d is non-null and
                // its a equals 1. Otherwise -3 just calls c(4) and returns without touching the
                // player.
                if (focusChange == -3 || focusChange == -2) {
                    if (focusChange != -2) {
                        val attributes = focusManager.d
                        if (!(attributes != null && attributes.a == 1)) {
                            focusManager.c(4)
                            return
                        }
                    }
                    // Q0 is invoked before the state call c(3), and it is skipped entirely when
                    // c_2 is null.
                    val control = focusManager.c_2
                    if (control != null) {
                        val player = control.a
                        player.Q0(0, 1, player.t0())
                    }
                    focusManager.c(3)
                } else if (focusChange == -1) {
                    // For -1 the player is notified first, then a() runs, then c(1).
                    val control = focusManager.c_2
                    if (control != null) {
                        val player = control.a
                        player.Q0(-1, 2, player.t0())
                    }
                    focusManager.a()
                    focusManager.c(1)
                } else if (focusChange == 1) {
                    // For 1 the order is reversed, so c(2) comes before the player call.
                    focusManager.c(2)
                    val control = focusManager.c_2
                    if (control != null) {
                        val player = control.a
                        player.Q0(1, 1, player.t0())
                    }
                } else {
                    // Any other code is only logged, and no state changes.
                    androidx.compose.animation.c.u(focusChange, "Unknown focus change type: ", "AudioFocusManager")
                }
            }
            7 -> {
                val behavior = target as SideSheetBehavior<*>
                // Settling needs the sheet view. If p yields none, the value is dropped.
                val sheet: View? = behavior.p.get()
                if (sheet != null) {
                    behavior.startSettling(
                        sheet,
                        value,
                        false
                    )
                }
            }
            8 -> {
                // Here target is the message string given to the two-argument constructor.
                FridaDetectorCallback.INSTANCE.invoke(value, target as String)
            }
            else -> {
                val cardsView = target as P24CardsView
                cardsView.pageChangeHandled = false
                // For example, value 2 moves viewPager to item 2 and passes cards[2] to
                // onCardSelected. An index outside cards throws after the page has already been
                // set. If listeners or onCardSelected is null, the callback is skipped.
                cardsView.viewPager.setCurrentItem(value)
                cardsView.listeners?.onCardSelected?.invoke(cardsView.pagerAdapter.cards[value])
            }
        }
    }
}
