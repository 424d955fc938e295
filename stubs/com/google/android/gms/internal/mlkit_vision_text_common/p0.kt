// Stands in for helpers of an obfuscated library class: short messages shown at the bottom of a screen.
package com.google.android.gms.internal.mlkit_vision_text_common

import android.view.View
import com.google.android.material.snackbar.Snackbar
import ua.renlalix.core.network.errors.Message

object p0 {

    /** Shows message in a snackbar over view; nothing is shown without a view. */
    @JvmStatic
    fun a(view: View?, message: Message) {
        view ?: return
        Snackbar.make(view, message.getMessageString(view.context), Snackbar.LENGTH_LONG).show()
    }
}
