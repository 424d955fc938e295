package ua.renlalix.ap24v6.qr

import com.google.gson.Gson

/** The app's shared Gson, for models kept as JSON text (saved screen state and the like). */
object GsonProvider {
    val gson: Gson by lazy { Gson() }
}
