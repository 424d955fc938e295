/*
 * Image button whose background is a lock icon, switched by setColor between a black drawable and
 * the default one. Each drawable loads once, on first use.
 */
package ua.renlalix.p24core.cards.ui

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatImageButton
import androidx.core.content.ContextCompat
import ua.renlalix.ap24.R

class LockButton(context: Context, attrs: AttributeSet) : AppCompatImageButton(context, attrs) {

    private val blackIcon: Drawable? by lazy {
        ContextCompat.getDrawable(context, R.drawable.ic_card_lock_black)
    }

    private val whiteIcon: Drawable? by lazy {
        ContextCompat.getDrawable(context, R.drawable.ic_card_lock_default)
    }

    init {
        setBackgroundResource(R.drawable.ic_card_lock_default)
    }

    /**
     * Turns off clipping in the parent so the background can draw past the parent's padding and
     * bounds.
     */
    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        (parent as ViewGroup).apply {
            clipChildren = false
            clipToPadding = false
        }
    }

    fun setColor(color: Int) {
        // Only exact Color.BLACK picks the black icon; any other value, such as 0xFF000001, gets
        // the default one.
        background = if (color == Color.BLACK) blackIcon else whiteIcon
    }
}
