package ua.renlalix.ap24v6.repositories

import com.google.gson.reflect.TypeToken

/**
 * Gives the parser an untyped target for responses whose content goes unused.
 */
internal class ObjectTypeToken2 : TypeToken<Any>()
