/*
 * Opens the private "datesMetadataPrefs" SharedPreferences once, on first use of the object;
 * @JvmField exposes it as a static field.
 */
package ua.renlalix.ap24v6.repositories

import android.content.Context
import android.content.SharedPreferences

import ua.renlalix.core.base.CoreApplication

object DatesMetadataPrefs {
    @JvmField
    val datesPrefs: SharedPreferences =
        CoreApplication.instance.applicationContext.getSharedPreferences(
            "datesMetadataPrefs",
            Context.MODE_PRIVATE
        )
}
