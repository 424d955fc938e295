/*
 * Gson type token for SnakeToOfferListResponse, passed where Gson needs a Type.
 */
package ua.renlalix.ap24v6.services.shake_to_offer

import com.google.gson.reflect.TypeToken

class SnakeToOfferListResponseTypeToken : TypeToken<SnakeToOfferListResponse>() {
}
