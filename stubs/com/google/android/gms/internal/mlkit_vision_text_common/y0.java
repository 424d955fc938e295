// Stands in for helpers of an obfuscated library class: phone number normalisation.
package com.google.android.gms.internal.mlkit_vision_text_common;

public final class y0 {

    private y0() {}

    /** The digits of number, keeping a leading '+'. */
    public static String a(String number) {
        StringBuilder result = new StringBuilder(number.length());
        for (int i = 0; i < number.length(); i++) {
            char c = number.charAt(i);
            if (Character.isDigit(c) || (c == '+' && result.length() == 0)) {
                result.append(c);
            }
        }
        return result.toString();
    }

    /** The digits of number alone, so the same number written differently compares equal. */
    public static String b(String number) {
        return a(number).replace("+", "");
    }
}
