/*
 * Runs the Play Integrity step as a screen with nothing visible. When the view is created, it
 * checks whether Google Play Services is available and passes the result to
 * IntegrityFormViewModel, which starts the token request. It also makes the window background and
 * status bar transparent, turns off window animations and hides its own view. On stop, it resets
 * the status bar light flag before the base class stops.
 */
package ua.renlalix.confirmcore.integrity.screens

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.View
import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.GoogleApiAvailability
import com.google.android.gms.internal.mlkit_vision_text_common.q0
import ua.renlalix.ap24.R
import ua.renlalix.confirmcore.base.ConfirmCoreBaseFragment
import ua.renlalix.confirmcore.integrity.models.IntegrityInputModel
import ua.renlalix.core.utils.resetStatusBarLightFlag
import ua.renlalix.core.utils.setLightStatusBarFlag

class IntegrityFormFragment : ConfirmCoreBaseFragment<IntegrityFormViewModel, IntegrityInputModel>() {

    override val resId = R.layout.integrity_fragment

    override fun onStop() {
        q0.b(this)
        resetStatusBarLightFlag()
        super.onStop()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Only SUCCESS counts as available; any other code is passed on as false.
        val googlePlayServicesAvailable = GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(requireActivity()) == ConnectionResult.SUCCESS

        // The first call starts the view model's single token request, and any later call does not
        // start another one.
        viewModel.setGooglePlayServicesAvailability(googlePlayServicesAvailable)

        activity?.let {
            it.window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            it.window.setWindowAnimations(0)
        }
        setLightStatusBarFlag(false)
        activity?.let { it.window.statusBarColor = Color.TRANSPARENT }
        // INVISIBLE keeps the layout's space but draws nothing, so the transparent window shows no
        // content from this fragment.
        this.view?.visibility = View.INVISIBLE
    }
}
