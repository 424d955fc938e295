package ua.renlalix.ap24v6.wallet.groups;

import com.google.android.material.appbar.AppBarLayout;

/**
 * App bar callback that answers false for every {@link AppBarLayout}.
 */
public final class WalletGroupAppBarListener extends AppBarLayout.Behavior.DragCallback {
    public WalletGroupAppBarListener() {
    }

    /**
     * Answers false whatever layout is passed, null included.
     */
    @Override
    public final boolean canDrag(AppBarLayout appBarLayout) {
        return false;
    }
}
