/*
 * Runs the transfer fragment's click and validation actions, chosen by caseId. Case 0 submits the
 * form to the view model, picking source and destination fields by transfer type and the amount
 * component by whether the selected card can be debited. Case 1 clears contact data, case 2
 * reports whether the foreign-name field counts as valid, and case 3 toggles the pending exchange.
 * Case 4 clears the recipient name and checks number availability if contacts permission is
 * granted. Case 2 returns a Boolean and every other case returns Unit.
 */
package ua.renlalix.ap24v6.services.transfer

import android.Manifest
import com.google.android.gms.internal.mlkit_vision_common.X3
import ua.renlalix.ap24v6.databinding.P2pFragmentBinding
import ua.renlalix.core.navigation.AnalyticsProvider
import ua.renlalix.core.utils.getString
import ua.renlalix.core.utils.isVisible
import ua.renlalix.p24core.cards.ui.SimpleInputCardView

class P2pFragmentClickAction(
    val fragment: P2pFragment,
    val binding: P2pFragmentBinding,
    val caseId: Int,
) : () -> Any {
    /**
     * Takes its arguments in swapped order and fixes caseId at 4, the else branch.
     */
    constructor(binding: P2pFragmentBinding, fragment: P2pFragment) :
        this(fragment, binding, caseId = 4)

    override fun invoke(): Any {
        val b = fragment
        val c1 = binding
        when (caseId) {
            0 -> {
                val p2pType = b.inputModel?.transferType
                // Example: FROM_ENVELOPE pairs envelopeFrom with cardTo, TO_ENVELOPE pairs
                // cardFrom with envelopeTo, and null or any other type uses cardFrom and cardTo.
                val (from, to) = when (p2pType) {
                    P2pFragment.InputModel.TransferType.FROM_ENVELOPE -> c1.envelopeFrom to c1.cardTo
                    P2pFragment.InputModel.TransferType.TO_ENVELOPE -> c1.cardFrom to c1.envelopeTo
                    else -> c1.cardFrom to c1.cardTo
                }
                // Only cardFrom's selected card is checked; a card that can be debited supplies
                // the amount through CardMoneyComponent, and otherwise the fragment's moneyView is
                // used.
                val moneyComponent = c1.cardFrom.selectedCard.let { selectedCard ->
                    if (selectedCard?.canBeDebit() == true)
                        CardMoneyComponent(selectedCard)
                    else b.moneyView
                }
                val viewModel = b.viewModel
                viewModel.onButtonNextClicked(
                    TransferFormFields(
                        cardFrom = from,
                        cardTo = to,
                        nameRecipient = b.foreignFioValidatable,
                        amount = moneyComponent,
                        comment = if (c1.tilDestination.isVisible()) c1.edtDestination.getString() else "",
                        operationTypeName = b.inputModel?.pointType,
                    ),
                    amountCorrectionEnabled = false,
                )
            }

            1 -> {
                b.viewModel.toggleForeignFieldVisibility(false)

                c1.cardTo.contactInfo = null
                // Only a SimpleInputCardView is switched back to manual input; any other view, or
                // none, is left as it is.
                c1.cardTo.pagerAdapter.manualInputView?.let { manualInputView ->
                    if (manualInputView is SimpleInputCardView) {
                        manualInputView.showManualInput()
                    }
                }

                b.viewModel.setContactInfo(null)
            }

            2 -> {
                // The field is treated as valid when it isn't required or is still empty.
                return b.viewModel.nameBUARequiredLiveData.value == false ||
                    c1.edtFioForeignCard.text.isNullOrEmpty()
            }
            3 -> {
                run {
                    // The app bar collapses only on the first run of this case while firstResume
                    // is true.
                    if (b.firstResume) {
                        c1.appBar.setExpanded(false)
                        b.firstResume = false
                    }
                    // Flips the flag, then applies the new value to cardTo's toggle.
                    b.hasPendingExchange = !b.hasPendingExchange
                    run { c1.cardTo.setToggled(b.hasPendingExchange, false) }
                }
            }
            else -> {
                AnalyticsProvider.click("phB")
                val name = c1.cardTo.fioValue
                // The name is cleared only when one is present.
                if (name.isNullOrEmpty().not()) {
                    c1.cardTo.setFio("")
                }
                // Without READ_CONTACTS the availability check is skipped, and P2p.permission is
                // passed to go instead.
                if (b.pbPermissions.hasPermission(Manifest.permission.READ_CONTACTS))
                    b.viewModel
                        .checkFacepayP2pNumberAvailability()
                else
                    X3.b(b).go(P2p.permission)
            }
        }
        return Unit
    }
}
