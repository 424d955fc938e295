/*
 * Collects a card number, expiry date, CVV and an optional Latin name, checks each field as it is
 * typed, and moves focus forward as each field becomes valid. Each field has a CardInputController
 * built in init with its check function. Two of those functions also move focus: a valid number
 * jumps to the expiry field, and a valid expiry jumps to the CVV field. bindState animates the
 * name row in or out and calls showFio, which sets fioShowed2 and chooses which field's editor
 * action runs imeActionListener. The name is part of isInputValid and isFioShown only while
 * fioShowed2 is true.
 */
package ua.renlalix.p24core.cards.ui

import android.animation.ValueAnimator
import android.content.Context
import android.widget.TextView
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.animation.AccelerateDecelerateInterpolator
import androidx.core.view.ViewCompat
import androidx.core.view.updateLayoutParams
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Date
import ua.renlalix.ap24.R
import ua.renlalix.ap24v6.services.cardsetting.limit.credit.CreditLimitViewProvider
import ua.renlalix.core.logger.LoggerFactory
import ua.renlalix.core.utils.addListener
import ua.renlalix.core.utils.countedMeasuredHeight
import ua.renlalix.core.utils.leftOnlyDigits
import ua.renlalix.core.utils.onClick
import ua.renlalix.core.utils.onTextChange
import ua.renlalix.core.utils.orZero
import ua.renlalix.core.utils.show
import ua.renlalix.core.utils.string
import ua.renlalix.p24core.cards.CardsViewCallback
import ua.renlalix.p24core.cards.CardsViewUpdater
import ua.renlalix.p24core.cards.utils.CardInputController
import ua.renlalix.p24core.databinding.ViewManualInputCardBinding

