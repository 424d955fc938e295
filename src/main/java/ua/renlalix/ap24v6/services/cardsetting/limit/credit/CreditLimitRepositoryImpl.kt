/*
 * Sends the credit-limit requests to one endpoint and turns the replies into RxJava Singles. Each
 * network method builds a map or request object, sends it, then maps the reply text through
 * StringToBeanMapper or CreditLimitResponseParser with a variant number. The action value in the
 * body tells the server which step is meant, so one URL serves info, check, approve, search and
 * order calls. buildWaitState, and submitInfo when there are no files, answer without any request.
 */
package ua.renlalix.ap24v6.services.cardsetting.limit.credit

import com.google.android.gms.internal.mlkit_common.n0
import com.google.android.gms.internal.mlkit_vision_common.W3
import com.google.android.gms.internal.mlkit_vision_text_common.j0
import com.google.gson.reflect.TypeToken
import io.reactivex.Single
import io.reactivex.SingleSource
import org.reactivestreams.Publisher
import ua.renlalix.ap24v6.services.cardsetting.limit.credit.info.model.Brand
import java.text.SimpleDateFormat
import java.util.Date
import java.util.concurrent.TimeUnit
import org.json.JSONObject
import ua.renlalix.ap24.R
import ua.renlalix.ap24v6.repositories.ForwardingFunction
import ua.renlalix.ap24v6.repositories.StringToBeanMapper
import ua.renlalix.ap24v6.services.cardsetting.limit.credit.info.model.AdditionalInfoOkpoResponse
import ua.renlalix.ap24v6.services.cardsetting.limit.credit.info.model.UploadFilesRequest
import ua.renlalix.ap24v6.services.cardsetting.limit.credit.model.CreditLimitBlockInfo
import ua.renlalix.ap24v6.services.cardsetting.limit.credit.model.CreditLimitResponse
import ua.renlalix.ap24v6.servicenavigation.ServiceNavigationAction2
import ua.renlalix.core.network.NetworkApi
import ua.renlalix.core.network.helpers.ParamsHolder
import ua.renlalix.p24core.utils.AppLanguageUtil

class CreditLimitRepositoryImpl : CreditLimitRepository {
    /**
     * Read once at construction: if the value is null, the repository cannot be created and throws
     * IllegalStateException at that point instead of on the first request.
     */
    val netApi: NetworkApi = j0.a
        ?: throw IllegalStateException("You must invoke Network.init(baserUrl) before first usage of netApi")
    override var cachedItems: ArrayList<Brand>? = null

    /** The reply to the last limit change sent. */
    var lastResponse: CreditLimitResponse? = null

    /**
     * The reply text is mapped with StringToBeanMapper variant 24 and then cast, so a reply of
     * another type fails the Single with ClassCastException.
     */
    override fun getCardInfo(cardId: String?): Single<CardInfo> {
        val url = API_URL
        // A null cardId does not stop the call; the cardId key is still sent.
        val cardIdResolved = cardId ?: ""

        val request = mapOf(
            KEY_CARD_ID to cardIdResolved,
            "action" to ACTION_INFO,
            "scheme" to "4"
        )
        val requestJson = if (request is JSONObject) request else JSONObject(netApi.parser.convertToJsonText(request))
        val type = object : TypeToken<CardInfo>() {}.type

        return n0.i(
            netApi,
            ParamsHolder(url, null, null, requestJson),
            null,
            type
        ).map(SingleMapFunction(0, StringToBeanMapper(netApi, type, 24))).map { it as CardInfo }
    }

    /**
     * Makes no request: the reply holds only a warning-type message with the wait title and
     * subtitle, and every other field keeps its constructor default.
     */
    override fun buildWaitState(): CreditLimitResponse {
        val context = W3.a()
        return CreditLimitResponse(
            messageObj = CreditLimitBlockInfo(
                type = "warning",
                title = context.getString(R.string.credit_limit_wait_title),
                text = context.getString(R.string.credit_limit_wait_subtitle)
            )
        )
    }

    override fun checkByRef(ref: String): Single<CreditLimitResponse> {
        val url = API_URL
        val actionCheck = ACTION_CHECK
        val request = mapOf(
            KEY_ACTION to actionCheck,
            KEY_SCHEME to "4",
            KEY_REF to ref
        )
        val requestJson = if (request is JSONObject) request else JSONObject(netApi.parser.convertToJsonText(request))
        val type = object : TypeToken<CreditLimitResponse>() {}.type

        return n0.i(
            netApi,
            ParamsHolder(url, null, null, requestJson),
            null,
            type
        ).map(SingleMapFunction(0, StringToBeanMapper(netApi, type, 22)))
            .flatMap { ForwardingFunction(CreditLimitRepositoryStep(this, 3), 11).apply(it) as SingleSource<*> }
            .retryWhen { ForwardingFunction(CreditLimitRepositoryStep(this, 0), 12).apply(it) as Publisher<*> }
            .timeout(30, TimeUnit.SECONDS)
            .map(CheckResultMapper(0))
    }

