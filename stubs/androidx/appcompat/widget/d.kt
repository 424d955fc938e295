// Stands in for a shrunk AnimatorListenerAdapter class (renamed into appcompat's widget package) that holds an action
// and a kind: kind 10, the only one used, runs the action once the animation has ended (the tips view's fade-out).
package androidx.appcompat.widget

import android.animation.Animator
import android.animation.AnimatorListenerAdapter

class d(private val action: () -> Any?, private val kind: Int) : AnimatorListenerAdapter() {
    override fun onAnimationEnd(animation: Animator) {
        if (kind != 10) throw UnsupportedOperationException("kind $kind")
        action()
    }
}
