// Stands in for a merged class of the app (com.google.android.gms.cloudmessaging.e): the stage keeper of the train
// search progress animation. a is the stage (0 direct tickets, 1 extended search), b the (min, max) progress Pair of
// the stage, c the animator listener in use, d the search fragment; e.d(stage) gives the Pair of a stage and m()
// limits the animation to the current stage's range.
package com.google.android.gms.cloudmessaging

import androidx.fragment.app.Fragment
import com.airbnb.lottie.LottieAnimationView
import ua.renlalix.ap24.R

class e {
    @JvmField var a: Int = 0
    @JvmField var b: Any? = null
    @JvmField var c: Any? = null
    @JvmField var d: Any? = null

    /** Plays the progress animation only within the (min, max) range held in b. */
    fun m() {
        val range = b as Pair<*, *>
        val view = (d as Fragment).view?.findViewById<LottieAnimationView>(R.id.lottieProgressView) ?: return
        view.setMinAndMaxProgress((range.first as Number).toFloat(), (range.second as Number).toFloat())
    }

    companion object {
        /** The progress range of a stage: the first half for stage 0, the second half for any later stage. */
        @JvmStatic
        fun d(stage: Int): Pair<Float, Float> = if (stage == 0) Pair(0f, 0.5f) else Pair(0.5f, 1f)
    }
}