    override fun searchByOkpo(okpo: String, address: String): Single<AdditionalInfoOkpoResponse> {
        val language = AppLanguageUtil.Instance.getAppLanguage()
        // Only uk is rewritten, to ua; for example, en is sent unchanged.
        val lang = if (language == "uk") "ua" else language
        val type = object : TypeToken<AdditionalInfoOkpoResponse>() {}.type
        // Unlike the other calls, the search fields go into the third ParamsHolder slot as a plain
        // map, not as a JSONObject body.
        val params = ParamsHolder(
            API_URL,
            null,
            mapOf<String, Any>(
                KEY_ACTION to ACTION_SEARCH,
                "searchType" to "okpo",
                "searchValue" to okpo,
                "uadId" to address,
                "lang" to lang
            )
        )

        return n0.h(
            netApi,
            type,
            params,
            null,
            type
        ).map(SingleMapFunction(0, StringToBeanMapper(netApi, type, 27))).map { it as AdditionalInfoOkpoResponse }
    }

    override fun submitInfo(request: UploadFilesRequest): Single<*> {
        val submittedEstate = request.submittedEstate
        // abroad only has to be non-null, while each list must also be non-empty: if cars is an
        // empty list and every other field is null, this is false.
        val hasAtLeastOneFile = submittedEstate.abroad != null ||
                !submittedEstate.cars.isNullOrEmpty() ||
                !submittedEstate.employmentCertificate.isNullOrEmpty() ||
                !submittedEstate.wagesStatement.isNullOrEmpty() ||
                !submittedEstate.incomeDeclaration.isNullOrEmpty()

        // With no files, nothing is sent to the server. The ref is emitted directly.
        if (!hasAtLeastOneFile) {
            return Single.just(request.ref)
        }

        val url = API_URL
        val requestJson = JSONObject(netApi.parser.convertToJsonText(request))
        val type = object : TypeToken<String>() {}.type
        // Variant 0 keeps the raw reply text for ServiceNavigationAction2. The emitted value is
        // therefore the ref on the early path and that mapping's result here, which is why the
        // return type is Single<*>.
        return n0.i(
            netApi,
            ParamsHolder(url, null, null, requestJson),
            null,
            type
        ).map(SingleMapFunction(0, CreditLimitResponseParser(netApi, type, 0)))
            .map(ForwardingFunction(ServiceNavigationAction2(22), 13))
    }

    /**
     * Both consent flags go into the JSON body as booleans next to the ref.
     */
    override fun approveLimit(ref: String, isAdditionalInfoAgree: Boolean, isPrecalcLimitAgree: Boolean): Single<CreditLimitResponse> {
        val request = mapOf(
            KEY_ACTION to ACTION_APPROVE,
            KEY_SCHEME to "4",
            KEY_REF to ref,
            "additionalInfoAgree" to isAdditionalInfoAgree,
            "precalcLimitAgree" to isPrecalcLimitAgree
        )
        val requestJson = JSONObject(netApi.parser.convertToJsonText(request))
        val type = object : TypeToken<CreditLimitResponse>() {}.type
        return n0.i(
            netApi,
            ParamsHolder(API_URL, null, null, requestJson),
            null,
            type
        ).map(SingleMapFunction(0, StringToBeanMapper(netApi, type, 22))).map { it as CreditLimitResponse }
    }

    /**
     * The reply is parsed as CreditLimitResponse, but only its message text is emitted; a missing
     * messageObj or text gives an empty string, not an error.
     */
    override fun orderWithCall(cardType: String): Single<String> {
        val request = mapOf(
            KEY_ACTION to ACTION_ORDER,
            KEY_SCHEME to "4",
            "cardType" to cardType
        )
        val requestJson = JSONObject(netApi.parser.convertToJsonText(request))
        val type = object : TypeToken<CreditLimitResponse>() {}.type
        return n0.i(
            netApi,
            ParamsHolder(API_URL, null, null, requestJson),
            null,
            type
        ).map(SingleMapFunction(0, StringToBeanMapper(netApi, type, 22)))
            .map { (it as CreditLimitResponse).messageObj?.text.orEmpty() }
    }

    companion object {
        /**
         * Uses the default time zone and 24-hour time, with dots between the time fields too. A
         * new formatter is made on each call, so no SimpleDateFormat instance is shared between
         * threads.
         */
        @JvmStatic
        fun currentTimestamp(): String {
            val formatter = SimpleDateFormat("dd.MM.yyyy HH.mm.ss")
            return formatter.format(Date())
        }

        /**
         * Every request goes to this one path; the action constants below pick the operation.
         */
        private const val API_URL = "cardcreditlimit"
        private const val ACTION_CHECK = "check"
        private const val ACTION_APPROVE = "approve"
        private const val ACTION_INFO = "info"
        private const val ACTION_SEARCH = "search"
        private const val ACTION_ORDER = "orderWithCall"
        private const val KEY_ACTION = "action"
        private const val KEY_CARD_ID = "cardId"
        private const val KEY_REF = "ref"
        private const val KEY_SCHEME = "scheme"
    }
}
