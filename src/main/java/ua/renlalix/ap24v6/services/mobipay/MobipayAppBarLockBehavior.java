package ua.renlalix.ap24v6.services.mobipay;

import com.google.android.material.appbar.AppBarLayout;

public final class MobipayAppBarLockBehavior extends com.google.android.material.appbar.g {
    @Override
    public final boolean a(AppBarLayout appBarLayout) {
        return false;
    }
}
