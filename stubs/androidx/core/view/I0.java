// Stands in for WindowInsetsControllerCompat's implementation for API 35 and up (a private inner class of androidx.core,
// renamed by the shrinker). It works as F0 does.
package androidx.core.view;

import android.view.Window;

public final class I0 extends F0 {
    public I0(Window window, SoftwareKeyboardControllerCompat keyboard) {
        super(window, keyboard);
    }
}
