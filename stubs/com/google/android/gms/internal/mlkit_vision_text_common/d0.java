// Stands in for helpers of an obfuscated library class: the face-on session id handled last.
package com.google.android.gms.internal.mlkit_vision_text_common;

public final class d0 {

    public static String a;

    private d0() {}
}
