package ua.renlalix.ap24v6.repositories

import com.google.gson.reflect.TypeToken

/**
 * This subclass keeps String as the generic Type passed to the request and the parser.
 */
class StringTypeToken3 : TypeToken<String>()
