/*
 * Supplies push-tokenize data for adding a card to Google Pay, published through dataObservable as
 * Notification<PushTokenizeData>. start checks its inputs, then asks the device to confirm the
 * card. A success goes to LambdaDispatcher with the selected card, and an error goes to
 * ProvisioningCallback 2. Confirmation-flow results reach ProvisioningCallback 0, which polls
 * status, or 1, which forwards the error, both wrapped in ConfirmResultHandler.
 */
package ua.renlalix.ap24v6.gpay

import com.google.android.gms.measurement.internal.G0
import io.reactivex.Notification
import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable
import unnamed.AuthViewModel
import unnamed.ConfirmFlowFactory
import unnamed.LambdaDispatcher
import ua.renlalix.ap24v6.services.cardsetting.limit.credit.ConfirmResultHandler
import ua.renlalix.core.utils.plusAssign
import ua.renlalix.p24core.auth.LauncherProvider
import ua.renlalix.p24core.cards.repositories.CardsRepository
import ua.renlalix.p24core.cards.repositories.CardsServiceHolder
import ua.renlalix.tapandpay.Device
import ua.renlalix.tapandpay.PushTokenizeData
import ua.renlalix.ap24v6.flutterbridge.methods.methods.IndexedConsumer

class PushTokenizeDataCommand(
    val p24GooglePayDevice: GooglePayDevice,
) : LauncherProvider, Device.GetPushTokenizeDataCommand {

    val disposables = CompositeDisposable()
    /**
     * These callbacks hold this before dataSubject below is initialised, so they must not run
     * during construction.
     */
    val activityLauncher: AuthViewModel =
        ConfirmFlowFactory(
            1,
            ConfirmResultHandler(2, ProvisioningCallback(this, 0), ProvisioningCallback(this, 1))
        ).createRetryRequest()
    val dataSubject = G0(13)

    @Suppress("UNCHECKED_CAST")
    override fun dataObservable(): Observable<Notification<PushTokenizeData>> =
        dataSubject.b as io.reactivex.subjects.PublishSubject<Notification<PushTokenizeData>>

    override fun getActivityResultLaunchers(): List<AuthViewModel> = listOf(activityLauncher)

    override fun start(
        cardScheme: String?,
        deviceId: String?,
        walletId: String?,
        tokenUniqueReference: String?,
    ) {
        val cardsRepository = CardsServiceHolder.cardsService as CardsRepository
        val selectedCard = cardsRepository.findCardById(cardScheme)
        // Any missing input sends one error to dataSubject.b and starts no request. The card is
        // looked up by the cardScheme value, as ProvisioningCallback does with CARD_ID.
        if (cardScheme == null || selectedCard == null || deviceId == null || walletId == null) {
            val error = Exception("No card or no deviceId or no walletId")
            dataSubject.b(error)
        } else {
            val subscribe = p24GooglePayDevice.confirmCard(selectedCard.id, deviceId, walletId, tokenUniqueReference)
                .subscribe(
                    IndexedConsumer(LambdaDispatcher(18, this, selectedCard), 15),
                    IndexedConsumer(ProvisioningCallback(this, 2), 16)
                )
            disposables += subscribe

        }
    }

}
