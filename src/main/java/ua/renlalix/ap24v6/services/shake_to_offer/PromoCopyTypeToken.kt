/*
 * Gson type token for Promo, passed where Gson needs a Type.
 */
package ua.renlalix.ap24v6.services.shake_to_offer

import com.google.gson.reflect.TypeToken

class PromoCopyTypeToken : TypeToken<Promo>() {
}
