package ua.renlalix.ap24v6.services.cardsetting.limit.credit

import com.google.gson.reflect.TypeToken

/**
 * Gson type token capturing String as the target type for parsing.
 */
class StringTypeToken : TypeToken<String>()
