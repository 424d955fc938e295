// Stands in for helpers of an obfuscated library class: a face liveness error as the face-on result screen shows it.
package com.google.android.gms.internal.mlkit_vision_text_common

import android.content.Context
import ua.renlalix.ap24.R
import ua.renlalix.confirmcore.face_on.result.FaceOnResult

object c0 {

    /**
     * A cancellable result titled as a cancelled verification, with the error's message (the technical-issues
     * text when it has none) and the error's type as the code the analytics hear.
     */
    @JvmStatic
    fun a(context: Context, error: Any?): FaceOnResult = FaceOnResult(
        context.getString(R.string.faceon_error_cancelled_title),
        (error as? Throwable)?.message ?: context.getString(R.string.faceon_error_technical_issues_details),
        error?.javaClass?.simpleName ?: "unknown",
        0,
    )
}
