// Stands in for helpers of an obfuscated library class: a train ticket state's status text and colour.
package com.google.android.gms.internal.mlkit_vision_text_bundled_common

import ua.renlalix.ap24.R

object n5 {

    /**
     * The status string resource and colour attribute of a ticket state, grouped as the older ticket screens
     * group them: 4 completed; 1, 2, 8 and 10 to 13 in processing; 14 (refunding) return in processing;
     * 5 and 7 returned; 6 culled; others cancelled.
     */
    @JvmStatic
    fun a(state: Int): Pair<Int, Int> = when (state) {
        4 -> R.string.archive_train_status_Conducted to R.attr.pb_primaryColor_attr
        1, 2, 8, 10, 11, 12, 13 -> R.string.archive_train_status_In_processing to R.attr.pb_warningColor_attr
        14 -> R.string.archive_train_status_processing_return to R.attr.pb_warningColor_attr
        5, 7 -> R.string.returned to R.attr.pb_errorColor_attr
        6 -> R.string.culled to R.attr.pb_errorColor_attr
        else -> R.string.archive_train_status_Canceled to R.attr.pb_errorColor_attr
    }
}
