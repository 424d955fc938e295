package ua.renlalix.ap24v6.detail;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.view.View;

import ua.renlalix.core.utils.ViewUtils;

/**
 * The header slide of SlidingDownLinearLayout: the header's top margin runs from one value to
 * another, as a drag moves it.
 */
public final class SlidingAnimations {

    private SlidingAnimations() {
    }

    /**
     * An unstarted animator moving view's top margin from {@code from} to {@code to} px (the other
     * margins are left as they are); null when there is no view.
     */
    public static Animator createSlideAnimator(View view, int from, int to) {
        if (view == null) {
            return null;
        }
        ValueAnimator animator = ValueAnimator.ofInt(from, to);
        // Mask 13: only the top margin is passed, as the drag in SlidingDownLinearLayout sets it.
        animator.addUpdateListener(animation ->
                ViewUtils.setMargins$default(view, 0, (Integer) animation.getAnimatedValue(), 0, 0, 13, null));
        return animator;
    }
}
