package ua.renlalix.ap24v6

import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow
import android.widget.TextView
import androidx.annotation.StringRes
import androidx.fragment.app.Fragment

/**
 * Shows a hint over a view whose text can be copied. A long press on the view is reported to the
 * long-click listener; tapping the hint closes it and reports the view to the copy listener.
 */
class CopyTooltipHelper(private val fragment: Fragment) {

    private var popup: PopupWindow? = null

    fun show(
        anchor: View,
        @StringRes textRes: Int,
        onCopyClick: PopupUtils.OnCopyClickListener,
        onCopyLongClick: PopupUtils.OnCopyLongClickListener
    ) {
        anchor.setOnLongClickListener {
            onCopyLongClick.onCopyLongClick(it)
            true
        }
        // Nothing is shown once the screen has gone.
        if (!fragment.isAdded || anchor.windowToken == null) return
        val hint = TextView(anchor.context).apply { setText(textRes) }
        val window = PopupWindow(hint, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        hint.setOnClickListener { window.dismiss() }
        window.setOnDismissListener { onCopyClick.onCopyClick(anchor) }
        window.isOutsideTouchable = true
        popup?.dismiss()
        popup = window
        window.showAsDropDown(anchor, 0, 0, Gravity.CENTER_HORIZONTAL)
    }
}
