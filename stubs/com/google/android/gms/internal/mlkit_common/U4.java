// Stands in for helpers of an obfuscated library class: whether a window's content fits inside the system bars.
package com.google.android.gms.internal.mlkit_common;

import android.view.Window;

import androidx.core.view.WindowCompat;

public final class U4 {

    private U4() {}

    /** With fits false the content is laid out behind the status and navigation bars. */
    public static void a(Window window, boolean fits) {
        if (window != null) {
            WindowCompat.setDecorFitsSystemWindows(window, fits);
        }
    }
}
