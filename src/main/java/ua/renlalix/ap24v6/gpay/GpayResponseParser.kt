/*
 * Turns a response body string into a request result. The kind is mapped to the class that the
 * request expects. Whenever that class accepts a String, the raw text is returned untouched.
 * Otherwise the text is parsed with the API's parser into the constructor's type.
 */
package ua.renlalix.ap24v6.gpay

import java.lang.reflect.Type
import ua.renlalix.ap24v6.currencyexchange.models.AllCurrencyExchangeBean
import ua.renlalix.ap24v6.repositories.EnvelopeModel
import ua.renlalix.ap24v6.services.achievements.models.AchievementRegistrationResponseBean
import ua.renlalix.ap24v6.services.change_password.ChangePasswordResponse
import ua.renlalix.ap24v6.services.train.archive.TrainTicketsArchivePackBean
import ua.renlalix.ap24v6.services.train.archive_detailed.TrainTicketsArchiveDownloadTicketBean
import ua.renlalix.ap24v6.services.train.models.TrainTicketsBookingOneWayBean
import ua.renlalix.ap24v6.services.train.models.TrainTicketsInitBean
import ua.renlalix.ap24v6.services.train.models.TrainTicketsPopularRoutesBean
import ua.renlalix.ap24v6.services.trainseatchoose.models.TrainPlaceDataBean
import ua.renlalix.core.network.NetworkApi
import ua.renlalix.p24core.sessiondata.SessionBean
import ua.renlalix.tapandpay.CardGooglePayInfo

class GpayResponseParser(val api: NetworkApi, val type: Type, val kind: Int) : ((String) -> Any?) {
    override fun invoke(json: String): Any? {
        // Result class expected by the request; raw text is returned when that class can hold a String
        val resultClass: Class<*> = when (kind) {
            0 -> Array<CardGooglePayInfo>::class.java
            1, 6, 9 -> String::class.java
            2 -> GooglePayProvisioningConfirmResponse::class.java
            3 -> GooglePayProvisioningResponse::class.java
            4 -> SessionBean::class.java
            5 -> ChangePasswordResponse::class.java
            7 -> AchievementRegistrationResponseBean::class.java
            // List cannot hold a String, so kinds 8, 21 and 27 go through the parser.
            8, 21, 27 -> List::class.java
            10, 11, 12, 13, 14, 15, 17, 19, 20, 22 -> Any::class.java
            16 -> AllCurrencyExchangeBean::class.java
            18 -> EnvelopeModel::class.java
            23 -> TrainTicketsBookingOneWayBean::class.java
            24 -> TrainPlaceDataBean::class.java
            25 -> TrainTicketsArchivePackBean::class.java
            26 -> TrainTicketsArchiveDownloadTicketBean::class.java
            28 -> TrainTicketsInitBean::class.java
            else -> TrainTicketsPopularRoutesBean::class.java
        }
        // String.class and Object.class are the only classes that accept the probe string. So
        // kinds 1, 6 and 9, along with the Any kinds, return the raw text. The class never becomes
        // the parse target; only the type does.
        return if (resultClass.isInstance("string")) json else api.parser.parseByType<Any?>(json, type)
    }
}

/** The name the auth requests use for the same parser (kinds 4 and 5). */
typealias NetResponseMapper = GpayResponseParser
