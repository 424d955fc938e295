/*
 * Full-area error placeholder. It inflates the error layout into itself, and setState fills the
 * image, header, message and button from an ErrorViewState, resolving each Message against this
 * view's context.
 */
package ua.renlalix.p24core.widgets

import android.content.Context
import android.util.AttributeSet
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.google.android.material.button.MaterialButton
import dynamic.components.elements.button.ButtonComponentViewImpl
import ua.renlalix.ap24.R
import ua.renlalix.core.utils.inflate
import ua.renlalix.pbthemes.ThemeUtilsPb

class ErrorView(context: Context, attrs: AttributeSet?) : RelativeLayout(context, attrs) {

    /**
     * Each getter runs findViewById on every access, so these work only after init has inflated
     * the layout.
     */
    val ivPlaceholder: ImageView
        get() = findViewById(R.id.ivPlaceholder)

    val tvHeader: TextView
        get() = findViewById(R.id.tvHeader)

    val tvNoRowsMessage: TextView
        get() = findViewById(R.id.tvNoRowsMessage)

    val bRepeat: ButtonComponentViewImpl
        get() = findViewById(R.id.bRepeat)

    val pbLoad: ProgressBar
        get() = findViewById(R.id.pbLoad)

    init {
        inflate(R.layout.error_view, true)
    }

    fun setState(state: ErrorViewState) {
        ivPlaceholder.setImageResource(state.errorDrawable)
        tvHeader.text = state.title.getMessageString(context)
        tvNoRowsMessage.text = state.description.getMessageString(context)
        bRepeat.setStateValue(state.buttonText.getMessageString(context))
        (bRepeat.button as? MaterialButton)?.run {
            setIconGravity(MaterialButton.ICON_GRAVITY_TEXT_START)
            setIconResource(state.buttonIconRes)
            setIconTint(ContextCompat.getColorStateList(context, ThemeUtilsPb.getResourceIdByAttr(context, dynamic.components.R.attr.pb_white_themeless)))
        }
        // The listener is set on the component itself, not on its inner button.
        bRepeat.setOnClickListener(state.clickListener)
    }
}
