/*
 * Sets new image values on a cached card found by the payload's cardId, then republishes the cards
 * live data so that observers see the change.
 */
package ua.renlalix.ap24v6.flutterbridge.methods.methods

import ua.renlalix.p24core.cards.repositories.CardsServiceHolder

class UpdateImgForCard : BaseBackgroundFlutterMethod() {
    override fun execute(o: Any?, result: FlutterMethodResult) {
        val map = o as HashMap<*, *>
        val cardId = map["cardId"] as? String
        val img = map["img"] as? String
        val imgDef = map["imgDef"] as? String
        CardsServiceHolder.getCardsService().findCardById(cardId)?.apply {
            _img = img
            this.imgDef = imgDef
        }
        // Writing the current value back to itself re-dispatches it to observers, since the card
        // was changed in place rather than replaced.
        CardsServiceHolder.getCardsService().cardsLiveData.apply { value = value }
    }
}
