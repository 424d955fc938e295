package ua.renlalix.ap24v6.repositories

import com.google.gson.reflect.TypeToken

/**
 * Subclassing keeps Any readable at runtime as a Type for parsing.
 */
class ObjectTypeToken3 : TypeToken<Any>()
