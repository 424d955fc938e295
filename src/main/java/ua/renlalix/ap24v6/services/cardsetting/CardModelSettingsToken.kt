/*
 * Gson type token for CardModelSettings, so generic-aware parsing can produce that type.
 */
package ua.renlalix.ap24v6.services.cardsetting

import com.google.gson.reflect.TypeToken
import ua.renlalix.ap24v6.services.statements.model.CardModelSettings

class CardModelSettingsToken : TypeToken<CardModelSettings>()
