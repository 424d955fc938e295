/*
 * Placeholder PinScreen that only shows a centred "Wrong configuration" text with 16 dp padding on
 * each side. show, setInnerId and the card-change listener setter accept their arguments and do
 * nothing, and view returns this layout itself.
 */
package ua.renlalix.confirmcore.pin

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView

import androidx.fragment.app.Fragment

import ua.renlalix.confirmcore.pin.bean.PinInputModel
import ua.renlalix.core.utils.dpToPx

/**
 * Only this three-argument constructor exists, so callers must pass attrs and defStyleAttr
 * explicitly.
 */
class PincodeCardsEmptyView(
        context: Context,
        attrs: AttributeSet?,
        defStyleAttr: Int)
    : FrameLayout(context, attrs, defStyleAttr), PinScreen {

    init {
        addView(
                TextView(context).apply {
                    text = "Wrong configuration"
                    gravity = Gravity.CENTER
                    setPadding(16.dpToPx, 16.dpToPx, 16.dpToPx, 16.dpToPx)
                }
        )
    }

    override fun show(form: Int, fragment: Fragment, cards: ArrayList<*>, callback: PincodeCallback) = Unit

    override val view: View
        get() = this

    fun setOnSelectedCardChangedListener(listener: (Any?) -> Unit) = Unit

    override fun setInnerId(inner: Int) = Unit
}
