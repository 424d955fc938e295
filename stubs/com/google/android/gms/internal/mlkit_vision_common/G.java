// Stands in for helpers of an obfuscated library class: stack trace text for log messages.
package com.google.android.gms.internal.mlkit_vision_common;

import android.util.Log;

public final class G {

    private G() {}

    /** The stack trace of throwable as text. */
    public static String a(Throwable throwable) {
        return Log.getStackTraceString(throwable);
    }
}
