// Stands in for helpers of an obfuscated library class: the label and rounded background of a contact's
// phone-transfer status ("ok" our bank, "other"/"both" another bank, "no"/"off" not receiving yet).
package com.google.android.gms.internal.mlkit_common

import android.content.res.Resources
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import com.google.android.gms.internal.mlkit_vision_common.W3
import ua.renlalix.ap24.R

/** Styles status badges whose corners are rounded by cornerRadiusDp. */
class k5(private val cornerRadiusDp: Int) {

    /** The badge background of status: green for "ok", blue for "other" and "both", grey for the rest. */
    fun i(status: String?): Drawable = GradientDrawable().apply {
        shape = GradientDrawable.RECTANGLE
        cornerRadius = cornerRadiusDp * Resources.getSystem().displayMetrics.density
        setColor(
            when (status) {
                "ok" -> GREEN
                "other", "both" -> BLUE
                else -> GREY
            }
        )
    }

    companion object {
        private const val GREEN = 0xFF43A047.toInt()
        private const val BLUE = 0xFF1E88E5.toInt()
        private const val GREY = 0xFF9E9E9E.toInt()

        /** The badge text of status; a status without a label ("error", unknown ones) gives "". */
        @JvmStatic
        fun h(status: String?): String {
            val res = when (status) {
                "ok" -> R.string.p2m_privatbank
                "other", "both" -> R.string.open_banking_title
                "no", "off" -> R.string.invite
                else -> return ""
            }
            return W3.a().getString(res)
        }
    }
}
