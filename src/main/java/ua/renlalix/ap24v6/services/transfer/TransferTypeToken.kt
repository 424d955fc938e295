/*
 * Gson type token that captures BasketAddResult for reflective deserialization.
 */
package ua.renlalix.ap24v6.services.transfer

import com.google.gson.reflect.TypeToken

class TransferTypeToken : TypeToken<BasketAddResult>() {
}
