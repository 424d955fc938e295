/*
 * Custom layout that inflates a phone icon and three circle images and animates them while
 * attached to a window. On attach it starts an endless rocking of the phone, an endless spin of
 * the low circle, and a loop of three one-second AnimatorSets on the medium and large circles,
 * chained by AnimatorChainListener. On detach the listeners are removed before cancelling, so no
 * phase starts another, and the phone animator is released. Everything is rebuilt on each attach,
 * so a reattached view starts again from the first phase.
 */
package ua.renlalix.core.utils.widgets

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.animation.Animation
import android.view.animation.LinearInterpolator
import android.view.animation.RotateAnimation
import android.widget.ImageView
import android.widget.RelativeLayout
import dynamic.components.R

class VibratePhoneView @JvmOverloads constructor(
	context: Context, attrs: AttributeSet?, defStyle: Int = 0
) : RelativeLayout(context, attrs, defStyle) {

	val mediumCircle: ImageView
	val largeCircle: ImageView
	val lowCircle: ImageView
	val phoneImage: ImageView

	/**
	 * Public so AnimatorChainListener can start the next phase; recreated on every attach.
	 */
	var firstPhase: AnimatorSet? = null
	var secondPhase: AnimatorSet? = null
	var thirdPhase: AnimatorSet? = null
	private var phoneAnimator: ObjectAnimator? = null

	init {
		LayoutInflater.from(context).inflate(R.layout.view_vibrate_phone, this)
		mediumCircle = findViewById(R.id.ivCircleMedium)
		largeCircle = findViewById(R.id.ivCircleLarge)
		lowCircle = findViewById(R.id.ivCircleLow)
		phoneImage = findViewById(R.id.ivPhone)
	}

	override fun onAttachedToWindow() {
		super.onAttachedToWindow()
		// Matches the first phase's start values (scale 1.3, alpha 0.2), so the large circle does
		// not jump when that phase begins.
		largeCircle.also {
			it.scaleX = 1.3f
			it.scaleY = 1.3f
			it.alpha = .2f
		}
		// Cancels any animator still held, so two rotation animators never drive the phone at
		// once.
		phoneAnimator?.cancel()
		phoneAnimator = ObjectAnimator
			.ofFloat(phoneImage, "rotation", 0f, 12f)
			.apply {
				duration = 400
				interpolator = LinearInterpolator()
				// With REVERSE, each 400 ms pass goes 0 to 12 degrees and back, so one full rock
				// takes 800 ms.
				repeatCount = ValueAnimator.INFINITE
				repeatMode = ValueAnimator.REVERSE
			}
			.also { it.start() }
		// Spins the low circle about its own center (0.5 of its width and height) once every 1500
		// ms.
		RotateAnimation(0f, 359f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f)
			.apply {
				duration = 1500
				interpolator = LinearInterpolator()
				repeatCount = Animation.INFINITE
			}
			.let {
				lowCircle.startAnimation(it)
			}

		firstPhase = AnimatorSet()
		secondPhase = AnimatorSet()
		thirdPhase = AnimatorSet()
		// First phase: both circles spin while the large circle shrinks from 1.3 to 1 and fades
		// from 0.2 to 0; the third phase restores these values, so the loop closes without a jump.
		firstPhase?.playTogether(
			createAnimator(mediumCircle, "rotation", 0f, 359f),
			createAnimator(largeCircle, "rotation", 0f, 359f),
			createAnimator(largeCircle, "scaleX", 1.3f, 1f),
			createAnimator(largeCircle, "scaleY", 1.3f, 1f),
			createAnimator(largeCircle, "alpha", .2f, 0f)
		)
		secondPhase?.playTogether(
			createAnimator(mediumCircle, "rotation", 0f, 359f),
			createAnimator(mediumCircle, "scaleX", 1f, .7f),
			createAnimator(mediumCircle, "scaleY", 1f, .7f),
			createAnimator(mediumCircle, "alpha", 1f, 0f)
		)
		thirdPhase?.playTogether(
			createAnimator(mediumCircle, "rotation", 0f, 359f),
			createAnimator(mediumCircle, "scaleX", .7f, 1f),
			createAnimator(mediumCircle, "scaleY", .7f, 1f),
			createAnimator(mediumCircle, "alpha", 0f, 1f),
			createAnimator(largeCircle, "rotation", 0f, 359f),
			createAnimator(largeCircle, "scaleX", 1f, 1.3f),
			createAnimator(largeCircle, "scaleY", 1f, 1.3f),
			createAnimator(largeCircle, "alpha", 0f, .2f)
		)
		// Phase numbers must match AnimatorChainListener's branches: 0 starts the second set, 1
		// the third, 2 the first.
		firstPhase?.addListener(AnimatorChainListener(this, 0))
		secondPhase?.addListener(AnimatorChainListener(this, 1))
		thirdPhase?.addListener(AnimatorChainListener(this, 2))
		firstPhase?.start()
	}

	override fun onDetachedFromWindow() {
		firstPhase?.let {
			// Listeners go first because cancel() also reports onAnimationEnd, which would
			// otherwise start the next phase.
			it.removeAllListeners()
			it.cancel()
		}
		secondPhase?.let {
			it.removeAllListeners()
			it.cancel()
		}
		thirdPhase?.let {
			it.removeAllListeners()
			it.cancel()
		}
		phoneAnimator?.cancel()
		phoneAnimator = null
		super.onDetachedFromWindow()
	}

	companion object {
		/**
		 * Each animator runs once for 1000 ms at linear speed, so every phase lasts one second.
		 */
		@JvmStatic
		fun createAnimator(view: View, property: String, vararg values: Float): ObjectAnimator {
			return ObjectAnimator.ofFloat(view, property, *values).also {
				it.repeatCount = 0
				it.duration = 1000L
				it.interpolator = LinearInterpolator()
			}
		}
	}
}
