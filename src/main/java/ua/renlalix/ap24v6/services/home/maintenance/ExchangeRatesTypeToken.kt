/*
 * Supplies the Gson type token used by the maintenance server check request.
 */
package ua.renlalix.ap24v6.services.home.maintenance

import com.google.gson.reflect.TypeToken

class ExchangeRatesTypeToken : TypeToken<Unit>()
