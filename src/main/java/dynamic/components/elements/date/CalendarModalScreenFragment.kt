/*
 * Hosts the same date picker layout as a modal screen fragment rather than a popup window. The
 * theme comes from a theme attribute, or is 0 when no context is attached. The action button is
 * hidden and its click is ignored. A collapse dismisses the fragment only when the bottom sheet
 * reports the collapsed state, and each show animation asks the month pager to lay out again.
 */
package dynamic.components.elements.date

import android.os.Bundle
import android.view.View

import androidx.viewpager2.widget.ViewPager2

import com.google.android.material.bottomsheet.BottomSheetBehavior

import dynamic.components.R
import dynamic.components.widgets.ModalScreenFragment

import ua.renlalix.pbthemes.ThemeUtilsPb

class CalendarModalScreenFragment : ModalScreenFragment() {

    private var rvMonths: ViewPager2? = null

    override val mainContentLayout: Int = R.layout.dc_date_picker

    override val themeResourceId: Int get() {
        return context?.let { ctx ->
            ThemeUtilsPb.getResourceIdByAttr(ctx, R.attr.dynamic_components_theme_attr)
        } ?: 0
    }

    override fun onButtonClick() { }

    override fun onCollapsed() {
        if (bottomSheet?.state == BottomSheetBehavior.STATE_COLLAPSED) {
            dismiss()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        rvMonths = view.findViewById(R.id.rv_months)
        hideButton()
    }

    override fun showAnimation() {
        super.showAnimation()

        rvMonths?.requestLayout()
    }
}
