/*
 * Opens two private SharedPreferences files, common and fingerprint, through the application
 * context once, on first use of the object.
 */
package ua.renlalix.confirmcore.base

import android.content.SharedPreferences
import ua.renlalix.core.base.CoreApplication

object ConfirmPreferences {
    val commonPreferences: SharedPreferences =
        CoreApplication.getInstance().applicationContext.getSharedPreferences(
        "confirm_common_preferences",
        0
    )

    val fingerprintPreferences: SharedPreferences =
        CoreApplication.getInstance().applicationContext.getSharedPreferences(
        "confirm_fingerprint_preferences",
        0
    )
}
