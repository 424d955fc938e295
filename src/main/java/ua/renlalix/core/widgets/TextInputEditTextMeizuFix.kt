package ua.renlalix.core.widgets

import android.content.Context
import android.util.AttributeSet
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout

/**
 * A TextInputEditText whose hint is read from its TextInputLayout: on some Meizu firmware the
 * system reads the field's own hint, which the layout has taken over.
 */
class TextInputEditTextMeizuFix @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = android.R.attr.editTextStyle,
) : TextInputEditText(context, attrs, defStyleAttr) {

    override fun getHint(): CharSequence? {
        var parent = parent
        while (parent != null && parent !is TextInputLayout) parent = parent.parent
        return parent?.hint ?: super.getHint()
    }
}
