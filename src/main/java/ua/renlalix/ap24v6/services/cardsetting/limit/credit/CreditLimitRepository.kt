package ua.renlalix.ap24v6.services.cardsetting.limit.credit

import io.reactivex.Single
import ua.renlalix.ap24v6.services.cardsetting.limit.credit.info.model.AdditionalInfoOkpoResponse
import ua.renlalix.ap24v6.services.cardsetting.limit.credit.info.model.Brand
import ua.renlalix.ap24v6.services.cardsetting.limit.credit.info.model.Model
import ua.renlalix.ap24v6.services.cardsetting.limit.credit.info.model.UploadFilesRequest
import ua.renlalix.ap24v6.services.cardsetting.limit.credit.model.CreditLimitResponse

/**
 * Requests of the credit-limit service.
 */
interface CreditLimitRepository : CreditLimitMarker {
    fun getCardInfo(cardId: String?): Single<CardInfo>

    fun buildWaitState(): CreditLimitResponse

    fun checkByRef(ref: String): Single<CreditLimitResponse>

    fun searchByOkpo(okpo: String, address: String): Single<AdditionalInfoOkpoResponse>

    fun submitInfo(request: UploadFilesRequest): Single<*>

    /** Agrees, or not, to the offered limit and to giving additional info for the request ref. */
    fun approveLimit(ref: String, isAdditionalInfoAgree: Boolean, isPrecalcLimitAgree: Boolean): Single<CreditLimitResponse>

    /**
     * Orders the card cardType ("gold" or "universal") with a call from the bank; gives the
     * message of the reply for the client.
     */
    fun orderWithCall(cardType: String): Single<String>

    /** The car brands, with their models, that the last additional-info response brought. */
    val cachedItems: List<Brand>?

    /**
     * The models of the brand brandId, for the request ref, taken from the brands the
     * additional-info response brought; an unknown brand gives an empty list.
     */
    fun getModels(brandId: String?, ref: String): Single<List<Model>> =
        Single.just(cachedItems?.firstOrNull { it.id == brandId }?.models ?: emptyList())

    /** The same agreement, named from the additional-info side. */
    fun openAdditionalInfo(ref: String, additionalInfoAgree: Boolean, precalcLimitAgree: Boolean): Single<CreditLimitResponse> =
        approveLimit(ref, additionalInfoAgree, precalcLimitAgree)
}

/** The result screen names the repository CreditLimitApi. */
typealias CreditLimitApi = CreditLimitRepository
