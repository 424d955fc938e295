// Stands in for helpers of an obfuscated library class: HTML text for text views.
package com.google.android.gms.internal.mlkit_vision_common;

import android.text.Spanned;

import androidx.core.text.HtmlCompat;

public final class p4 {

    private p4() {}

    /** The styled text of the HTML in html; null gives empty text. */
    public static Spanned a(String html) {
        return HtmlCompat.fromHtml(html == null ? "" : html, HtmlCompat.FROM_HTML_MODE_LEGACY);
    }
}
