/*
 * Picks the card for the credit limit flow and starts its next step. onCardsLoaded keeps only UAH
 * KUN or GAME cards that are not third-person contracts and groups them by contract. Depending on
 * the size of the list built from those groups, it shows a choice screen, requests a virtual card
 * check or calls proceedWithCard. proceedWithCard fixes the card id in the shared deeplinkData,
 * stops on blocked cards and requests the card's limit info through the DI-provided API. Replies
 * go to CreditLimitNavigationAction, which reads deeplinkData again, so the card id set here is
 * the one it navigates with.
 */
package ua.renlalix.ap24v6.services.cardsetting

import com.google.android.gms.internal.mlkit_vision_common.D4
import ua.renlalix.ap24.R
import ua.renlalix.ap24v6.MainViewModel
import ua.renlalix.ap24v6.main.ServicesActivity
import ua.renlalix.ap24v6.repositories.VirtualCardRepository
import ua.renlalix.ap24v6.services.cardsetting.limit.credit.CreditLimitForMoreCards
import ua.renlalix.ap24v6.services.cardsetting.limit.credit.CreditLimitMarker
import ua.renlalix.ap24v6.services.cardsetting.limit.credit.CreditLimitNav
import ua.renlalix.ap24v6.services.cardsetting.limit.credit.CreditLimitRepository
import ua.renlalix.core.DI
import ua.renlalix.core.TypeHolder
import ua.renlalix.core.dependencyError
import ua.renlalix.core.navigation.Config
import ua.renlalix.core.navigation.SlideHorizontalAnim
import ua.renlalix.core.navigation.navigateDefaults
import ua.renlalix.core.network.errors.Message
import ua.renlalix.core.utils.orZero
import ua.renlalix.p24core.cards.models.CardModel

class CreditLimitController(
    val viewModel: MainViewModel,
    val deeplinkData: CreditLimitDeeplinkData,
    val activity: ServicesActivity
) {

    /**
     * The providing module is looked up when the controller is built, so a missing
     * CreditLimitMarker binding throws dependencyError at that point; the instance itself is
     * fetched from the module only on the first read of value.
     */
    val apiHolder: Lazy<CreditLimitMarker> = run {
        // Find the DI module that provides the credit limit API
        val holder = TypeHolder(CreditLimitMarker::class, null)
        val module = DI.modules.firstOrNull { it.contains(holder) }
            ?: throw dependencyError(CreditLimitMarker::class.java)
        lazy { module.get(holder) as CreditLimitMarker }
    }

    private val repository = VirtualCardRepository()

    fun onCardsLoaded(cards: List<CardModel>) {
        // A card passes only if its product is KUN or GAME, its currency is UAH and it is not a
        // third-person contract; for example, a KUN card in USD is dropped.
        val supportedProducts = listOf("KUN", "GAME")
        val list = cards.filter { card ->
            card.product in supportedProducts &&
                    card.currency == "UAH" &&
                    !card.isThirdPersonContract
        }


        // Cards that share a contract form one group, and the groups are then sorted with e(24).
        val grouped = list.groupBy { it.contract }.values
            .sortedWith(androidx.compose.ui.text.e(24))

        val toList = D4.a(grouped.map { D4.a(it) })


        // Branch order matters: more than one entry with no card id in the deep link opens the
        // more_cards choice screen, while more than one entry with a card id falls through to else
        // and proceeds; both proceed paths pass the full, unfiltered card list.
        when {
            toList.size == 1 -> proceedWithCard(cards)
            toList.size > 1 && deeplinkData.getCardId().isNullOrEmpty() -> activity.navRouter2.apply {
                navigateDefaults(
                    key = CreditLimitNav.more_cards, data = CreditLimitForMoreCards(toList),
                    config = Config(addToBackStack = false),
                    anim = SlideHorizontalAnim.SLIDE
                )
            }

            // With no eligible card, a virtual card check is requested, progress is hidden when
            // the request ends either way, and the answer goes to navigation action 0.
            toList.isEmpty() -> {
                viewModel.startRequest(
                    repository.openVirtualCard()
                        .doFinally { viewModel.progressData.postValue(false) },
                    CreditLimitNavigationAction(this, 0)
                )
            }

            else -> proceedWithCard(cards)
        }

    }

    private fun proceedWithCard(list: List<CardModel>) {
        deeplinkData.apply {
            // An amount given without a card id is reported as card not found, and nothing is
            // requested; this check runs before any default card could be chosen, and return@apply
            // ends all of the method's work.
            val isNullCardId = hasAmountWithoutCard()
            val isDefaultCard = getCardId() == null
            val isInvalidCard = list.firstOrNull { it.id == getCardId() } == null

            when {
                isNullCardId -> {
                    viewModel.errorData.postValue(Message.Res(R.string.credit_limit_card_not_found))
                    return@apply
                }

                // With no card id, or one not in the list, a KUN UAH card is chosen. That is the
                // only one, or else the first with a higher limit than the first card, otherwise
                // the first. E.g. limits 100, 50, 200 pick 200. With no KUN card, the first
                // eligible GAME card is chosen.
                isDefaultCard || isInvalidCard -> {
                    setCardId(
                        list
                            .filter { it.product == "KUN" && it.currency == "UAH" && !it.isThirdPersonContract }
                            .let { kunCards ->
                                when {
                                    kunCards.isEmpty() -> list.firstOrNull {
                                        it.product == "GAME" && it.currency == "UAH" && !it.isThirdPersonContract
                                    }?.id
                                    kunCards.size == 1 -> kunCards[0].id
                                    else -> kunCards.firstOrNull { it.limit.orZero() > kunCards[0].limit.orZero() }?.id
                                        ?: kunCards[0].id
                                }
                            })

                }

            }

            // The lookup runs again because setCardId may have changed the id; a card absent from
            // the list is not checked for blocking.
            val firstOrNull = list.firstOrNull { it.id == getCardId() }
            if (firstOrNull?.isBlocked() == true) {
                viewModel.errorData.postValue(Message.Res(R.string.card_is_blocked_or_expired))
                return@apply
            }

            // The answer is read as CreditLimitInfo by action 1, which opens the limit screen with
            // the card id and amount held in deeplinkData.
            viewModel.startRequest(
                (apiHolder.value as CreditLimitRepository).getCardInfo(getCardId())
                    .doFinally { viewModel.progressData.postValue(false) },
                CreditLimitNavigationAction(this@CreditLimitController, 1)
            )
        }
    }

}
