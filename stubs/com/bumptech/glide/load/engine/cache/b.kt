// Stands in for a merged class of the app (com.bumptech.glide.load.engine.cache.b): b(23) and b(27) are plain holders
// (the permission controller's delegate, the confirm fragments' helper); A shows a yes/no question dialog.
package com.bumptech.glide.load.engine.cache

import android.content.Context
import androidx.appcompat.app.AlertDialog
import ua.renlalix.ap24.R

class b(@JvmField val kind: Int) {

    companion object {
        /** Asks message under title (none when empty): yes runs onConfirm, no or cancelling runs onCancel. */
        @JvmStatic
        fun A(context: Context, message: String, title: String, onConfirm: () -> Any?, onCancel: () -> Any?) {
            AlertDialog.Builder(context)
                .setTitle(title.takeIf { it.isNotEmpty() })
                .setMessage(message)
                .setPositiveButton(R.string.yes) { _, _ -> onConfirm() }
                .setNegativeButton(R.string.no) { _, _ -> onCancel() }
                .setOnCancelListener { onCancel() }
                .show()
        }
    }
}
