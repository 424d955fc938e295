package ua.renlalix.ap24v6.repositories

import com.google.gson.reflect.TypeToken

/**
 * With Any, Gson returns maps, lists, doubles, strings or booleans. It gives the parser an untyped
 * target for responses whose content goes unused.
 */
class ObjectTypeToken : TypeToken<Any>()
