// Stands in for helpers of an obfuscated library class (of the credit card NFC reader): the number a card's bytes hold.
package com.google.android.gms.internal.mlkit_vision_common;

public final class H {

    private H() {}

    /** bytes read as an unsigned big-endian number. */
    public static int a(byte[] bytes) {
        int value = 0;
        for (byte b : bytes) value = (value << 8) | (b & 0xFF);
        return value;
    }
}
