package ua.renlalix.ap24v6.services.cardsetting.limit.credit

import com.google.gson.reflect.TypeToken

/**
 * Gson type token for Any, so parsing yields Gson's generic maps, lists and primitives.
 */
class ObjectTypeToken : TypeToken<Any>()
