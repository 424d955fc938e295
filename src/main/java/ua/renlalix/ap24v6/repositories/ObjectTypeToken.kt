package ua.renlalix.ap24v6.repositories

import com.google.gson.reflect.TypeToken

/**
 * With Any, Gson returns maps, lists, doubles, strings or booleans.
 */
class ObjectTypeToken : TypeToken<Any>()
