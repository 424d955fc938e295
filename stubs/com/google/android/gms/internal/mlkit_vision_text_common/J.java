// Stands in for helpers of an obfuscated library class: two-part titles with a smaller, tinted second part.
package com.google.android.gms.internal.mlkit_vision_text_common;

import android.content.Context;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;

public final class J {

    private J() {}

    /** first, a space, then second drawn at secondSizePx in secondColor. */
    public static CharSequence a(Context context, CharSequence first, CharSequence second, int secondSizePx, int secondColor) {
        SpannableStringBuilder text = new SpannableStringBuilder(first == null ? "" : first).append(' ');
        int start = text.length();
        text.append(second == null ? "" : second);
        text.setSpan(new AbsoluteSizeSpan(secondSizePx), start, text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        text.setSpan(new ForegroundColorSpan(secondColor), start, text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return text;
    }
}
