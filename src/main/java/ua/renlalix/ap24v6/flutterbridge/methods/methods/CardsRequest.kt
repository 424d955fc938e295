/*
 * Asks the cards service to refresh its cards, then answers Flutter with -1 once the refresh
 * callback runs.
 */
package ua.renlalix.ap24v6.flutterbridge.methods.methods

import ua.renlalix.p24core.cards.repositories.CardsServiceHolder

class CardsRequest : BaseBackgroundFlutterMethod() {
    override fun execute(arguments: Any?, result: FlutterMethodResult) {
        CardsServiceHolder.getCardsService().refreshCards {
            result.success(-1)
        }
    }
}
