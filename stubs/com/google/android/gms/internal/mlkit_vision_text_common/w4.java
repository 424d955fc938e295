// Stands in for helpers of an obfuscated library class: tests on the session's auth level.
package com.google.android.gms.internal.mlkit_vision_text_common;

import ua.renlalix.p24core.sessiondata.AuthLevel;

public final class w4 {

    private w4() {}

    /** True when the user is fully signed in. */
    public static boolean a(AuthLevel level) {
        return level == AuthLevel.FULL;
    }

    /** True when nobody is signed in. */
    public static boolean b(AuthLevel level) {
        return level == AuthLevel.NO_AUTH;
    }
}
