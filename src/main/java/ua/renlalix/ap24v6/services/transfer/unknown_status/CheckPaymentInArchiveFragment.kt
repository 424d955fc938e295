/*
 * Shows a confirmation screen whose only control is a bottom button leading to an archive. The
 * click goes through ClickHandler type 0, which reads the lazily resolved toolbar string to choose
 * the destination.
 */
package ua.renlalix.ap24v6.services.transfer.unknown_status

import ua.renlalix.ap24v6.services.train.archive_ticket.InputModelResolver
import android.os.Bundle
import android.view.View

import ua.renlalix.ap24.R
import ua.renlalix.ap24v6.views.BottomButtonView
import ua.renlalix.core.base.BaseFragment
import ua.renlalix.core.base.EmptyViewModel
import ua.renlalix.core.toolbar.StandardToolbarCoordinator
import ua.renlalix.core.toolbar.ToolbarCoordinatorProvider

class CheckPaymentInArchiveFragment: BaseFragment<EmptyViewModel>() {

    /**
     * Resolved on first read, which happens in the click handler. "p2p" or "mobipay" picks the
     * matching archive, and null or any other value sends the user home.
     */
    val toolbar: String? by lazy { InputModelResolver(this, 21).invoke() as String? }

    override val resId: Int = R.layout.check_payment_in_archive

    override val viewModelClass: Class<EmptyViewModel> = EmptyViewModel::class.java

    override fun provideToolbar(): ToolbarCoordinatorProvider {
        return StandardToolbarCoordinator(R.string.acception)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // ClickHandler type 0 casts its target to this class, so the fragment itself must be
        // passed.
        view.findViewById<BottomButtonView>(R.id.btnToArchive).setOnClickListener(ClickHandler(this, 0))
    }

}
