/*
 * Dialog that shows the EDS info layout with its own title and acknowledge button text, and
 * dismisses itself as soon as it is paused, so it does not reappear after the screen is left.
 */
package ua.renlalix.ap24v6.services.eds

import android.os.Bundle
import android.view.View
import ua.renlalix.ap24.R
import ua.renlalix.p24core.widgets.BaseDialogFragment

class EdsInfoDialog : BaseDialogFragment() {

    override val mainContentLayout = R.layout.eds_info

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setTitle(R.string.eds_what_is_eds)
        changeButtonText(R.string.understand)
    }

    override fun onPause() {
        super.onPause()
        dismiss()
    }

}
