package ua.renlalix.ap24v6.services.train.search

import com.google.android.gms.cloudmessaging.e

/**
 * The stage of the search progress animation of [d] (the search screen): [a] is the stage (0 while
 * direct trains load, 1 while trains with changes load), [b] its progress range (a Pair of Floats)
 * and [c] the animator listener added for it.
 */
class SearchProgressHelper(@JvmField val d: Any) {
    @JvmField
    var a: Int = 0

    @JvmField
    var b: Any? = e.d(0)

    @JvmField
    var c: Any? = null

    /** Plays the animation within the progress range of the current stage. */
    fun m() {
        val range = b as Pair<*, *>
        (d as TrainTicketsSearchFragment).binding?.lottieProgressView?.setMinAndMaxProgress(
            (range.first as Number).toFloat(),
            (range.second as Number).toFloat()
        )
    }
}
