// Stands in for helpers of an obfuscated library class: character tests.
package com.google.android.gms.internal.mlkit_vision_common;

public final class q3 {

    private q3() {}

    /** True for whitespace, including the non-breaking spaces. */
    public static boolean c(char c) {
        return Character.isWhitespace(c) || Character.isSpaceChar(c);
    }
}
