/*
 * Warning dialog whose single button is relabelled with the core understand string; pressing it
 * runs onUnderstood and then dismisses the dialog.
 */
package ua.renlalix.ap24v6.services.train

import android.os.Bundle
import android.view.View
import ua.renlalix.ap24.R
import ua.renlalix.p24core.widgets.BaseDialogFragment

class WarningModalFragment : BaseDialogFragment() {

    val onUnderstood: () -> Unit = {}

    companion object {
        const val DEFAULT_ARG = 0
    }

    override val mainContentLayout: Int = R.layout.train_cards_warning_modal_fragment

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        changeButtonText(R.string.core_understand)
    }

    override fun onButtonClick() {
        // The callback runs before dismiss, while the dialog is still shown.
        onUnderstood()
        dismiss()
    }
}
