package ua.renlalix.ap24v6.ua.privatbank.ap24v6.services.cardsetting.limit.credit

import io.reactivex.Single
import ua.renlalix.ap24v6.services.cardsetting.limit.credit.CreditLimitRepositoryImpl

/**
 * The credit-limit requests as the statements screen asks them: the credit-limit info of a card is
 * its card info of the credit-limit service.
 */
interface CreditLimitRepository : ua.renlalix.ap24v6.services.cardsetting.limit.credit.CreditLimitRepository {
    fun getCreditLimitInfo(cardId: String?): Single<*> = getCardInfo(cardId)
}

/** The credit-limit service reached over the network. */
class CreditLimitRemoteRepository(
    private val remote: ua.renlalix.ap24v6.services.cardsetting.limit.credit.CreditLimitRepository = CreditLimitRepositoryImpl()
) : CreditLimitRepository, ua.renlalix.ap24v6.services.cardsetting.limit.credit.CreditLimitRepository by remote
