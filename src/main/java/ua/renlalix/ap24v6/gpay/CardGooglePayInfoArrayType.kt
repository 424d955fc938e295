/*
 * Captures the nullable Array<CardGooglePayInfo> type so Gson can read it.
 */
package ua.renlalix.ap24v6.gpay

import com.google.gson.reflect.TypeToken
import ua.renlalix.tapandpay.CardGooglePayInfo

class CardGooglePayInfoArrayType : TypeToken<Array<CardGooglePayInfo>?>() {
}
