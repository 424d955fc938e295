/*
 * Dispatches PushTokenizeDataCommand's callbacks by method index. Branch 0 reacts to the
 * confirmation-flow result by polling provisioning status, and 3 publishes the resulting
 * PushTokenizeData. Branches 1, 2 and any other index hand a Throwable to dataSubject.b, and 2
 * also logs it. Branch 0 registers its two follow-up callbacks, 3 and 4, with pollStatus.
 */
package ua.renlalix.ap24v6.gpay

import io.reactivex.Notification
import ua.renlalix.ap24v6.network.ConfirmEventWithArgs
import ua.renlalix.core.logger.LoggerFactory
import ua.renlalix.core.utils.plusAssign
import ua.renlalix.p24core.cards.repositories.CardsRepository
import ua.renlalix.p24core.cards.repositories.CardsServiceHolder
import ua.renlalix.tapandpay.PushTokenizeData

class ProvisioningCallback(
    private val handler: PushTokenizeDataCommand,
    private val method: Int,
) : (Any?) -> Unit {

    @Suppress("UNCHECKED_CAST")
    override fun invoke(data: Any?) {
        when (method) {
            0 -> {
                // A missing argument bundle, REF, CARD_ID or matching card each ends the branch
                // silently, with nothing emitted.
                val args = (data as ConfirmEventWithArgs).arguments ?: return
                val reference = args.getString("REF") ?: return
                val cardScheme = args.getString("CARD_ID") ?: return
                val cardsRepository =
                    CardsServiceHolder.cardsService as CardsRepository
                val selectedCard = cardsRepository.findCardById(cardScheme) ?: return
                // 0L and 1 fill the slots that ProvisioningResponseHandler fills with 2000L and
                // attempt + 1, so polling starts here at attempt 1.
                val subscribe = handler.p24GooglePayDevice.pollStatus(
                    selectedCard,
                    reference,
                    ProvisioningCallback(handler, 3),
                    ProvisioningCallback(
                        handler,
                        4
                    ),
                    0L,
                    1
                )
                handler.disposables += subscribe
            }
            1 -> {
                handler.dataSubject.b(data as Throwable)
            }
            2 -> {
                LoggerFactory.instance.e(data as Throwable)
                handler.dataSubject.b(data)
            }
            3 -> {
                (handler.dataSubject.b as io.reactivex.subjects.PublishSubject<Notification<PushTokenizeData>>)
                    .onNext(Notification.createOnNext(data as PushTokenizeData))
            }
            else -> {
                handler.dataSubject.b(data as Throwable)
            }
        }
    }

}
