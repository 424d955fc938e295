// Stands in for helpers of an obfuscated library class: the NFC tag kept until it is passed on.
package com.google.android.gms.internal.mlkit_vision_common;

import android.nfc.Tag;

public final class e4 {

    public static Tag a;

    private e4() {}
}
