package dynamic.components.maskedEditText

import android.content.ClipboardManager
import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.KeyEvent
import com.google.android.material.textfield.TextInputEditText
import dynamic.components.elements.phone.PasteEditTextListener

/**
 * A text field that lays what the user types over a mask: each mask symbol (by default '#')
 * takes the next typed character, the other mask characters are put in between.
 */
class MaskedEditText @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = com.google.android.material.R.attr.editTextStyle
) : TextInputEditText(context, attrs, defStyleAttr) {

    /** Hears the back key while the keyboard is up. */
    interface OnKeysActionListener {
        fun onBackClick()
    }

    var maskTextWatcher: MaskTextWatcher? = null
        private set

    private var pasteListener: PasteEditTextListener? = null
    private var allowSystemPaste = true
    private var transformPasteValue: ((String) -> Any?)? = null
    private var keysActionListener: OnKeysActionListener? = null
    /** Set while a mask's additional formatter runs. */
    private var formatting = false

    fun setMask(mask: String?) = setMask(mask, '#')

    /** Puts the mask on the field (null takes it away) and formats the text already there. */
    fun setMask(mask: String?, maskSymbol: Char) {
        val previous = maskTextWatcher
        previous?.let { removeTextChangedListener(it) }
        maskTextWatcher = if (mask.isNullOrEmpty()) null else MaskTextWatcher(mask, maskSymbol).also {
            it.additionalFormatterBeforMasked = previous?.additionalFormatterBeforMasked
            addTextChangedListener(it)
            it.afterTextChanged(text)
        }
    }

    /** The typed characters without the mask's own characters. */
    fun getRawText(): String {
        val value = text?.toString() ?: ""
        val watcher = maskTextWatcher ?: return value
        return watcher.unmask(value)
    }

    fun setPasteEditTextListener(listener: PasteEditTextListener?) {
        pasteListener = listener
    }

    /** Whether a paste also goes into the field as the system does it, besides the paste listener. */
    fun setAllowSystemClipboardPasteHandling(allow: Boolean) {
        allowSystemPaste = allow
    }

    /** Turns pasted text into what the field takes in its place; null pastes the text as it is. */
    fun setTransformPasteValue(transform: ((String) -> Any?)?) {
        transformPasteValue = transform
    }

    fun setOnKeysActionListener(listener: OnKeysActionListener?) {
        keysActionListener = listener
    }

    override fun onTextContextMenuItem(id: Int): Boolean {
        if (id == android.R.id.paste || id == android.R.id.pasteAsPlainText) {
            val clipboard = context.getSystemService(Context.CLIPBOARD_SERVICE) as? ClipboardManager
            val pasted = clipboard?.primaryClip?.takeIf { it.itemCount > 0 }?.getItemAt(0)?.coerceToText(context)?.toString()
            if (pasted != null) pasteListener?.onPaste(pasted)
            if (!allowSystemPaste) return true
            val transform = transformPasteValue
            if (pasted != null && transform != null) {
                val text = transform(pasted)?.toString().orEmpty()
                setText(text)
                setSelection(length())
                return true
            }
        }
        return super.onTextContextMenuItem(id)
    }

    override fun onKeyPreIme(keyCode: Int, event: KeyEvent): Boolean {
        if (keyCode == KeyEvent.KEYCODE_BACK && event.action == KeyEvent.ACTION_UP) keysActionListener?.onBackClick()
        return super.onKeyPreIme(keyCode, event)
    }

    /** Formats the field's text by the mask after each change. */
    inner class MaskTextWatcher(val mask: String, val maskSymbol: Char) : TextWatcher {
        /** Runs on the text before it is put over the mask. */
        var additionalFormatterBeforMasked: ((String) -> String)? = null
        private var selfChange = false

        /** The characters of [value] that stand at the mask's symbol places. */
        fun unmask(value: String): String {
            val result = StringBuilder()
            value.forEachIndexed { index, c ->
                if (index >= mask.length || mask[index] == maskSymbol) result.append(c)
            }
            return result.toString()
        }

        private fun format(value: String): String {
            // The mask's own characters before its first symbol place (a written code such as "+38 (0") are no
            // typed input: text that starts with them, or is a part of them, is read after them.
            val lead = mask.takeWhile { it != maskSymbol }
            val typed = if (value.startsWith(lead)) value.substring(lead.length) else if (lead.startsWith(value)) "" else value
            val raw = typed.filter { it.isLetterOrDigit() }
            val result = StringBuilder()
            var next = 0
            for (m in mask) {
                if (next >= raw.length) break
                if (m == maskSymbol) result.append(raw[next++]) else result.append(m)
            }
            return result.toString()
        }

        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) = Unit

        override fun afterTextChanged(s: Editable?) {
            if (selfChange || formatting || s == null) return
            val source = s.toString()
            // The formatter may put another mask on the field (a number of another country): the text then takes
            // the mask in force, and the new mask does not format it again meanwhile.
            formatting = true
            val unmasked = try { additionalFormatterBeforMasked?.invoke(source) ?: source } finally { formatting = false }
            // A "+" that the formatter leaves in front (no dial code matches yet) keeps the text as typed.
            val formatted = if (additionalFormatterBeforMasked != null && unmasked.startsWith("+")) unmasked
                else (maskTextWatcher ?: this).format(unmasked)
            if (formatted == source) return
            selfChange = true
            s.replace(0, s.length, formatted)
            setSelection(s.length)
            selfChange = false
        }
    }
}
