// Stands in for helpers of an obfuscated library class: handing the launch arguments back with a result.
package com.google.android.gms.internal.mlkit_vision_text_common

import android.content.Intent
import android.os.Bundle

object Y {

    /** Adds to result the extras of launch that result does not carry itself. */
    @JvmStatic
    fun a(result: Intent?, launch: Intent?) {
        val launchExtras = launch?.extras ?: return
        result ?: return
        val merged = Bundle(launchExtras)
        result.extras?.let { merged.putAll(it) }
        result.replaceExtras(merged)
    }
}
