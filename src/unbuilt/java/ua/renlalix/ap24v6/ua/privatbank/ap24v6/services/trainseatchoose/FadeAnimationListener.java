/*
 * Applies a view's final visibility once an alpha fade finishes: a fade-in ends by showing the
 * view through ViewUtils.showView, a fade-out by passing it to ViewVisibility.invisible. A null
 * view is ignored, and the start and repeat callbacks do nothing.
 */
package ua.renlalix.ap24v6.ua.privatbank.ap24v6.services.trainseatchoose;

import android.view.View;
import android.view.animation.Animation;

import ua.renlalix.ap24.beta.views.ViewUtils;
import ua.renlalix.core.utils.ViewVisibility;

public final class FadeAnimationListener implements Animation.AnimationListener {
    final boolean show;
    final View view;

    @Override
    public void onAnimationRepeat(Animation animation) {
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }

    FadeAnimationListener(boolean z, View view) {
        this.show = z;
        this.view = view;
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        if (this.show) {
            View view = this.view;
            if (view != null) {
                ViewUtils.showView(view);
                return;
            }
            return;
        }
        View view2 = this.view;
        if (view2 != null) {
            ViewVisibility.invisible(view2);
        }
    }
}
