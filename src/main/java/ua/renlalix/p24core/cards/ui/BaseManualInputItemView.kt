/*
 * Base for a view where a card is typed by hand. Subclasses own the fields, binding, enabling and
 * reading of the typed card, and supply the validator that shows number errors. This class adds a
 * shared number check and a focus helper.
 */
package ua.renlalix.p24core.cards.ui

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout

import com.google.android.material.textfield.TextInputLayout

import ua.renlalix.core.utils.leftOnlyDigits
import ua.renlalix.p24core.cards.CardsViewCallback
import ua.renlalix.p24core.cards.CardsViewUpdater
import ua.renlalix.p24core.cards.utils.CardInputController
import ua.renlalix.p24core.cards.utils.CardUtils

abstract class BaseManualInputItemView
@JvmOverloads constructor(context: Context, attr: AttributeSet?) : FrameLayout(context, attr) {

    companion object {
        val INITIAL_STATE = 0
        /** Focuses [layout] now and again once its layout has been laid out. */
        @JvmStatic
        fun focusOn(layout: TextInputLayout) = layout.requestFocusOnLayout()

        @JvmStatic
        fun TextInputLayout.requestFocusOnLayout() {
            requestFocus()
            post {
                requestFocusFromTouch()
            }
        }
    }

    open var fioShowed = false

    open var dynamicValidationEnabled: Boolean = true

    abstract fun isInputValid(): Boolean

    abstract fun clearInput()

    abstract fun bindState(
            showCardFIO: Boolean,
            showFIOField: Boolean,
            mode: CardSize,
            fioMode: CardsViewUpdater,
            handler: CardsViewCallback
    )

    abstract fun setCardNumber(number: String)
    abstract fun setFio(fio: String)
    abstract fun isFioShown(): Boolean?
    abstract fun setCardType(newMode: CardsViewUpdater)
    abstract fun getCard(): CardInfo2?
    open fun isValidCardNumber(cardNumber: String): Boolean {
        // Only a number with exactly 16 digits calls the validator, so a half-typed number returns
        // false without showing an error. Sixteen digits that fail the Luhn check do show one.
        val cardNumberClean = cardNumber.leftOnlyDigits()
        val validPANLength = cardNumberClean.length == 16
        val luhnAlgHit = CardUtils.isLuhnValid(cardNumberClean)
        val valid = validPANLength && luhnAlgHit
        val shouldValidate = validPANLength
        if (shouldValidate && !valid) {
            getNumberValidator().validate()
        }
        return valid
    }
    abstract fun setInputEnabled(enabled: Boolean)

    // A no-op until a subclass or owner sets it.
    var requestFocusEnabledOnValidation: () -> Unit = {}

    abstract fun getNumberValidator(): CardInputController

    abstract fun setImeActionFromLastFieldListener(listener: () -> Unit)
}
