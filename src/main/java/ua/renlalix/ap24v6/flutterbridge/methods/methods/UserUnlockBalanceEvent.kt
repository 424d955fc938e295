package ua.renlalix.ap24v6.flutterbridge.methods.methods

import ua.renlalix.ap24v6.flutterbridge.P24ActivityDelegate
import ua.renlalix.p24core.cards.repositories.CardsSyncBaseHolder

class UserUnlockBalanceEvent : BaseUiFlutterMethod() {
    override fun execute(
            operationId: String,
            o: Any?,
            result: FlutterMethodResult,
            activityDelegate: P24ActivityDelegate
    ) {
        // Anything other than a Boolean counts as false; the same flag is stored on the cards
        // state handler (its one settable state) and then pushed to the cards service.
        val redirect = o as? Boolean ?: false
        CardsSyncBaseHolder.getCardsSyncBase().run {
            restoreLauncher.setRefreshing(redirect)
            cardsServiceLazy.value.onNext(redirect)
        }
    }
}
