/*
 * Chains VibratePhoneView's phases: when one set ends, the listener starts the next.
 */
package ua.renlalix.core.utils.widgets

import android.animation.Animator
import android.animation.AnimatorListenerAdapter

class AnimatorChainListener(val owner: VibratePhoneView, val phase: Int) :
	AnimatorListenerAdapter() {

	override fun onAnimationEnd(animation: Animator) {
		// Phase 0 starts the second set, 1 the third, 2 loops to the first; any other number also
		// restarts the first.
		when (phase) {
			0 -> owner.secondPhase?.start()
			1 -> owner.thirdPhase?.start()
			2 -> owner.firstPhase?.start()
			else -> owner.firstPhase?.start()
		}
	}
}
