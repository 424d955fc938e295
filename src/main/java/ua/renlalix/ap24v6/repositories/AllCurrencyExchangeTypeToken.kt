/*
 * Gson TypeToken subclass whose generic supertype lets parsing target AllCurrencyExchangeBean.
 */
package ua.renlalix.ap24v6.repositories

import com.google.gson.reflect.TypeToken
import ua.renlalix.ap24v6.currencyexchange.models.AllCurrencyExchangeBean

class AllCurrencyExchangeTypeToken: TypeToken<AllCurrencyExchangeBean>() {
}
