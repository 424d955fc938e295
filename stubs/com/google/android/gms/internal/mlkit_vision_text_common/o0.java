// Stands in for helpers of an obfuscated library class: reading strings from a parcel.
package com.google.android.gms.internal.mlkit_vision_text_common;

import android.os.Parcel;

public final class o0 {

    private o0() {}

    /** The next string of parcel; a null entry reads as "". */
    public static String a(Parcel parcel) {
        String value = parcel.readString();
        return value == null ? "" : value;
    }
}
