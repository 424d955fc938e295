/*
 * Shows an invitation screen whose Next button is registered through onClickSingle with the tag
 * "inv" and a CaseInvoker bound to this fragment. A successful result for request code 247 pops
 * navigation back to P2p home. Leaving by back navigation first records a "b" click through
 * AnalyticsProvider.
 */
package ua.renlalix.ap24v6.services.transfer.phone_transfer.invate

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import com.google.android.gms.internal.mlkit_vision_common.X3
import dynamic.components.elements.button.ButtonComponentViewImpl
import ua.renlalix.ap24.R
import ua.renlalix.ap24v6.services.parking.subs.CaseInvoker
import ua.renlalix.ap24v6.services.transfer.P2p
import ua.renlalix.core.base.BaseFragment
import ua.renlalix.core.navigation.AnalyticsProvider
import ua.renlalix.core.toolbar.StandardToolbarCoordinator
import ua.renlalix.core.toolbar.ToolbarCoordinatorProvider
import ua.renlalix.core.utils.onClickSingle

class InvitePrivatFragment : BaseFragment<EmptyViewModel>() {
    override val resId: Int = R.layout.invite_in_privat
    override val viewModelClass = EmptyViewModel::class.java

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val btnNext = view.findViewById<ButtonComponentViewImpl>(R.id.btnNext)
        btnNext.onClickSingle("inv", CaseInvoker(this, 19))
    }

    override fun provideToolbar(): ToolbarCoordinatorProvider? {
        return StandardToolbarCoordinator().navigationIcon(R.drawable.ic_clear_24dp)
    }

    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Anything other than RESULT_OK for code 247 keeps this screen open.
        if (requestCode == 247 && resultCode == Activity.RESULT_OK) {
            X3.b(this).popBackTo(P2p.home)
        }
    }

    override fun navigateBack() {
        // Logged before delegating, so the analytics event precedes the base class's back
        // navigation.
        AnalyticsProvider.click("b")
        super.navigateBack()
    }
}
