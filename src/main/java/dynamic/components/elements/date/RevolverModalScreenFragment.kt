/*
 * Modal screen fragment that shows the revolver selector layout without fading on slide, and hides
 * its button once the view exists. Its theme comes from a theme attribute, or 0 while no context
 * is attached.
 */
package dynamic.components.elements.date

import android.os.Bundle
import android.view.View
import com.google.android.material.bottomsheet.BottomSheetBehavior
import dynamic.components.R
import dynamic.components.widgets.ModalScreenFragment
import ua.renlalix.pbthemes.ThemeUtilsPb

class RevolverModalScreenFragment : ModalScreenFragment() {

    /**
     * Set on the first collapse so that the hide animation and dismiss run only once.
     */
    private var isFinished = false

    init {
        isFadeOnSlide = false
    }

    override val mainContentLayout: Int = R.layout.dc_revolver_selector

    override val themeResourceId: Int
        get() = context?.let { ThemeUtilsPb.getResourceIdByAttr(it, R.attr.dynamic_components_theme_attr) }
                ?: 0

    override fun onCollapsed() {
        if (!isFinished) {
            bottomSheet?.apply {
                if (state == BottomSheetBehavior.STATE_COLLAPSED) {
                    isFinished = true
                    hideAnimation { dismiss() }
                }
            }
        }
    }

    override fun onButtonClick() {
        // nothing todo
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        hideButton()
    }
}
