/*
 * Full-screen bottom sheet popup holding the date picker layout, inflated from its own init once
 * mainContentLayout is set.
 */
package dynamic.components.elements.date

import android.content.Context

import dynamic.components.R

class CalendarBottomSheetPopupDialog(context: Context) : BottomSheetPopupDialog(context, true) {
    override val mainContentLayout: Int = R.layout.dc_date_picker

    init {
        initView()
    }

    override fun onCollapsed() {}
}
