package ua.renlalix.ap24v6

import android.view.View

/** The callbacks of the copy hint that CopyTooltipHelper shows over a copyable view. */
object PopupUtils {

    /** The hint was tapped and closed; [dismissedView] is the view it pointed at. */
    fun interface OnCopyClickListener {
        fun onCopyClick(dismissedView: View)
    }

    /** The copyable view was long-pressed. */
    fun interface OnCopyLongClickListener {
        fun onCopyLongClick(view: View?)
    }
}
