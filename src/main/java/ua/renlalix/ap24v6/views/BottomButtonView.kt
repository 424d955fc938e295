/*
 * A FrameLayout that inflates one button with an optional divider below it, and forwards text,
 * disabled state and click listeners to that inner button.
 */
package ua.renlalix.ap24v6.views

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import dynamic.components.elements.button.ButtonComponentViewImpl
import ua.renlalix.ap24v6.StyleableAttrIds
import ua.renlalix.ap24v6.databinding.BottomButtonBinding
import ua.renlalix.core.utils.show

class BottomButtonView : FrameLayout {
    val binding = BottomButtonBinding.inflate(LayoutInflater.from(context), this, true)

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        // Index 0 of the styleable array gives the initial button text and index 1 the divider
        // visibility, which defaults to shown; recycle releases the typed array.
        context.obtainStyledAttributes(attrs, StyleableAttrIds.BottomButtonView, 0, 0).run {
            binding.button.setStateValue(getString(0))
            binding.divider.show(getBoolean(1, true))
            recycle()
        }
    }

    fun setDisabled(disabled: Boolean) {
        binding.button.setDisabled(disabled)
    }

    val button: ButtonComponentViewImpl get() = binding.button

    /**
     * Overridden so that clicks register on the inner button rather than on the frame around it.
     */
    override fun setOnClickListener(l: OnClickListener?) {
        binding.button.setOnClickListener(l)
    }

    fun setText(text: String) {
        binding.button.setStateValue(text)
    }
}
