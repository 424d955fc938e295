/*
 * Captures FacePayState for Gson, the same type as FacePayStateTypeToken.
 */
package ua.renlalix.ap24v6.services.facepay

import com.google.gson.reflect.TypeToken

internal class FacePayStateUpdateTypeToken : TypeToken<FacePayState>()
