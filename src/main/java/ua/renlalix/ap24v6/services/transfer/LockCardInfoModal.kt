/*
 * Shows an informational dialog about locked cards. Its title and button text are set once the
 * view exists, and a button press closes it with an animation before running the CaseInvoker
 * callback.
 */
package ua.renlalix.ap24v6.services.transfer

import android.os.Bundle
import android.view.View
import ua.renlalix.ap24.R
import ua.renlalix.ap24v6.services.parking.subs.CaseInvoker
import ua.renlalix.p24core.widgets.BaseDialogFragment

class LockCardInfoModal : BaseDialogFragment() {

    private val layoutRes = R.layout.lock_card_info_modal

    override val mainContentLayout: Int
        get() = layoutRes

    override fun onButtonClick() {
        // The callback runs only after the hide animation completes.
        hideAnimation { CaseInvoker(this, 13).invoke() }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setTitle(R.string.lock_cards_payment_title)
        changeButtonText(R.string.got_it)
    }

    companion object {
        const val defaultFlags = 0
    }
}
