// Stands in for WindowInsetsControllerCompat's implementation for below API 26 (a private inner class of androidx.core,
// renamed by the shrinker). It works through the library's public WindowInsetsControllerCompat, which picks that same
// implementation for the running SDK; the keyboard controller only matters for the keyboard, which is not used here.
package androidx.core.view;

import android.view.Window;

import com.google.android.gms.internal.mlkit_common.X4;

public class F0 implements X4 {
    private final WindowInsetsControllerCompat controller;

    public F0(Window window, SoftwareKeyboardControllerCompat keyboard) {
        controller = new WindowInsetsControllerCompat(window, window.getDecorView());
    }

    @Override
    public void a(boolean light) {
        controller.setAppearanceLightNavigationBars(light);
    }

    @Override
    public void b(boolean light) {
        controller.setAppearanceLightStatusBars(light);
    }
}
