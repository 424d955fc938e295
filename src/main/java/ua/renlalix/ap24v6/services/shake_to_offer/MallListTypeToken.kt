/*
 * Gson type token for List<Mall>, keeping the element type despite erasure.
 */
package ua.renlalix.ap24v6.services.shake_to_offer

import com.google.gson.reflect.TypeToken

class MallListTypeToken : TypeToken<List<Mall>>() {
}
