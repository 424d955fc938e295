/*
 * Captures FacePayState so Gson can read a JSON reply into it.
 */
package ua.renlalix.ap24v6.services.facepay

import com.google.gson.reflect.TypeToken

internal class FacePayStateTypeToken : TypeToken<FacePayState>()
