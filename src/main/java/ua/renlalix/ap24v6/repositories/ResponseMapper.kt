/*
 * Turns a raw response body into the value a request expects, with caseIndex choosing a branch in
 * invoke. Every branch follows one pattern: it tests whether a fixed class accepts the literal
 * "string", returns the body unchanged if so, and otherwise hands it to api.parser.parseByType
 * with the type given at construction. The tested class only decides between raw and parsed
 * output, and the parsed result's type comes from the type field. Any index above 28 or below 0
 * falls into the last branch.
 */
package ua.renlalix.ap24v6.repositories

import java.lang.reflect.Type
import ua.renlalix.ap24v6.currencyexchange.main.UserPreferencesBean
import ua.renlalix.ap24v6.services.cardsetting.limit.credit.info.model.AdditionalInfoAddressResponse
import ua.renlalix.ap24v6.services.cardsetting.limit.credit.info.model.AdditionalInfoOkpoResponse
import ua.renlalix.ap24v6.services.cardsetting.limit.credit.info.model.AdditionalInfoResponse
import ua.renlalix.ap24v6.services.cardsetting.limit.credit.model.CreditLimitInfo
import ua.renlalix.ap24v6.services.cardsetting.limit.credit.model.CreditLimitResponse
import ua.renlalix.ap24v6.services.statements.model.CardModelSettings
import ua.renlalix.ap24v6.services.train.archive.TrainTicketsArchivePackBean
import ua.renlalix.ap24v6.services.train.archive_detailed.TrainTicketsArchiveGpayWalletBean
import ua.renlalix.ap24v6.services.train.archive_detailed.TrainTicketsArchiveRefundTicketBean
import ua.renlalix.ap24v6.services.train.models.TrainTicketsExtendedRouteSearchBean
import ua.renlalix.ap24v6.services.train.models.TrainTicketsPassengerUserInfoBean
import ua.renlalix.ap24v6.services.train.models.TrainTicketsPayBean
import ua.renlalix.ap24v6.services.train.models.TrainTicketsRouteSearchBean
import ua.renlalix.ap24v6.services.train.models.TrainTicketsRoutesBean
import ua.renlalix.ap24v6.services.train.models.TrainTicketsStationsBean
import ua.renlalix.ap24v6.services.trainseatchoose.models.TrainInfoBean
import ua.renlalix.ap24v6.services.virtualcard.models.VirtualCardCheckResponse
import ua.renlalix.core.network.NetworkApi

/**
 * One instance serves one kind of request: caseIndex fixes the branch, and type must describe the
 * body's shape, because the branches that parse ignore the class they test.
 */