class ManualInputCardItemView
constructor (context: Context, attrs: AttributeSet?) : BaseManualInputItemView(context, attrs), CardInputListener {

    companion object {
        /**
         * isInputValid uses this to pick the first field to focus, in the fixed order number,
         * expiry, CVV, name.
         */
        fun isFieldInvalid(validator: CardInputController) = !validator.isValid || validator.hasNoError
    }

    // Check function of expDateValidator. The text needs four digits and a month from 1 to 12. It
    // then passes if its month is not before the current month, or if its year is 38 or above. For
    // example, "13 / 30" fails on the month, while "05 / 45" passes on the year rule alone.
    private fun validateExpDate(s: String): Boolean {
        // Rejects partial input such as "07 / 2" before anything is parsed.
        if (s.leftOnlyDigits().length != 4) return false

        // "07 / 29" splits into 7 and 29; a part that is not a number becomes null, which fails
        // the month range check.
        val (expMonth, expYear) = s.split(" / ").map { it.toIntOrNull() }

        return (expMonth in 1..12) &&
                run {
                    val pDate = try {
                        // "07 / 29" parses to the first day of July 2029. That date is then
                        // compared with currentDate, the first day of the current month.
                        dateFormat.parse(s)
                    } catch (e: ParseException) {
                        // A parse failure is logged and counts as no date, so only the year rule
                        // can still accept the input.
                        LoggerFactory.getInstance().e(e)
                        null
                    }

                    // Using "not before" rather than "after" lets the current month itself pass.
                    val isExpDateCorrect = pDate != null && !pDate.before(currentDate)

                    // Two-digit years from 38 on are accepted regardless of the parsed date
                    val isExpYearCorrect = expYear.orZero() >= 38

                    isExpDateCorrect || isExpYearCorrect
                }
                    .also { isDateValid ->
                        if (isDateValid && !cvvValidator.isValidAndFilled) {
                            // Runs only for a valid date and only while the CVV is not yet valid
                            // and filled, so editing the date of a complete form leaves focus
                            // where it is.
                            focusOn(binding.cvvLayout)
                        }
                    }
    }

    private val numberValidator: CardInputController
    private val expDateValidator: CardInputController
    private val cvvValidator: CardInputController
    private val nameValidator: CardInputController

    // Shared by the fade animations in onClear and onInvalid.
    private val interpolator = AccelerateDecelerateInterpolator()
    // Created lazily on first use and then kept: the first day of the month at that moment, so a
    // card that expires this month is still valid.
    private val currentDate by lazy { dateFormat.parse(dateFormat.format(Date()))!! }
    // currentDate reads this field only through lazy, so it is set before that first read as long
    // as no validation runs during construction. Its pattern matches the " / " that
    // validateExpDate splits on.
    private val dateFormat = SimpleDateFormat("MM / yy")

    // Inflated and attached to this view at once, so every field exists when init reads it.
    internal val binding = ViewManualInputCardBinding.inflate(LayoutInflater.from(context), this, true)

    // Run by the editor action of whichever field is last, the CVV or the name, as wired by
    // showFio and setImeActionFromLastFieldListener.
    var imeActionListener: (() -> Unit)? = null

    // Set only in showFio. It decides whether the name is validated and which direction bindState
    // animates.
    var fioShowed2 = false

    init {
        with(this.binding) {
            // Starts the three card fields with no error shown; the name layout is left as
            // inflated.
            listOf(cardNumberLayout, expirationDateLayout, cvvLayout).forEach {
                it.error = null
                it.isErrorEnabled = false
            }

            // isValidCardNumber is the override below, so each successful check also moves focus
            // to the expiry field.
            numberValidator = CardInputController(
                cardNumberLayout,
                R.string.card_not_exist,
                ::isValidCardNumber,
                { true }
            )

            expDateValidator = CardInputController(expirationDateLayout, R.string.exp_date_not_valid, ::validateExpDate,
                { true })

            // The CVV passes validateCvv in both of its checks, so exactly three digits are
            // required.
            cvvValidator = CardInputController(
                cvvLayout, R.string.cvv_not_valid, ::validateCvv, ::validateCvv
            )

            // Watch the card number input to update the logo view
            cardNumberDebitInput.onTextChange(CardNumberWatcher(cardNumberDebitInput, btnLogo, 0))
            numberValidator.attachTextWatcher()

            expDateValidator.attachTextWatcher()
            cvvValidator.attachTextWatcher()
        }

        // Built outside the first block; it is validated only while fioShowed2 is true.
        nameValidator = CardInputController(binding.fioLayout, R.string.field_must_contain_only_latin_symbol, { it.isAlphaOrSpace() })
        nameValidator.attachTextWatcher()

        binding.btnHelp.onClick("cvvI", CreditLimitViewProvider(context, 3))

        with(binding) {
            // The IME action on the number field clears focus from this whole view.
            cardNumberDebitInput.setOnEditorActionListener(editorAction(this@ManualInputCardItemView::clearFocus))
            // Shows the expiry text exactly as typed.
            cardExpDateInput.transformationMethod = null
            ViewCompat.setAccessibilityDelegate(cardExpDateInput, DigitCountAccessibilityDelegate(this@ManualInputCardItemView, 0))
            ViewCompat.setAccessibilityDelegate(cardNumberDebitInput, DigitCountAccessibilityDelegate(this@ManualInputCardItemView, 1))
            ViewCompat.setAccessibilityDelegate(cvvInput, androidx.core.widget.e(6))
        }
    }

    override fun onClear() {
        with(binding.extraForms) {
            // Fades the extra forms out over 500 ms; onInvalid fades them back in, and clearInput
            // restores full opacity at once.
            animate()
                .alpha(0f)
                .setDuration(500)
                .setInterpolator(interpolator)
                .start()
        }
    }

    override fun onFocusLost() {
        with(binding) {
            cardNumberDebitInput.requestFocus()
        }
    }

    // Each input is cleared first, then the view itself.
    override fun onValid() {
        with(binding) {
            cvvInput.clearFocus()
            cardExpDateInput.clearFocus()
            cardNumberDebitInput.clearFocus()
        }
        clearFocus()
    }

    override fun onInvalid() {
        with(binding.extraForms) {
            animate()
                .alpha(1f)
                .setDuration(500)
                .setInterpolator(interpolator)
                .start()
        }
    }

    // Validates every field first so each shows its own state, then focuses only the first failing
    // one. The result needs each validator valid, with the name counted only while it is shown.
    override fun isInputValid(): Boolean {
        numberValidator.validate()
        expDateValidator.validate()
        cvvValidator.validate()

        if (fioShowed2)
            nameValidator.validate()

        when {
            isFieldInvalid(numberValidator) ->
                focusOn(binding.cardNumberLayout)

            isFieldInvalid(expDateValidator) ->
                focusOn(binding.expirationDateLayout)

            isFieldInvalid(cvvValidator) ->
                focusOn(binding.cvvLayout)

            fioShowed2 &&
                    isFieldInvalid(nameValidator) ->
                focusOn(binding.fioLayout)
        }

        return numberValidator.isValid && expDateValidator.isValid &&
                cvvValidator.isValid && (if (fioShowed2) nameValidator.isValid else true)
    }

    override fun clearInput() {
        binding.extraForms.alpha = 1f
    }

    // Acts only when shown differs from fioShowed2, so repeated calls with the same value do
    // nothing.
    override fun bindState(
        shown: Boolean,
        animated: Boolean,
        viewSize: CardSize,
        updater: CardsViewUpdater,
        callback: CardsViewCallback
    ) {
        if (shown && !fioShowed2) {
            binding.fioLayout.show()
            // Grows the view by the name row's measured height. For example, a view measuring 400
            // with an 80-high row animates from 320 to 400.
            ValueAnimator.ofInt(
                countedMeasuredHeight - binding.fioLayout.countedMeasuredHeight,
                countedMeasuredHeight
            )
                .apply {
                    duration = 300
                    addUpdateListener {
                        // Every frame sets the new height and tells the updater the size is
                        // changing.
                        updateLayoutParams { height = it.animatedValue as Int }
                        updater?.onChangingViewSize(adjustView = false)
                    }
                    addListener {
                        // Once the animation ends, the row is shown and focus returns to the
                        // number field.
                        binding.fioLayout.show(true)
                        binding.cardNumberDebitInput.requestFocus()
                        callback?.onAnimationFinished()
                    }

                    start()
                }

            // Runs right after the animation starts, not when it ends, so a second bindState
            // during the animation already sees the new state.
            showFio(true)

        } else if (!shown && fioShowed2) {
            // The name row is not hidden in this branch; only the view's height shrinks by the
            // row's measured height, for example from 400 to 320.
            ValueAnimator.ofInt(
                countedMeasuredHeight,
                countedMeasuredHeight - binding.fioLayout.countedMeasuredHeight
            )
                .apply {
                    duration = 300
                    addUpdateListener {
                        updateLayoutParams { height = it.animatedValue as Int }
                        updater?.onChangingViewSize(adjustView = false)
                    }

                    addListener {
                        // With the name gone, the CVV is the last field, so focus lands there.
                        binding.cvvInput.requestFocus()
                        callback?.onAnimationFinished()
                    }
                }
                .start()

            showFio(false)
        }
    }

    // Returns the number without spaces and the expiry as digits only, so "07 / 29" becomes
    // "0729". An empty expiry, CVV or name becomes null.
    override fun getCard(): CardInfo2 {
        val expDate = binding.cardExpDateInput.string
        val cvv = binding.cvvInput.string
        val fio = binding.fioInput.text.takeIf { !it.isNullOrEmpty() }
            ?.let { binding.fioInput.string }

        return CardInfo2(
            number = binding.cardNumberDebitInput.string.replace(" ", ""),
            expDate = expDate.takeIf { expDate.isNotEmpty() }?.leftOnlyDigits(),
            cvv = cvv.takeIf { cvv.isNotEmpty() },
            fio = fio
        )
    }

    // True only when every field is valid and filled; the name is required only while it is shown.
    override fun isFioShown(): Boolean {
        return numberValidator.isValidAndFilled && expDateValidator.isValidAndFilled
                && cvvValidator.isValidAndFilled
                && if (fioShowed2) nameValidator.isValidAndFilled else true
    }

    override fun setCardType(updater: CardsViewUpdater) {
        // Each call replaces the previous listener, so only the last updater is notified.
        numberValidator.validityListener = { valid ->
            // An invalid number clears the card type unless its type is being checked; a valid
            // one always does.
            if (!valid && !updater.isCardTypeChecking() || valid) {
                updater.setCardType(cardType = null)
            }
        }
    }

    override fun setInputEnabled(enabled: Boolean) {
        binding.progressBar.show(enabled)
    }

    // Besides the check, a valid number moves focus to the expiry field.
    override fun isValidCardNumber(numberString: String): Boolean {
        val res = super.isValidCardNumber(numberString)
        if (res)
            focusOn(binding.expirationDateLayout)

        return res
    }

    override fun setCardNumber(number: String) {
        binding.cardNumberDebitInput.setText(number)
    }

    override fun setFio(fio: String) {
        binding.fioInput.setText(fio)
    }

    // With the name shown, the CVV's action moves focus into this view and the name field runs
    // imeActionListener. Otherwise, the CVV runs it and the name field does nothing. The
    // listener's value at this call is the one captured.
    private fun showFio(shown: Boolean) {
        fioShowed2 = shown

        if (shown) {
            binding.cvvInput.setOnEditorActionListener(editorAction(::requestFocus))
            binding.fioInput.setOnEditorActionListener(editorAction(imeActionListener))

        } else {
            binding.cvvInput.setOnEditorActionListener(editorAction(imeActionListener))

            binding.fioInput.setOnEditorActionListener(editorAction(null))
        }
    }

    override fun getNumberValidator(): CardInputController = numberValidator

    override fun setImeActionFromLastFieldListener(listener: () -> Unit) {
        imeActionListener = listener

        // With the name field shown, the stored listener is attached to it on the next
        // showFio(true).
        if (!fioShowed2 )
            binding.cvvInput.setOnEditorActionListener(editorAction(listener))
    }
}

/** Runs [action] on the field's editor action and leaves the default handling to the framework. */
private fun editorAction(action: (() -> Any?)?) = TextView.OnEditorActionListener { _, _, _ ->
    action?.invoke()
    false
}

/** True when the text holds only Latin letters and spaces. */
private fun String.isAlphaOrSpace(): Boolean = all { it in 'a'..'z' || it in 'A'..'Z' || it == ' ' }

/** A CVV of three digits. */
private fun validateCvv(cvv: String): Boolean = cvv.length == 3 && cvv.all { it.isDigit() }
