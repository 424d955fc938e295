/*
 * Flutter UI method that asks the shared cards service to refresh its cards, ignoring both the
 * payload and the refresh callback's outcome, and sending nothing back through result.
 */
package ua.renlalix.ap24v6.flutterbridge.methods.methods

import ua.renlalix.ap24v6.flutterbridge.P24ActivityDelegate
import ua.renlalix.p24core.cards.repositories.CardsServiceHolder

class UpdateCardsEvent : BaseUiFlutterMethod() {
    override fun execute(
            operationId: String,
            o: Any?,
            result: FlutterMethodResult,
            activityDelegate: P24ActivityDelegate
    ) {
        CardsServiceHolder.getCardsService().refreshCards { }
    }
}
