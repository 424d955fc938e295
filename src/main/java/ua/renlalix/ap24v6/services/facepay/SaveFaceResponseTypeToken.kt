/*
 * Captures SaveFaceResponse so Gson can read the confirmRef reply.
 */
package ua.renlalix.ap24v6.services.facepay

import com.google.gson.reflect.TypeToken

internal class SaveFaceResponseTypeToken : TypeToken<FacePayRepositoryImpl.SaveFaceResponse>()
