/*
 * Bottom-sheet dialog that hosts the revolver selector layout, builds its view at construction and
 * ignores collapse.
 */
package dynamic.components.elements.date

import android.content.Context
import dynamic.components.R

internal class RevolverBottomSheetPopupDialog(context: Context) : BottomSheetPopupDialog(context, false) {
    override val mainContentLayout: Int = R.layout.dc_revolver_selector

    override fun onCollapsed() {
        // ignore
    }

    init {
        initView()
    }
}
