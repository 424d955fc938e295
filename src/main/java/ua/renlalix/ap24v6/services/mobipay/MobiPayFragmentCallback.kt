/*
 * Dispatches many of MobiPayFragment's callbacks through one function type, choosing the case by
 * the index fixed at construction. Each case casts its argument to the type it expects, so a wrong
 * type throws ClassCastException. It then acts on the fragment's binding, phone component or view
 * model. Indices 0 to 10 return Unit; any other index returns a Boolean that decides whether a
 * name input is accepted. Index 8 configures the cards block and wires MobiPayFragmentInitializer
 * 1 to 3 and this class with index 7 into it.
 */
package ua.renlalix.ap24v6.services.mobipay

import android.view.View
import dynamic.components.elements.cards.Card
import dynamic.components.elements.cards.FilterBean
import ua.renlalix.ap24v6.network.RetryHolder

import ua.renlalix.ap24.R
import ua.renlalix.core.utils.show
import ua.renlalix.p24core.cards.CardsBlockCallback
import ua.renlalix.p24core.cards.CardsConfiguration
import ua.renlalix.p24core.cards.CardsSetup
import ua.renlalix.p24core.cards.models.defaultCardTypes

class MobiPayFragmentCallback(private val fragment: MobiPayFragment, private val index: Int) :
    (Any?) -> Any? {
    override fun invoke(value: Any?): Any? = when (index) {
        0 -> {
            when (value as RetryHolder?) {
                null -> throw NoWhenBranchMatchedException()
                else -> fragment.phoneComponent.onContactBookClick()
            }
            Unit
        }
        1 -> {
            (value as Boolean).let {
                // True shows the progress dialog and false hides it.
                if (it) fragment.showProgressDialog()
                else fragment.hideProgressDialog()
            }
            Unit
        }
        2 -> {
            (value as Boolean).let {
                val enabled = it
                // The value means enabled, so it is inverted for setDisabled.
                fragment.binding?.nextButton?.setDisabled(!enabled)
            }
            Unit
        }
        3 -> {
            (value as Boolean).let {
                val disabled = it
                // While busy, the progress bar and click locker are shown, and the button, money
                // view, phone component and cards view all stop taking input.
                fragment.binding?.progressBar?.show(disabled)
                fragment.binding?.nextButton?.setDisabled(disabled)
                fragment.binding?.moneyView?.setDisabled(disabled)
                fragment.phoneComponent.setDisabled(disabled)
                fragment.binding?.cardsView?.setDisabled(disabled)
                fragment.binding?.clickLockerView?.show(disabled)
            }
            Unit
        }
        4 -> {
            (value as String?).let {
                // A null message is passed on unchanged to showError.
                fragment.phoneComponent.showError(it)
            }
            Unit
        }
        5 -> {
            // The money view's normal state is restored only when the amount is not restricted.
            if (!fragment.viewModel.isAmountRestricted)
                fragment.binding?.moneyView?.onNormalState()
            Unit
        }
        6 -> {
            (value as String).let {
                // The string itself is ignored; validation reruns on the phone component's current
                // state.
                fragment.viewModel.onPhoneValidationStatusChange(MobiPayFieldComponent.MoneyData(fragment.phoneComponent))
            }
            Unit
        }
        7 -> {
            // A null card sends a null id to checkCommissionInfo.
            fragment.viewModel.checkCommissionInfo((value as Card?)?.id)
            Unit
        }
        8 -> {
            (value as CardsSetup).apply {
                setContainerId(fragment, R.id.mainFrame)
                setConfiguration(CardsConfiguration().apply {
                    currencies = FilterBean(listOf("UAH", ""), true)
                    cardTypes = FilterBean(defaultCardTypes, false)
                    showLinkForCardRegistration = true
                })

                blockCallback = CardsBlockCallback().apply {
                    // The card filter accepts every card.
                    cardFilter = { true }
                    onInterceptBlock = MobiPayFragmentInitializer(fragment, 1)
                    onInterceptDeleteCard = MobiPayFragmentInitializer(fragment, 2)
                    onInterceptProcessResponse = MobiPayFragmentInitializer(fragment, 3)
                    externalCallback = MobiPayFragmentCallback(fragment, 7)
                    shouldShowBlock = true
                }
            }
            Unit
        }
        9 -> {
            fragment.viewModel.toDefaultState()
            Unit
        }
        10 -> {
            (value as Boolean).let {
                // Validation reruns only when the value is false.
                if (!it)
                    fragment.viewModel.onPhoneValidationStatusChange(MobiPayFieldComponent.MoneyData(fragment.phoneComponent))
            }
            Unit
        }
        else -> {
            (value as String).let { input ->
                if (!fragment.viewModel.needFioData) true
                else if (input.any {
                        // When needFioData is false, any text is accepted. Otherwise, a single
                        // character outside the Basic Latin block rejects the input.
                        Character.UnicodeBlock.of(it) !=
                                Character.UnicodeBlock.BASIC_LATIN
                    }) false
                else {
                    // At least two parts of two or more characters, split by the first divider
                    input.firstOrNull {
                        // The first whitespace character found is the divider. "Ivan Petrenko"
                        // splits into two parts of length at least two and passes. "Ivan P",
                        // "Ivan" (no whitespace) and "Ivan  Petrenko" (the double space leaves an
                        // empty part) all fail.
                        it.isWhitespace()
                    }?.let { divider ->
                        input.trim().split(divider).let { nameList ->
                            nameList.size >= 2 && nameList.all { name -> name.length >= 2 }
                        }
                    } ?: false
                }
            }
        }
    }
}

/** A disabled view takes no input. */
private fun View.setDisabled(disabled: Boolean) {
    isEnabled = !disabled
}
