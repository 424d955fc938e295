/*
 * Gson type token that captures List<CardModel> for whole-list deserialization.
 */
package ua.renlalix.p24core.cards.repositories

import com.google.gson.reflect.TypeToken
import ua.renlalix.p24core.cards.models.CardModel

class CardModelListTypeToken: TypeToken<List<CardModel>>()
