package ua.renlalix.ap24v6.services.transfer.card_sharing

import com.google.gson.reflect.TypeToken

/**
 * The subclass keeps the map's generic type at runtime so Gson can read it despite type erasure.
 */
class CardSharingStringMapType : TypeToken<Map<String?, String?>?>()

/**
 * The type of the "ziplink" answer that opens a shared card: a String-to-String map.
 */
typealias CardSharingTypeToken = CardSharingStringMapType
