/*
 * A one-argument function object whose branch is chosen by kind a. Kind 0 is a frame callback that
 * advances a group of animations, scaling elapsed time by a factor read from the coroutine
 * context. The other kinds run per step on a scope h: they take how far a float state has moved
 * since the previous step, hand that change to a consumer, and stop the scope when too little is
 * consumed or a predicate on the running total fires. Fields c, d and e_2 hold different objects
 * per kind, while b is a float box kept across calls, holding the scale for kind 0 and the last
 * seen value otherwise. Every branch returns kotlin.A.a.
 */
package androidx.compose.animation.core

import androidx.compose.foundation.gestures.w0
import androidx.compose.foundation.gestures.y0
import androidx.compose.runtime.J0
import androidx.compose.runtime.T0

class B : kotlin.jvm.internal.m, kotlin.jvm.functions.c {
    @JvmField
    val a: Int

    @JvmField
    val c: Any?

    @JvmField
    val d: Any?

    @JvmField
    val b: kotlin.jvm.internal.u

    @JvmField
    val e_2: Any?

    constructor(
        state: androidx.compose.runtime.Z?,
        animations: G?,
        scale: kotlin.jvm.internal.u,
        scope: kotlinx.coroutines.A?
    ) : super(1) {
        a = 0
        c = state
        d = animations
        b = scale
        e_2 = scope
    }

    /**
     * Keeps the caller's box in b, so updates made here are visible to whoever else holds it.
     */
    constructor(valueRef: kotlin.jvm.internal.u, first: Any?, second: Any?, third: Any?, kind: Int) : super(1) {
        a = kind
        b = valueRef
        c = first
        d = second
        e_2 = third
    }

    override fun invoke(o1: Any?): Any? {
        when (a) {
            0 -> {
                val frameTime = (o1 as Number).toLong()
                val overrideState = (c as androidx.compose.runtime.Z).value as T0?
                val playTime = if (overrideState != null) (overrideState.value as Number).toLong() else frameTime
                val animations = d as G
                val startTime = animations.c
                val states = animations.a
                val scope = e_2 as kotlinx.coroutines.A
                val scale = b
                // Restart every animation on the first frame or when the scale read from the context changed
                if (startTime == Long.MIN_VALUE || scale.a != e.h(scope.coroutineContext)) {
                    // The restart re-bases the group start time on this frame and flags each
                    // animation, so each one re-captures its own start below.
                    animations.c = frameTime
                    val items = states.a
                    val count = states.c
                    for (index in 0 until count) {
                        (items[index] as A).n = true
                    }
                    scale.a = e.h(scope.coroutineContext)
                }
                val currentScale = scale.a
                // At scale 0 every animation jumps straight to e.e_2 and stays flagged for
                // restart, with no time stepping.
                if (currentScale == 0.0f) {
                    val items = states.a
                    val count = states.c
                    for (index in 0 until count) {
                        val animation = items[index] as A
                        (animation.d as J0).value = animation.e.e_2
                        animation.n = true
                    }
                } else {
                    // Float division, then truncation; e.g. playTime 1000, start 200, scale 2
                    // gives 400.
                    val scaledPlayTime = ((playTime - animations.c) / currentScale).toLong()
                    val items = states.a
                    val count = states.c
                    var finished = true
                    for (index in 0 until count) {
                        val animation = items[index] as A
                        if (!animation.f) {
                            (animation.J.b_2 as J0).value = false
                            if (animation.n) {
                                animation.n = false
                                // The first step after a restart records H, so elapsed begins at 0
                                // for that animation.
                                animation.H = scaledPlayTime
                            }
                            val elapsed = scaledPlayTime - animation.H
                            (animation.d as J0).value = animation.e.g(elapsed)
                            // f is taken from the animation at this elapsed time; animations with
                            // f set are skipped on later frames.
                            animation.f = animation.e.f(elapsed)
                        }
                        if (!animation.f) {
                            finished = false
                        }
                    }
                    (animations.d as J0).value = !finished
                }
                return kotlin.A.a
            }
            1 -> {
                val scope = o1 as h
                val current = ((scope.e_2 as J0).value as Number).toFloat()
                val previous = b
                val delta = current - previous.a
                val consumed = (c as w0).a(delta)
                // Re-reads the state after a(delta) instead of reusing current.
                previous.a = ((scope.e_2 as J0).value as Number).toFloat()
                val mappedValue = ((scope.a.c_2 as kotlin.jvm.functions.c).invoke(scope.f) as Number).toFloat()
                (d as kotlin.jvm.internal.u).a = mappedValue
                // Stops when more than 0.5 goes unconsumed; e.g. delta 3 and consumed 2 leaves 1,
                // so the scope stops.
                if (Math.abs(delta - consumed) > 0.5f) {
                    (scope.i as J0).value = false
                    (scope.d as kotlin.jvm.functions.a).invoke()
                }
                return kotlin.A.a
            }
            else -> {
                val scope = o1 as h
                val current = ((scope.e_2 as J0).value as Number).toFloat()
                val accumulated = b
                val delta = current - accumulated.a
                val isZero = androidx.compose.foundation.gestures.J.a(delta)
                val onStop = scope.d
                val running = scope.i
                // Steps for which J.a(delta) holds skip the consumer and leave the box unchanged.
                if (!isZero) {
                    val target = d as y0
                    // If J.a rejects what X.a left over, the scope stops at once and returns
                    // without updating the box.
                    if (!androidx.compose.foundation.gestures.J.a(delta
                            - androidx.compose.foundation.gestures.X.a(c as androidx.compose.foundation.gestures.X,
                            target, delta))) {
                        (running as J0).value = false
                        (onStop as kotlin.jvm.functions.a).invoke()
                        return kotlin.A.a
                    }
                    // Adding delta makes the box equal current, so total is the latest state value
                    // rather than a separate sum.
                    accumulated.a += delta
                }
                val total: Float = accumulated.a
                // The predicate e_2 gets the latest value and stops the scope when it returns
                // true.
                if ((e_2 as androidx.compose.foundation.gestures.O).invoke(total) as Boolean) {
                    (running as J0).value = false
                    (onStop as kotlin.jvm.functions.a).invoke()
                }
                return kotlin.A.a
            }
        }
    }
}
