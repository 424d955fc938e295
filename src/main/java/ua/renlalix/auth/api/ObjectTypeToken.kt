package ua.renlalix.auth.api

/**
 * With Any as the target, Gson returns maps, lists, strings, numbers or booleans.
 */
class ObjectTypeToken : com.google.gson.reflect.TypeToken<Any>()
