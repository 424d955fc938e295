// Stands in for helpers of an obfuscated library class: the short form of a card number and its IBAN.
package com.google.android.gms.internal.mlkit_vision_text_common

import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.text.style.RelativeSizeSpan

object O {

    /**
     * "•••• 1234", followed for an IBAN of at least seven characters by " | UA12 •••• 3456789",
     * all in color.
     */
    @JvmStatic
    fun a(color: Int, number: String, iban: String?): SpannableStringBuilder {
        val last = number.takeLast(4).let { if (it.contains("**")) it.replace("*", "•") else it }
        val text = SpannableStringBuilder().append(bullets()).append(" $last")
        if (iban != null && iban.length >= 7) {
            text.append(" | ").append(iban.take(4)).append("\u00a0").append(bullets())
                .append("\u00a0").append(iban.takeLast(7))
        }
        text.setSpan(ForegroundColorSpan(color), 0, text.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        return text
    }

    private fun bullets() = SpannableString("••••").apply { setSpan(RelativeSizeSpan(1.2f), 0, 4, 0) }
}
