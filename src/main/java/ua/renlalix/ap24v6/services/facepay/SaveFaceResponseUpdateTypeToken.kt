/*
 * Captures SaveFaceResponse for Gson, the same type as SaveFaceResponseTypeToken.
 */
package ua.renlalix.ap24v6.services.facepay

import com.google.gson.reflect.TypeToken

internal class SaveFaceResponseUpdateTypeToken : TypeToken<FacePayRepositoryImpl.SaveFaceResponse>()
