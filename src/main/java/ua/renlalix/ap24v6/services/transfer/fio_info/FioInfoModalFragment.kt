/*
 * Shows a fixed informational dialog with a title and a single acknowledgement button. Pressing
 * the button only starts the hide animation, and the dialog dismisses itself once onCollapsed
 * reports the collapse has finished.
 */
package ua.renlalix.ap24v6.services.transfer.fio_info

import android.os.Bundle
import android.view.View
import ua.renlalix.ap24.R
import ua.renlalix.p24core.widgets.BaseDialogFragment

class FioInfoModalFragment : BaseDialogFragment() {
    override val mainContentLayout: Int = R.layout.fio_info_modal_fragment

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setTitle(R.string.fio_modal_title)
        changeButtonText(R.string.got_it)
    }

    override fun onCollapsed() {
        // Allowing state loss lets this dismissal run even after the host has saved its state,
        // where a plain dismiss would throw.
        dismissAllowingStateLoss()
    }

    override fun onButtonClick() {
        hideAnimation()
    }
}
