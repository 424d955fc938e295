// Stands in for a merged animator-listener class of the app (androidx.core.view.f0): f0(3, progressHelper, fragment)
// keeps the train search progress animation playing while the extended search runs: each time the animation reaches
// the end of its stage it is played again.
package androidx.core.view

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import ua.renlalix.ap24v6.services.train.search.TrainTicketsSearchFragment

class f0(private val kind: Int, private val helper: Any?, private val target: Any) : AnimatorListenerAdapter() {

    override fun onAnimationEnd(animation: Animator) {
        (target as TrainTicketsSearchFragment).binding?.lottieProgressView?.playAnimation()
    }
}
