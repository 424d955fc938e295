/*
 * Gson type token that captures String as the target type.
 */
package ua.renlalix.p24core.cards.repositories

import com.google.gson.reflect.TypeToken

class StringValueTypeToken: TypeToken<String>()
