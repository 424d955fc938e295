package ua.renlalix.core.snackbar

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.annotation.DrawableRes
import com.google.android.material.button.MaterialButton
import dynamic.components.R

/** The content of a snackbar (layout snackbar_content_dialog): icon, title, text and action button. */
class SnackbarViewDialog @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : LinearLayout(context, attrs) {

    private val tvTitle: TextView? get() = findViewById<TextView>(R.id.tvTitle)
    private val tvText: TextView? get() = findViewById<TextView>(R.id.tvText)
    private val ivLeftIcon: ImageView? get() = findViewById<ImageView>(R.id.ivLeftIcon)
    private val bAction: MaterialButton? get() = findViewById<MaterialButton>(R.id.bAction)

    /** Shows [title] above [text]; a missing title is hidden. */
    fun setTexts(title: CharSequence?, text: CharSequence?) {
        tvTitle?.text = title
        tvTitle?.visibility = if (title.isNullOrEmpty()) View.GONE else View.VISIBLE
        tvText?.text = text
    }

    /** 0 hides the icon. */
    fun setIcon(@DrawableRes icon: Int) {
        if (icon != 0) ivLeftIcon?.setImageResource(icon)
        ivLeftIcon?.visibility = if (icon != 0) View.VISIBLE else View.GONE
    }

    /** A null caption hides the button. */
    fun setAction(caption: CharSequence?, listener: OnClickListener?) {
        bAction?.text = caption
        bAction?.setOnClickListener(listener)
        bAction?.visibility = if (caption == null) View.GONE else View.VISIBLE
    }
}
