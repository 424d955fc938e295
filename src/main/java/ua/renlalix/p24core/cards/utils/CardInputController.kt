/*
 * Attaches live validation to a TextInputLayout holding a card number or similar text.
 * attachListeners or attachTextWatcher installs a text watcher. It strips spaces when isSpaced is
 * set, replaces pasted text with the card number found in it, and runs validator and
 * extraValidator. It then stores isValid and reports it to validityListener. validate() shows the
 * empty-field or errorMessageId error on demand, using the isValid from the last watcher pass.
 * attachListeners also swaps the end icon, transliterates Cyrillic while formatEnabled is false,
 * and clears the field when the delete icon is tapped.
 */
package ua.renlalix.p24core.cards.utils

import android.text.Editable
import android.text.Selection
import android.view.MotionEvent
import androidx.annotation.StringRes
import com.google.android.material.textfield.TextInputLayout
import ua.renlalix.ap24.R
import ua.renlalix.core.utils.onFocusChange
import ua.renlalix.core.utils.onTextChange
import ua.renlalix.core.utils.string
import ua.renlalix.p24core.cards.ui.SimpleInputCallback

/**
 * validator decides validity alone when extraValidator is null; errorCallback receives true when
 * an error is shown and false when it is cleared.
 */
class CardInputController(
    val layout: TextInputLayout,
    @StringRes private val errorMessageId: Int,
    private val validator: (String) -> Boolean,
    private val extraValidator: ((String) -> Boolean)? = null,
    private val isSpaced: Boolean = false,
    private val cardType: SimpleInputCallback? = null,
    private val focusAction: () -> Unit = {},
    private val errorCallback: ((Boolean) -> Unit)? = null,
    var clearAction: (() -> Any?)? = null
) {
    // Computed once at construction from the current text and afterwards only by the text watcher,
    // so it is stale until a watcher is attached and the text changes.
    var isValid: Boolean = validator(layout.editText?.string ?: "")
    var formatEnabled = true
    // True while the info icon is expected at the end of the field, false while the delete icon
    // is; the touch listener only clears the field when this is false.
    private var iconShown = true
    // Set by validate() to true when the field is empty or has no EditText; while true, the
    // watcher clears the layout error as soon as text appears.
    var hasNoError = true
    var validityListener: ((Boolean) -> Unit)? = null

    /** Whether the field's text is valid. */
    fun isCorrect(): Boolean = isValid

    /** True when the field may be left empty. */
    val isOptional: Boolean
        get() = validator("")

    val text
        get() = layout.editText?.string

    // False until validate() has run on a non-empty field, because hasNoError starts true.
    val isValidAndFilled
        get() = isValid && !hasNoError


    companion object {
        /**
         * Rewrites the editable with each Cyrillic character mapped through
         * CyrillicTransliteration. Letters in yVariantMap take that form at the start of the text
         * or after a space, hyphen, apostrophe or vowel, and take the ieVariantMap form elsewhere.
         * 'г' after 'з' becomes "gh". Soft and hard signs are dropped. Anything not in
         * transliterationMap is kept as it is. The editable is only touched when the result
         * differs.
         */
        fun transliterate(text: Editable, originalText: String) {

            val inputText = originalText

            val outputText = if (inputText.isEmpty()) {
                inputText
            } else {
                val result = StringBuilder()
                for (i in inputText.indices) {
                    val currentChar = inputText[i]
                    val previousChar = if (i > 0) inputText[i - 1] else null
                    val transliteratedString = when {
                        // Letters whose transliteration depends on the previous character
                        CyrillicTransliteration.yVariantMap.keys.contains(currentChar) -> {
                            if (
                                !(i == 0 ||
                                (previousChar != null && (previousChar == ' '
                                        || previousChar == '-'
                                        || previousChar == '\''
                                        || CyrillicTransliteration.vowelChars.contains(previousChar)))
                                )
                            ) {
                                CyrillicTransliteration.ieVariantMap[currentChar]
                            } else {
                                CyrillicTransliteration.yVariantMap[currentChar]
                            }
                        }

                        // Special cases for 'гз', 'ГЗ'
                        (currentChar == 'г' && previousChar == 'з') ||
                                currentChar == 'Г' && previousChar == 'З' -> {
                            "gh"
                        }

                        // Special cases for 'ь', 'Ь', 'ъ', 'Ъ'
                        currentChar == 'ь' || currentChar == 'Ь' ||
                                currentChar == 'ъ' || currentChar == 'Ъ' -> {
                            ""
                        }

                        else -> {
                            // General transliteration for other characters
                            CyrillicTransliteration.transliterationMap.getOrDefault(
                                currentChar,
                                if (currentChar.isLetter() && currentChar.uppercaseChar() in 'A'..'Z') {
                                    currentChar.toString()

                                } else if (currentChar.lowercaseChar() in 'a'..'z') {
                                    currentChar.toString()
                                } else {
                                    currentChar.toString()
                                }
                            )
                        }
                    }
                    result.append(transliteratedString)
                }
                result.toString()
            }

            if (originalText != outputText) {
                // Read before the replace, because replacing the whole range moves the cursor; the
                // old position is then shifted by the length change, e.g. cursor 3 with output two
                // characters longer lands at 5, clamped to the new length.
                val selection = Selection.getSelectionEnd(text)
                val newText = outputText
                val diff = newText.length - originalText.length
                text.replace(0, text.length, newText)
                Selection.setSelection(text, (selection + diff).coerceIn(0, text.length))
            }
        }
        /**
         * Returns the field text with spaces removed when the controller is spaced, or an empty
         * string when the layout has no EditText.
         */
        fun getCardNumberText(itself: CardInputController, layout: TextInputLayout) : String {

            return if (itself.isSpaced) {
                layout.getEditText()?.string?.replace(" ", "") ?: ""
            } else {
                layout.getEditText()?.string ?: ""
            }

        }
    }

    private fun TextInputLayout.showError(@StringRes errorRes: Int) {
        error = resources.getString(errorRes)
        isErrorEnabled = true
        errorCallback?.invoke(true)
    }

    private fun TextInputLayout.clearError() {
        error = null
        isErrorEnabled = false
        errorCallback?.invoke(false)
    }

    // Does not rerun the validators: an empty field always shows the empty-field error, otherwise
    // the isValid from the last watcher pass picks between clearing and errorMessageId.
    fun validate() {
        hasNoError = layout.editText?.text?.isEmpty() ?: true
        if (hasNoError) {
            layout.showError(R.string.field_cant_be_empty)
        } else if (isValid) {
            layout.clearError()
        } else {
            layout.showError(errorMessageId)
        }
    }

    /** Transliterates [text] (the field's editable) from [originalText], as the field does while typing. */
    fun transliterate(text: Editable, originalText: String) = Companion.transliterate(text, originalText)

    /** Starts checking (and, while formatting is off, transliterating) the field as it is typed. */
    fun enableAutoFormat() = attachListeners()

    fun attachListeners() {
        // focusAction and then clearAction run every time the focus-change callback fires.
        layout.editText?.onFocusChange {
            focusAction.invoke()
            clearAction?.invoke()
        }

        // Captured by the watcher below and kept across its calls, one pair per attach call;
        // previousText holds the last text that was validated or inserted.
        var previousText = ""
        var needCheckNumber = false
        layout.editText?.onTextChange {
            after { editable ->
                val inputText = editable.toString()

                // The drawable is swapped only when the text turns empty or non-empty, not on
                // every keystroke.
                if (iconShown && inputText.isNotEmpty()) {
                    layout.editText?.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, R.drawable.ic_delete_fio, 0)
                    iconShown = false
                } else if (!iconShown && inputText.isEmpty()) {
                    layout.editText?.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, R.drawable.ic_fio_info, 0)
                    iconShown = true
                }

                if (!formatEnabled) {
                    transliterate(editable, inputText)
                }

                val numberText = if (isSpaced) {
                    text.toString().replace(" ", "")
                } else {
                    text.toString()
                }
                var numberText2 = ""
                // A large jump in length means pasted text, so the card number is pulled out of it
                val diff = Math.abs(previousText.length - numberText.length)
                // A length jump above 8 characters is handled as a paste. Example: from "" to
                // "Card 4111 1111 1111 1111" the jump is 24, so the text is replaced with "4111
                // 1111 1111 1111". setText runs this watcher again, and needCheckNumber then skips
                // extraction and forces validation on that next pass.
                if (diff > 8 && !needCheckNumber) {
                    numberText2 = CardUtils.extractCardNumber(text.toString())
                }
                if ((diff > 8) && !needCheckNumber && numberText2.length > 0) {
                    previousText = numberText2
                    layout.editText?.setText(numberText2)
                    needCheckNumber = true
                } else if (previousText != numberText || needCheckNumber) {
                    needCheckNumber = false
                    // Removes the empty-field error from validate() once the user starts typing.
                    if (hasNoError && !text.isNullOrEmpty()) {
                        layout.error = null
                    }
                    val superValid = extraValidator?.invoke(numberText) ?: true
                    val sdkValid = validator.invoke(numberText)

                    // While typing, an error is shown only when extraValidator exists and passes
                    // but validator fails; every other outcome clears it, so without
                    // extraValidator only validate() ever shows an error.
                    if (extraValidator != null && superValid && !sdkValid) {
                        layout.showError(errorMessageId)
                    } else {
                        layout.clearError()
                    }

                    // A missing extraValidator counts as passed, so isValid then equals the
                    // validator's result.
                    isValid = superValid && sdkValid
                    validityListener?.invoke(isValid)
                    previousText = numberText
                }
            }
        }

        // Clears the field when the delete icon at the end is tapped
        layout.editText?.setOnTouchListener { _, event ->
            val editText = layout.editText
            val endDrawable = editText?.compoundDrawablesRelative?.getOrNull(2)
            // The tap counts only on ACTION_UP, while the delete icon is shown, and when x falls
            // within the end drawable's width from the right edge minus paddingEnd. Returning true
            // consumes the event; otherwise normal touch handling continues. Clearing the text
            // lets the watcher switch back to the info icon.
            if (event.action == MotionEvent.ACTION_UP && !iconShown && editText != null && endDrawable != null &&
                event.x >= editText.width - editText.paddingEnd - endDrawable.bounds.width()
            ) {
                editText.setText("")
                true
            } else {
                false
            }
        }
    }

    // Runs the same paste detection and validation as attachListeners, without icon swapping,
    // transliteration, focus actions or tap-to-clear; its focus-change handler does nothing.
    fun attachTextWatcher() {
        layout.editText?.onFocusChange {
        }

        var previousText = ""
        var needCheckNumber = false
        layout.editText?.onTextChange {
            after {
                val numberText = if (isSpaced) {
                    this@CardInputController.text.toString().replace(" ", "")
                } else {
                    this@CardInputController.text.toString()
                }

                var numberText2 = ""
                // A large jump in length means pasted text, so the card number is pulled out of it
                val diff = Math.abs(previousText.length - numberText.length)
                if (diff > 8 && !needCheckNumber) {
                    numberText2 = CardUtils.extractCardNumber(text.toString())
                }
                if ((diff > 8) && !needCheckNumber && numberText2.length > 0) {
                    previousText = numberText2
                    layout.editText?.setText(numberText2)
                    needCheckNumber = true
                } else if (previousText != numberText || needCheckNumber) {
                    needCheckNumber = false
                    if (hasNoError && !text.isNullOrEmpty()) {
                        layout.error = null
                    }
                    val superValid = extraValidator?.invoke(numberText) ?: true
                    val sdkValid = validator.invoke(numberText)

                    if (extraValidator != null && superValid && !sdkValid) {
                        layout.showError(errorMessageId)
                    } else {
                        layout.clearError()
                    }

                    isValid = superValid && sdkValid
                    validityListener?.invoke(isValid)
                    previousText = numberText
                }
            }

            }
    }

}
