/*
 * Gson type token that captures the Any type for deserialization.
 */
package ua.renlalix.p24core.cards.repositories

import com.google.gson.reflect.TypeToken

class RawObjectTypeToken: TypeToken<Any>()
