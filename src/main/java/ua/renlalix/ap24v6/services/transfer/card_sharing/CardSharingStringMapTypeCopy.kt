/*
 * Gson type token for a nullable map of nullable String keys and values.
 */
package ua.renlalix.ap24v6.services.transfer.card_sharing

import com.google.gson.reflect.TypeToken

class CardSharingStringMapTypeCopy : TypeToken<Map<String?, String?>?>()
