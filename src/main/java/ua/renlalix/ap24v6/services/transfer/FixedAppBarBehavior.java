package ua.renlalix.ap24v6.services.transfer;

import com.google.android.material.appbar.AppBarLayout;

/**
 * The override ignores its argument and always returns false.
 */
public final class FixedAppBarBehavior extends com.google.android.material.appbar.g {
    @Override // com.google.android.material.appbar.g
    public final boolean a(AppBarLayout appBarLayout) {
        return false;
    }
}
