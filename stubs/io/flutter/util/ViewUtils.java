// Stand-in for the Flutter engine's ViewUtils (io.flutter.util), which is not served.
package io.flutter.util;

import android.view.View;

public final class ViewUtils {
    private ViewUtils() {
    }

    /** Whether the view holds the focus. */
    public static boolean a(View view) {
        return view != null && view.hasFocus();
    }

    public interface ViewVisitor {
        boolean run(View view);
    }
}
