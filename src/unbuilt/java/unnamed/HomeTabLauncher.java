/*
 * Kotlin Function0 that opens a Flutter home route from the given FragmentActivity through
 * FlutterLauncher. variant chooses the map route or the profile route, and the function returns
 * Unit so it can be used as a no-result callback.
 */
package unnamed;

import androidx.fragment.app.FragmentActivity;

import ua.renlalix.ap24v6.main.launchers.FlutterLauncher;

public final class HomeTabLauncher implements kotlin.jvm.functions.Function0 {
    // 0 opens the map, anything else the profile.
    public final int variant;
    public final FragmentActivity fragment;

    public HomeTabLauncher(FragmentActivity fragment, int variant) {
        this.variant = variant;
        this.fragment = fragment;
    }

    @Override
    public final Object invoke() {
        switch (this.variant) {
            case 0:
                // The map route passes an empty string as the third argument, while the profile
                // route passes null.
                FlutterLauncher.startServiceWithAnimation(this.fragment, "map.home", "", null, 24);
                break;
            default:
                FlutterLauncher.startServiceWithAnimation(this.fragment, "profile.home", null, null, 28);
                break;
        }
        return kotlin.Unit.INSTANCE;
    }
}
