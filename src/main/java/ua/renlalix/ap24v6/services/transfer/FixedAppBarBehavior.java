/*
 * Drag callback that refuses every drag, so the app bar cannot be dragged by touch.
 */
package ua.renlalix.ap24v6.services.transfer;

import com.google.android.material.appbar.AppBarLayout;

public final class FixedAppBarBehavior extends AppBarLayout.Behavior.DragCallback {
    @Override // AppBarLayout.Behavior.DragCallback
    public final boolean canDrag(AppBarLayout appBarLayout) {
        return false;
    }
}
