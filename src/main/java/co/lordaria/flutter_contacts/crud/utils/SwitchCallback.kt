package co.lordaria.flutter_contacts.crud.utils

import android.location.Location
import dynamic.components.elements.cards.Card
import ua.renlalix.ap24v6.flutterbridge.FlutterCardsBridge
import ua.renlalix.ap24v6.services.eds.BaseEdsViewModel
import ua.renlalix.ap24v6.services.eds.create_password.CreateEdsPasswordViewModel
import ua.renlalix.ap24v6.services.eds.create_password.EdsApproveRequestData
import ua.renlalix.ap24v6.services.ext_auth.ExtAppSession
import ua.renlalix.ap24v6.services.ext_auth.ExtAppViewModel
import ua.renlalix.ap24v6.services.train.models.TrainTicketsStationsBean
import ua.renlalix.ap24v6.services.train.start.TrainStartViewModel
import ua.renlalix.ap24v6.wallet.WalletViewModel
import ua.renlalix.core.network.errors.ErrorManagerBuilder
import ua.renlalix.p24core.cards.CardsScreenParams
import ua.renlalix.p24core.cards.CardsViewBinder

/**
 * Shared callback: [kind] selects which body runs, [delegate] is the wrapped callback.
 */
class SwitchCallback(kind: Int, delegate: (Any?) -> Any?) : (Any?) -> Any? {
    private val kind: Int
    private val delegate: (Any?) -> Any?
    override fun invoke(input: Any?): Any? {
        when (kind) {
            // Negates the delegate's result: anything other than exactly true, including null,
            // yields true.
            0 -> return delegate(input) != true
            // A null result from the delegate becomes an empty string, so this kind never returns
            // null.
            1 -> return (delegate(input) as String?) ?: ""
            2 -> {
                // Wraps the same delegate as kind 3, so configuring the listeners chains to kind 4
                // when a card is selected.
                run { (input as CardsViewBinder).configureListeners(SwitchCallback(3, delegate)); return Unit }
            }
            3 -> {
                run {
                    val params = input as CardsScreenParams
                    params.onCardSelected = SwitchCallback(4, delegate)
                    // Selection is routed to the delegate before the params are disabled.
                    params.enabled = false
                    return Unit
                }
            }
            4 -> {
                run {
                    val card = input as Card?
                    if (card != null) delegate(card)
                    return Unit
                }
            }
            5 -> return FlutterCardsBridge.onBackgroundEventError(
                delegate,
                input as Throwable
            )
            6 -> return BaseEdsViewModel.invokeApproveCallback(
                delegate,
                input as EdsApproveRequestData
            )
            7 -> return CreateEdsPasswordViewModel.invokeStatusCallback(input as String, delegate)
            8 -> return ExtAppViewModel.invokeSessionCallback(
                delegate,
                input as ExtAppSession
            )
            9 -> {
                run {
                    val location = input as Location?
                    if (location != null) delegate(location)
                    return Unit
                }
            }
            10 -> return TrainStartViewModel.onRoutesError(
                delegate,
                input as Throwable
            )
            11 -> return TrainStartViewModel.onStationsLoaded(
                delegate,
                input as TrainTicketsStationsBean
            )
            12 -> return WalletViewModel.onMoveErrorReplace(
                delegate,
                input as ErrorManagerBuilder
            )
        }
        // Every kind not matched above falls through to here. The input must then be a Throwable,
        // or the cast throws ClassCastException.
        return WalletViewModel.invokeOnError(delegate, input as Throwable)
    }

    init {
        this.kind = kind
        this.delegate = delegate
    }
}
