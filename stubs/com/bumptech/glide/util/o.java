// Stands in for Glide's Util as the shrinker renamed it (com.bumptech.glide.util.o): a is its table of hexadecimal
// digits, read where the shrinker kept the class's loading.
package com.bumptech.glide.util;

public final class o {
    public static final char[] a = "0123456789abcdef".toCharArray();

    private o() {
    }
}
