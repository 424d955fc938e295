/*
 * Keeps the owning layout's isAnimating flag in step with the animators it is attached to: set
 * when one starts, cleared when one ends or is cancelled.
 */
package mobi.evvato.widgets;

import android.animation.Animator;

class AnimationListener implements Animator.AnimatorListener {
	private final ExtendedLayout layout;

	AnimationListener(ExtendedLayout layout) {
       this.layout = layout;
   }

	@Override
	public void onAnimationCancel(Animator animator) {
		layout.isAnimating = false;
	}

	@Override
	public void onAnimationEnd(Animator animator) {
		layout.isAnimating = false;
	}

	@Override
	public void onAnimationRepeat(Animator animator) {
	}

	@Override
	public void onAnimationStart(Animator animator) {
		layout.isAnimating = true;
	}

}
