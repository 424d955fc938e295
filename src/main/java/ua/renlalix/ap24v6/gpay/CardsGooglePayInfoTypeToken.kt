/*
 * Captures the full generic type of a String-keyed CardGooglePayInfo map so Gson can rebuild it.
 */
package ua.renlalix.ap24v6.gpay

import com.google.gson.reflect.TypeToken
import java.util.concurrent.ConcurrentHashMap
import ua.renlalix.tapandpay.CardGooglePayInfo

class CardsGooglePayInfoTypeToken : TypeToken<ConcurrentHashMap<String, CardGooglePayInfo>>()
