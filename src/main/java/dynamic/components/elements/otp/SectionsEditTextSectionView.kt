/*
 * Wraps one inflated edit text section of a segmented input, added to the parent at construction
 * and holding up to symbols characters. Its text watcher forwards each inserted slice to the
 * listener, reports when the text reaches symbols characters, and reports removals at position
 * zero; with a password transformation the full-length report is posted 5 ms later on the main
 * thread. The input mode sets the field's type and digit filters, and the other methods read or
 * write text, focus, margins and error tint.
 */
package dynamic.components.elements.otp

import android.content.Context
import android.graphics.drawable.Drawable
import android.os.Handler
import android.os.Looper
import android.text.Editable
import android.text.InputFilter
import android.text.InputType
import android.text.TextWatcher
import android.text.method.DigitsKeyListener
import android.text.method.PasswordTransformationMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import dynamic.components.R
import dynamic.components.properties.hasimeoptions.HasImeOptionsHelper
import dynamic.components.properties.hasimeoptions.HasImeOptionsPresenter
import dynamic.components.utils.LogUtils
import dynamic.components.utils.ViewHelper
import ua.renlalix.core.utils.changeTint
import unnamed.StringHelpers

class SectionsEditTextSectionView(
    private val context: Context,
    parent: ViewGroup,
    private val parentPresenter: HasImeOptionsPresenter,
    val symbols: Int,
    inputMode: InputMode,
    internal val listener: OnStartFinishListener,
    val position: Int,
    private val onFocusChangeListener: OnFocusChangeListener,
) {
    internal val TAG = "SegmentedEditText"

    // The setter only applies the hint to the field.
    var placeholder: String = ""
        set(value) {
            itemView.hint = value
        }

    /**
     * Non-null only while a password transformation is active; the input setter creates or drops
     * it.
     */
    var handler: Handler? = null

    // The setter only configures the field's input type and filters.
    var input: InputMode = InputMode.number
        set(value) {
            // Filters reset to empty first, so switching modes drops an earlier digit filter.
            val filters = arrayListOf<InputFilter>()
            itemView.filters = filters.toTypedArray()

            when (value) {
                // Keeps the current input type and transformation; only the filters are cleared.
                InputMode.all -> {}
                InputMode.number -> {
                    itemView.inputType = InputType.TYPE_CLASS_NUMBER
                    // DigitsKeyListener(false, true) accepts digits and a decimal point but no
                    // sign.
                    filters.add(DigitsKeyListener(false, true))
                    itemView.filters = filters.toTypedArray()
                }
                InputMode.password -> {
                    itemView.inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_PASSWORD
                }
                InputMode.numberPassword -> {
                    itemView.inputType = InputType.TYPE_CLASS_NUMBER
                    itemView.transformationMethod = PasswordTransformationMethod.getInstance()
                    filters.add(DigitsKeyListener(false, true))
                    itemView.filters = filters.toTypedArray()
                }
            }

            // Masked input delays the last-symbol callback through this handler
            if (itemView.transformationMethod is PasswordTransformationMethod) {
                if (handler == null) {
                    handler = Handler(Looper.getMainLooper())
                }
            } else {
                handler = null
            }
        }

    /**
     * Declared before init because the input setter called there needs it; inflated without
     * attaching, then added to the parent at the end of init.
     */
    val itemView = LayoutInflater.from(context)
        .inflate(R.layout.otp_item, parent, false) as SectionEditTextView

    /**
     * The setter only forwards the listener to the field.
     */
    var backspaceListener: SectionEditTextView.BackSpaceListener? = null
        set(value) {
            itemView.backspaceListener = value
        }

    init {
        input = inputMode
        // Width is sized to symbols ems.
        itemView.setEms(symbols)
        itemView.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                LogUtils.logt(TAG, "onTextChanged: S=$s start=$start before=$before count=$count")

                // Skips only a null text or an empty change with start, before and count all zero.
                if (s != null && (s.isNotEmpty() || start != 0 || before != 0 || count != 0)) {
                    // Passes just the inserted part: for text 12 with start 1 and count 1 the
                    // slice is 2; a pure deletion passes an empty slice.
                    listener.onTextChanged(this@SectionsEditTextSectionView, start, s.slice(start until start + count))

                    // Fires on any change that leaves the length equal to symbols, including a
                    // replacement inside full text.
                    if (s.length == symbols) {
                        val notifyLastSymbolEntered = { listener.onLastSymbolEntered(this@SectionsEditTextSectionView, null) }
                        // With a handler the callback waits 5 ms on the main looper; with none it
                        // runs at once.
                        handler?.postDelayed({ notifyLastSymbolEntered() } , 5L) ?: notifyLastSymbolEntered()
                    }

                    // Count 0 at start 0 means text was removed from the front with nothing
                    // inserted, for example deleting a single symbol.
                    if (count == 0 && start == 0) {
                        listener.onFirstSymbolDeleted(this@SectionsEditTextSectionView)
                    }
                }
            }

            override fun afterTextChanged(s: Editable?) {}
        })

        itemView.setOnFocusChangeListener { v, hasFocus ->
            onFocusChangeListener.onFocusChange(this@SectionsEditTextSectionView, v, hasFocus)
        }

        // The lambda returns the helper's result as whether the action was handled.
        itemView.setOnEditorActionListener { v, actionId, event ->
            HasImeOptionsHelper.onAction(parentPresenter, actionId)
        }

        parent.addView(itemView)
    }

    private fun changeTintWithMutate(view: View, color: Int, context: Context) {
        if (view.background == null) return

        // mutate gives this view its own drawable state, so the tint does not spread to other
        // views sharing the background.
        val drawable: Drawable = view.background.mutate()
        drawable.changeTint(color, context)
        view.background = drawable
    }

    private fun moveCursorToEnd() {
        itemView.text?.let {
            // Caps the cursor at symbols: 6 characters with symbols 4 puts it at 4.
            val pos = if (it.length > symbols) symbols else it.length

            itemView.setSelection(pos)
        }
    }

    fun append(text: String) {
        // Setting the text runs the text watcher with the combined text before the cursor moves.
        itemView.setText(StringHelpers.concatStrings(getValue(), text), TextView.BufferType.EDITABLE)
        moveCursorToEnd()
    }

    fun applyImeOptions(imeOptions: Int) {
        itemView.imeOptions = imeOptions
    }

    fun clear() {
        // Skips setText on empty text so no extra watcher callback fires.
        if (itemView.text?.isNotEmpty() == true) {
            itemView.setText("")
        }
    }

    fun getBaseline(): Int {
        return itemView.baseline
    }

    fun getFreeSymbols(): Int {
        // Never negative: 5 characters with symbols 4 gives 0.
        return kotlin.math.max(symbols - (itemView.text?.length ?: 0), 0)
    }

    fun getValue(): String? {
        return itemView.text?.toString()
    }

    fun setValue(string: String?) {
        itemView.setText(string, TextView.BufferType.EDITABLE)
        moveCursorToEnd()
    }

    fun getRightMargin(): Int {
        return (itemView.layoutParams as ViewGroup.MarginLayoutParams).rightMargin
    }

    fun setRightMargin(margin: Int) {
        (itemView.layoutParams as ViewGroup.MarginLayoutParams).rightMargin = margin
    }


    fun isFilled(): Boolean {
        // Needs an exact length match; a longer text does not count as filled.
        return itemView.text != null && itemView.text?.length == symbols
    }

    fun moveToBegin() {
        // Only requests focus; the cursor position is left as it is.
        if (!itemView.hasFocus()) {
            itemView.requestFocus()
        }
    }

    fun moveToEnd() {
        if (!itemView.hasFocus()) {
            itemView.requestFocus()
        }
    }

    fun onNormalState() {
        itemView.background.clearColorFilter()
    }

    fun setDisabled(isDisabled: Boolean) {
        ViewHelper.INSTANCE.setIsDisabled(itemView, isDisabled)
    }

    fun showError() {
        // Tints a mutated background using the error color attribute.
        changeTintWithMutate(itemView, R.attr.pb_errorColor_attr, context)
    }
}
