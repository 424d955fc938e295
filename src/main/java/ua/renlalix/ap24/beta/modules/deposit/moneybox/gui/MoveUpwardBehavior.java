/*
 * A CoordinatorLayout behavior that moves its child up by the dependency's height, reduced by that
 * dependency's translation.
 */
package ua.renlalix.ap24.beta.modules.deposit.moneybox.gui;

import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

public class MoveUpwardBehavior extends CoordinatorLayout.Behavior<View> {

    @Override
    public boolean layoutDependsOn(CoordinatorLayout parent, View child, View dependency) {
        return false;
    }

    @Override
    public boolean onDependentViewChanged(CoordinatorLayout parent, View child, View dependency) {
        // Example: height 120 and translationY 0 give -120. Height 120 and translationY 200 give
        // 80, which is clamped to 0, so the child never moves down.
        float translationY = Math.min(0, dependency.getTranslationY() - dependency.getHeight());
        child.setTranslationY(translationY);
        return true;
    }

}
