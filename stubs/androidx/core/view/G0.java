// Stands in for WindowInsetsControllerCompat's implementation for API 26 to 29 (a private inner class of androidx.core,
// renamed by the shrinker). It works as F0 does.
package androidx.core.view;

import android.view.Window;

public final class G0 extends F0 {
    public G0(Window window, SoftwareKeyboardControllerCompat keyboard) {
        super(window, keyboard);
    }
}