class ResponseMapper(
    val api: NetworkApi,
    val type: Type,
    val caseIndex: Int
) : (String) -> Any? {

    // The raw body is returned unparsed only when the target type accepts a String.
    override fun invoke(response: String): Any? {
        // The test looks at the literal "string" and never at response, so each branch's outcome
        // is fixed by its class. String is final, so only String and its supertypes, such as Any,
        // accept it.
        when (caseIndex) {
            0 -> {
                return if (TrainTicketsPassengerUserInfoBean::class.java.isInstance("string"))
                    // parseByType receives the type field rather than the class tested above, so
                    // the parsed object's class is whatever the creator passed, and nothing here
                    // checks that the two agree.
                    response else api.parser.parseByType<Any?>(response, type)
            }

            1 -> {
                // As in branch 0, a bean class here accepts the literal only if it is String or a
                // supertype of it; otherwise the body is parsed.
                return if (TrainTicketsArchivePackBean::class.java.isInstance("string"))
                    response else api.parser.parseByType<Any?>(response, type)
            }

            2 -> {
                return if (TrainTicketsStationsBean::class.java.isInstance("string"))
                    response else api.parser.parseByType<Any?>(response, type)
            }

            3 -> {
                return if (TrainTicketsArchiveGpayWalletBean::class.java.isInstance("string"))
                    response else api.parser.parseByType<Any?>(response, type)
            }

            4 -> {
                return if (TrainTicketsPayBean::class.java.isInstance("string"))
                    response else api.parser.parseByType<Any?>(response, type)
            }

            5 -> {
                // String accepts the literal, so this branch always returns the body as it is and
                // never calls the parser.
                return if (String::class.java.isInstance("string"))
                    response else api.parser.parseByType<Any?>(response, type)
            }

            6 -> {
                return if (TrainTicketsArchiveRefundTicketBean::class.java.isInstance("string"))
                    response else api.parser.parseByType<Any?>(response, type)
            }

            7 -> {
                // Tests the same class as branch 2, so branches 2 and 7 give the same result for
                // the same body and type.
                return if (TrainTicketsStationsBean::class.java.isInstance("string"))
                    response else api.parser.parseByType<Any?>(response, type)
            }

            8 -> {
                return if (TrainTicketsRouteSearchBean::class.java.isInstance("string"))
                    response else api.parser.parseByType<Any?>(response, type)
            }

            9 -> {
                return if (TrainTicketsExtendedRouteSearchBean::class.java.isInstance("string"))
                    response else api.parser.parseByType<Any?>(response, type)
            }

            10 -> {
                return if (TrainInfoBean::class.java.isInstance("string"))
                    response else api.parser.parseByType<Any?>(response, type)
            }

            11 -> {
                // Branches 10 and 11 test the same class and so behave alike.
                return if (TrainInfoBean::class.java.isInstance("string"))
                    response else api.parser.parseByType<Any?>(response, type)
            }

            12 -> {
                return if (TrainTicketsRoutesBean::class.java.isInstance("string"))
                    response else api.parser.parseByType<Any?>(response, type)
            }

            13 -> {
                // At runtime Kotlin's Map is java.util.Map, which String does not implement, so
                // this branch always parses.
                return if (Map::class.java.isInstance("string"))
                    response else api.parser.parseByType<Any?>(response, type)
            }

            14 -> {
                // At runtime Any is java.lang.Object, so the literal always passes and the body is
                // always returned raw.
                return if (Any::class.java.isInstance("string"))
                    response else api.parser.parseByType<Any?>(response, type)
            }

            15 -> {
                return if (UserPreferencesBean::class.java.isInstance("string"))
                    response else api.parser.parseByType<Any?>(response, type)
            }

            16 -> {
                return if (VirtualCardCheckResponse::class.java.isInstance("string"))
                    response else api.parser.parseByType<Any?>(response, type)
            }

            17 -> {
                return if (CardModelSettings::class.java.isInstance("string"))
                    response else api.parser.parseByType<Any?>(response, type)
            }

            18 -> {
                // Branches 18, 19, 21, 22, 23 and 28 and the else branch all test
                // CreditLimitResponse, so they differ only in caseIndex.
                return if (CreditLimitResponse::class.java.isInstance("string"))
                    response else api.parser.parseByType<Any?>(response, type)
            }

            19 -> {
                return if (CreditLimitResponse::class.java.isInstance("string"))
                    response else api.parser.parseByType<Any?>(response, type)
            }

            20 -> {
                // Uses the same Map test as branch 13, so this branch also always parses.
                return if (Map::class.java.isInstance("string"))
                    response else api.parser.parseByType<Any?>(response, type)
            }

            21 -> {
                return if (CreditLimitResponse::class.java.isInstance("string"))
                    response else api.parser.parseByType<Any?>(response, type)
            }

            22 -> {
                return if (CreditLimitResponse::class.java.isInstance("string"))
                    response else api.parser.parseByType<Any?>(response, type)
            }

            23 -> {
                return if (CreditLimitResponse::class.java.isInstance("string"))
                    response else api.parser.parseByType<Any?>(response, type)
            }

            24 -> {
                return if (CreditLimitInfo::class.java.isInstance("string"))
                    response else api.parser.parseByType<Any?>(response, type)
            }

            25 -> {
                return if (AdditionalInfoResponse::class.java.isInstance("string"))
                    response else api.parser.parseByType<Any?>(response, type)
            }

            26 -> {
                return if (AdditionalInfoAddressResponse::class.java.isInstance("string"))
                    response else api.parser.parseByType<Any?>(response, type)
            }

            27 -> {
                return if (AdditionalInfoOkpoResponse::class.java.isInstance("string"))
                    response else api.parser.parseByType<Any?>(response, type)
            }

            28 -> {
                return if (CreditLimitResponse::class.java.isInstance("string"))
                    response else api.parser.parseByType<Any?>(response, type)
            }

            else -> {
                // Any caseIndex not listed above, negative ones included, lands here and is
                // handled as the CreditLimitResponse branches are.
                return if (CreditLimitResponse::class.java.isInstance("string"))
                    response else api.parser.parseByType<Any?>(response, type)
            }
        }
    }
}
