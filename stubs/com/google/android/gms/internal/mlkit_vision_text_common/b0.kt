// Stands in for helpers of an obfuscated library class: the dialog that asks whether to cancel the face check.
package com.google.android.gms.internal.mlkit_vision_text_common

import android.app.Dialog
import android.content.Context
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import ua.renlalix.ap24.R

object b0 {

    /** Shows, over fragment, the question whether to cancel the operation; yes runs onCancel. */
    @JvmStatic
    fun a(fragment: Fragment, context: Context, onCancel: () -> Any?): Dialog =
        AlertDialog.Builder(context)
            .setMessage(R.string.cancel_dialog_title)
            .setPositiveButton(R.string.yes) { _, _ -> onCancel() }
            .setNegativeButton(R.string.no, null)
            .show()
}
