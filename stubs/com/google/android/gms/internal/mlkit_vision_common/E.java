// Stands in for helpers of an obfuscated library class: UTF-8 conversion between characters and bytes.
package com.google.android.gms.internal.mlkit_vision_common;

import java.nio.ByteBuffer;
import java.nio.CharBuffer;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;

public final class E {

    private E() {}

    /** The UTF-8 bytes of chars. */
    public static byte[] a(char[] chars) {
        ByteBuffer buffer = StandardCharsets.UTF_8.encode(CharBuffer.wrap(chars));
        return Arrays.copyOfRange(buffer.array(), buffer.position(), buffer.limit());
    }

    /** The characters of UTF-8 bytes. */
    public static char[] b(byte[] bytes) {
        CharBuffer buffer = StandardCharsets.UTF_8.decode(ByteBuffer.wrap(bytes));
        return Arrays.copyOfRange(buffer.array(), buffer.position(), buffer.limit());
    }
}
