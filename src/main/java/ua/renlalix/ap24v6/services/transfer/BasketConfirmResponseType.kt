/*
 * Gives Gson a TypeToken for reading a BasketConfirmResponse.
 */
package ua.renlalix.ap24v6.services.transfer

import com.google.gson.reflect.TypeToken

class BasketConfirmResponseType : TypeToken<BasketConfirmResponse>()
