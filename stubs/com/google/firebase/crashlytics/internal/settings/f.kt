// Stands in for Crashlytics' SettingsJsonTransform (package-private in the library) as the app's merged class
// implements it: q builds the Crashlytics settings from the settings JSON fetched for the app.
package com.google.firebase.crashlytics.internal.settings

import com.bumptech.glide.load.engine.bitmap_recycle.g
import org.json.JSONObject

interface f {

    fun q(cache: g, json: JSONObject): Settings
}
