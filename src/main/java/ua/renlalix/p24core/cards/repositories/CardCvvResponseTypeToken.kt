/*
 * Gson type token that captures CardCvvResponse as the target type.
 */
package ua.renlalix.p24core.cards.repositories

import com.google.gson.reflect.TypeToken

class CardCvvResponseTypeToken : TypeToken<CardCvvResponse>()
