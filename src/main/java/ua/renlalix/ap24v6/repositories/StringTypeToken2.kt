package ua.renlalix.ap24v6.repositories

import com.google.gson.reflect.TypeToken

/**
 * Keeps String readable at runtime as a Type for parsing.
 */
class StringTypeToken2 : TypeToken<String>()
