package ua.renlalix.auth.api

import com.google.gson.reflect.TypeToken
import org.json.JSONObject

/** The auth server's API (its requests go through the app's NetworkApi). */
typealias AuthApiService = AuthApiImpl

/** The type of the auth server's responses, as the network parser reads them. */
class ResponseTypeToken : TypeToken<JSONObject>()
