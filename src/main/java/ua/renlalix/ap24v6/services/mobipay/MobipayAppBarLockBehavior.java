/*
 * Drag callback that refuses every drag request on the app bar by returning false from canDrag.
 */
package ua.renlalix.ap24v6.services.mobipay;

import com.google.android.material.appbar.AppBarLayout;

public final class MobipayAppBarLockBehavior extends AppBarLayout.Behavior.DragCallback {
    @Override
    public final boolean canDrag(AppBarLayout appBarLayout) {
        return false;
    }
}
