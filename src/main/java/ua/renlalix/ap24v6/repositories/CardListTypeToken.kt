/*
 * Gson type token carrying List<CardModel>, so the element type survives erasure.
 */
package ua.renlalix.ap24v6.repositories

import com.google.gson.reflect.TypeToken
import ua.renlalix.p24core.cards.models.CardModel

class CardListTypeToken : TypeToken<List<CardModel>>()
