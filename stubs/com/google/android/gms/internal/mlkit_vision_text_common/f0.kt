// Stands in for helpers of an obfuscated library class: the status bar colour of a screen.
package com.google.android.gms.internal.mlkit_vision_text_common

import androidx.fragment.app.Fragment
import ua.renlalix.pbthemes.ThemeUtilsPb

object f0 {

    /** Colours the status bar like the screen's app bar, with the user profile background. */
    @JvmStatic
    fun a(fragment: Fragment) {
        val activity = fragment.activity ?: return
        activity.window?.statusBarColor =
            ThemeUtilsPb.getColorByAttr(activity, dynamic.components.R.attr.pb_user_profile_background_attr)
    }
}
