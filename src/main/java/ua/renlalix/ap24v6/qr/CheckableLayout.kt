/*
 * A RelativeLayout that keeps its own checked flag as a Checkable. A click anywhere on it flips
 * the flag, and each change is copied onto the first RadioButton among its direct children, so
 * that button always shows the layout's state.
 */
package ua.renlalix.ap24v6.qr

import android.content.Context
import android.util.AttributeSet
import android.widget.Checkable
import android.widget.RadioButton
import android.widget.RelativeLayout

class CheckableLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet?,
    defStyleAttr: Int = 0
) : RelativeLayout(context, attrs, defStyleAttr), Checkable {

    /**
     * This is the source of truth for isChecked. The child RadioButton only mirrors it.
     */
    private var checked = false

    init {
        syncRadioButton()
        setOnClickListener { toggle() }
    }

    // Mirrors the checked state onto the first child RadioButton
    private fun syncRadioButton(){
        for (i in 0..childCount) {
            val childAt = getChildAt(i)
            if (childAt is RadioButton) {
                childAt.isChecked = checked
                break
            }
        }
    }

    override fun isChecked() = checked

    override fun setChecked(checked: Boolean) {
        this.checked = checked
        syncRadioButton()
    }

    override fun toggle() {
        checked = !checked
        syncRadioButton()
    }
}
