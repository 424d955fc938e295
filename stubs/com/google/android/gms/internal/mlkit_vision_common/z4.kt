// Stands in for helpers of an obfuscated library class: the map look that follows the app theme.
package com.google.android.gms.internal.mlkit_vision_common

import android.content.Context
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.model.MapStyleOptions
import ua.renlalix.p24core.utils.AppThemeManager

object z4 {

    /** Gives map the night style while the dark theme is on; nothing happens without a context. */
    @JvmStatic
    fun a(context: Context?, map: GoogleMap) {
        if (context != null && AppThemeManager.isDarkTheme()) {
            map.setMapStyle(MapStyleOptions.loadRawResourceStyle(context, dynamic.components.R.raw.night_mode))
        }
    }
}
