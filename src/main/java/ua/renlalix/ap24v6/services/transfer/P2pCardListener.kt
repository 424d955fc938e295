/*
 * Wires up and handles the cardTo picker of the transfer fragment, with one callback for each
 * caseId. Case 0 configures a CardsViewBinder and hands it a case 1 instance. Case 1 fills the
 * CardsScreenParams with further callbacks: case 2 for selection, case 3 for card actions and the
 * secondary constructor's case 4 for deletion. Case 2 updates the fragment's comment, template,
 * currency and foreign-name state for the chosen card. Case 3 posts a DispatchRunnable on the main
 * handler, and case 4 reruns checkRequest for cardTo.
 */
package ua.renlalix.ap24v6.services.transfer

import android.view.animation.AccelerateDecelerateInterpolator
import dynamic.components.elements.cards.Card
import dynamic.components.elements.edittext.DispatchRunnable
import ua.renlalix.ap24.R
import ua.renlalix.ap24v6.databinding.P2pFragmentBinding
import ua.renlalix.ap24v6.main.delegates.RetryActivityDelegate
import ua.renlalix.ap24v6.services.parking.subs.CaseInvoker
import ua.renlalix.ap24v6.services.templates.templates_header.TemplateHeaderFragment
import ua.renlalix.core.utils.isVisible
import ua.renlalix.core.utils.setListener
import ua.renlalix.core.utils.show
import ua.renlalix.p24core.cards.CardsScreenParams
import ua.renlalix.p24core.cards.CardsViewBinder
import ua.renlalix.p24core.cards.FilterConfig

class P2pCardListener(
    val fragment: P2pFragment,
    val binding: P2pFragmentBinding,
    val caseId: Int,
) : (Any?) -> Unit {
    /**
     * Takes its arguments in swapped order and fixes caseId at 4, the branch that casts its
     * argument to Boolean and calls checkRequest.
     */
    constructor(binding: P2pFragmentBinding, fragment: P2pFragment) : this(
        fragment,
        binding,
        caseId = 4,
    )

    override fun invoke(p1: Any?) {
        val b = fragment
        val c1 = binding
        when (caseId) {
            0 -> {
                val cardsViewBinder = p1 as CardsViewBinder
                cardsViewBinder.createDialogBuilder(b, R.id.mainFrame)
                // The filter is built from the fragment's cardFilterState as it is at
                // configuration time.
                cardsViewBinder.setFilterConfig(FilterConfig.create(b.cardFilterState, false))
                cardsViewBinder.configureListeners(P2pCardListener(b, c1, caseId = 1))
                Unit
            }

            1 -> {
                run {
                    val params = p1 as CardsScreenParams
                    params.onCardSelected = P2pCardListener(b, c1, caseId = 2)
                    // P2pCardSelectionListener sets enabled to true for the primaryCard picker,
                    // but these params are configured with enabled false.
                    params.enabled = false
                    params.onClose = P2pFragmentAction(b, 7)
                    params.onRetry = P2pFragmentAction(b, 9)
                    params.onCardAction = P2pCardListener(fragment = b, binding = c1, caseId = 3)
                    params.onCardDeleted = P2pCardListener(c1, b)
                    params.onAddCard = P2pFragmentAction(b, 10)
                    params.onCancel = CaseInvoker(c1, 14)
                    params.onBack = b.amountWatcher
                    // The delegate's three callbacks are set inside apply before it is assigned,
                    // so params never hold a partly configured delegate.
                    val retryActivityDelegate = RetryActivityDelegate().apply {
                        remoteLogger = P2pFragmentClickAction(c1, b)
                        retryLiveData = P2pFragmentCallback2(b, 1)
                        activityRef = P2pFragmentAction(b, 16)
                    }
                    params.delegate = retryActivityDelegate
                    params.transferState = P2pFragmentClickAction(
                        fragment = b,
                        binding = c1,
                        caseId = 3,
                    )
                    params.transfer = P2pFragmentAction(b, 11)
                }
            }

            2 -> {
                // Null means no card; null and a non-foreign card both lead to the foreign-name
                // field being faded out.
                val p = p1 as Card?
                b.viewModel.resetErrors()

                // All view work is skipped once the fragment has no view, so secondaryCard is not
                // stored in that case either.
                if (b.view != null) {
                    b.animateCommentVisibility(c1.cardTo.isFilled(), true)
                    // Picking a card by hand drops any chosen template: if a header fragment is
                    // attached under its class's simple name, its id is cleared and its list
                    // selection reset.
                    val templateHeader = b.childFragmentManager
                        .findFragmentByTag(TemplateHeaderFragment::class.java.simpleName) as? TemplateHeaderFragment
                    if (templateHeader != null) {
                        templateHeader.selectedTemplateId = null
                        templateHeader.adapter.clearSelection()
                    }
                    b.setupCurrencies(null)
                    run { b.checkCurrencyExchange() }
                    // Example: a foreign card gives alpha 1 and the field fades in; a null or
                    // domestic card gives 0 and it fades out.
                    val alphaValue: Float =
                        if (p?.isForeign() == true) 1f else 0f
                    b.binding?.let { fragmentBinding ->
                        val tilFioForeignCard = fragmentBinding.tilFioForeignCard
                        if (p?.isForeign() == true) {
                            // The fade-in starts only while the field is hidden, so reselecting a
                            // foreign card does not restart it; show() runs first so the alpha
                            // change can be seen.
                            if (tilFioForeignCard.isVisible()
                                    .not()
                            ) {
                                b.viewModel.toggleForeignFieldVisibility(true)
                                tilFioForeignCard.show()
                                tilFioForeignCard.animate()
                                    .alpha(alphaValue)
                                    .setInterpolator(AccelerateDecelerateInterpolator())
                                    .setDuration(230)
                                    .setListener(null)
                            }
                        } else {
                            // The fade-out starts only while the field is visible;
                            // P2pAnimationListener case 2 then hides the field through case 3 when
                            // the animation ends.
                            if (tilFioForeignCard.isVisible()) {
                                b.viewModel.toggleForeignFieldVisibility(false)
                                tilFioForeignCard.run {
                                    animate()
                                        .alpha(alphaValue)
                                        .setInterpolator(AccelerateDecelerateInterpolator())
                                        .setDuration(230)
                                        .setListener(P2pAnimationListener(fragmentBinding, caseId = 2))
                                }
                            }
                        }
                    }
                    // Stored after the calls above, so they all run while secondaryCard still
                    // holds the previous card.
                    b.secondaryCard = p
                    if (b.isCardChanging) {
                        val context = b.requireContext()
                        // With touch exploration on during a card change, P2pUpdateTask case 2
                        // runs 400 ms later through the view.
                        if (P2pFragment.isTouchExplorationActive(context)) {
                            b.requireView().postDelayed(P2pUpdateTask(b, 2), 400L)
                        }
                    }
                }
            }

            3 -> {
                // Posted to the main handler rather than run inline.
                b.mainHandler.post(
                    DispatchRunnable(24, b, c1),
                )
            }
            else -> {
                val p = p1 as Boolean
                val hasPhone =
                    !c1.cardTo.data?.phoneNumber.isNullOrEmpty()
                b.checkRequest(c1.cardTo, p, if (hasPhone) "phoneB" else "cardB")
            }
        }
    }
}
