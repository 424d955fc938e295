package ua.renlalix.ap24v6.repositories

import com.google.gson.reflect.TypeToken

/**
 * Subclassing TypeToken keeps String available to Gson at runtime, as the generic Type passed to
 * the request and the parser.
 */
class StringTypeToken : TypeToken<String>()
