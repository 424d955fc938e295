/*
 * Drives the enable flow: it makes the card the default first, then sets the P2M flag on it. The
 * final Boolean is routed through openContactScreen. closeAfterAccept decides the destinations:
 * with it set, both the outcome and any error lead to the result screen. Without it, only a
 * successful enable moves on to contacts.
 */
package ua.renlalix.ap24v6.services.transfer.phone_transfer.enable_service

import ua.renlalix.ap24v6.services.transfer.P2p
import ua.renlalix.ap24v6.services.transfer.settings.PaymentSettings
import ua.renlalix.core.base.BaseViewModel
import ua.renlalix.core.navigation.SlideFromTopAnim
import ua.renlalix.core.navigation.navRouter2
import ua.renlalix.core.navigation.navigateTo
import ua.renlalix.p24core.cards.repositories.CardsServiceHolder

class EnableServiceViewModel(private val closeAfterAccept: Boolean): BaseViewModel() {

    private val enableServiceRepository = EnableServiceRepository()

    /**
     * With closeAfterAccept, the result screen gets isEnabled whether it is true or false.
     * Otherwise only true navigates, and false leaves the user on this screen.
     */
    private fun openContactScreen(isEnabled: Boolean) {
        if (closeAfterAccept) {
            navRouter2.navigateTo(PaymentSettings.result, EnableServiceResultFragment.InputModel(isEnabled))
            return
        }
        if (isEnabled) {
            navRouter2.navigateTo(P2p.contacts, anim = SlideFromTopAnim)
        }
    }

    /**
     * flatMap subscribes to enableRequest only after setDefaultCard completes, so a failure in the
     * first step skips the second. The errorManager replacement applies only to this request.
     */
    fun setDefaultAndEnableService(inputModel: EnableServiceFragment.InputModel, cardId: String) {
        val enableRequest = enableServiceRepository.setP2mFlag(cardId, true)
        // Any failure leads to the error result screen when the flow closes after accepting
        val manager = if (closeAfterAccept) {
            errorManager.replace {
                anyError {
                    this@EnableServiceViewModel.navRouter2.navigateTo(
                        PaymentSettings.result,
                        EnableServiceResultFragment.InputModel(false)
                    )
                }
            }
        } else {
            errorManager
        }
        val request = CardsServiceHolder.getCardsService().setDefaultCard(cardId)
            .toSingleDefault(true)
            .flatMap { enableRequest }
        // openContactScreen receives the Boolean from enableRequest; errors go to manager.
        startRequest(request, ::openContactScreen, manager)
    }
}
