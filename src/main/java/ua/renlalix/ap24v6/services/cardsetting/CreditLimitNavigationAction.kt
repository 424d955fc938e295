/*
 * Callback object that turns a finished credit limit request into the next step, with actionType
 * choosing how value is read. Type 0 takes a virtual card check answer and opens the no_cards
 * screen. Type 1 takes limit info and opens the limit home screen. Any other type treats value as
 * a card list and sends it back to the controller's onCardsLoaded.
 */
package ua.renlalix.ap24v6.services.cardsetting

import ua.renlalix.ap24v6.services.cardsetting.limit.credit.CreditLimitInputModel
import ua.renlalix.ap24v6.services.cardsetting.limit.credit.CreditLimitNav
import ua.renlalix.ap24v6.services.cardsetting.limit.credit.CreditLimitWithoutCards
import ua.renlalix.ap24v6.services.cardsetting.limit.credit.model.CreditLimitInfo
import ua.renlalix.ap24v6.services.virtualcard.models.VirtualCardCheckResponse
import ua.renlalix.core.navigation.Config
import ua.renlalix.core.navigation.SlideHorizontalAnim
import ua.renlalix.core.navigation.navigateDefaults
import ua.renlalix.p24core.cards.models.CardModel

class CreditLimitNavigationAction(private val owner: CreditLimitController, private val actionType: Int) : (Any?) -> Unit {
    override fun invoke(value: Any?) {
        when (actionType) {
            0 -> {
                val response = value as VirtualCardCheckResponse
                owner.activity.navRouter2.apply {
                    navigateDefaults(
                        key = CreditLimitNav.no_cards,
                        data = CreditLimitWithoutCards(response),
                        config = Config(addToBackStack = false)
                    )
                }
            }
            1 -> {
                val info = value as CreditLimitInfo
                val controller = owner
                controller.activity.navRouter2.apply {
                    // The card id and amount are read from the controller's deeplinkData at call
                    // time, so they reflect the card chosen in proceedWithCard; the card id is
                    // asserted non-null.
                    navigateDefaults(
                        key = CreditLimitNav.home,
                        data = CreditLimitInputModel(
                            controller.deeplinkData.getCardId()!!,
                            info,
                            controller.deeplinkData.getAmount()
                        ),
                        config = Config(addToBackStack = false),
                        anim = SlideHorizontalAnim.SLIDE
                    )
                }
            }
            else -> {
                // startCreditLimit uses type 2 for this path, feeding the first refreshed card
                // list to the controller.
                SettingsCardViewModel.forwardCards(
                    owner, value as List<CardModel>
                )
            }
        }
    }
}
