// Stands in for helpers of an obfuscated library class: the section letter of a name.
package com.google.android.gms.internal.mlkit_vision_common;

public final class q4 {

    private q4() {}

    /** The first character of name as text, or "" for an empty name. */
    public static String a(String name) {
        return name.isEmpty() ? "" : name.substring(0, Character.charCount(name.codePointAt(0)));
    }
}
