/*
 * Hosts the start screen of the EDS flow, using a StartEdsViewModel built from the EdsInfoRequest
 * argument. The view model emits states that the fragment renders, and its isAuth flag picks the
 * toolbar title. While the screen is in the foreground, the status bar is recolored dark and the
 * light-status-bar flag is cleared. onStop resets that flag so later screens are not left with
 * this styling.
 */
package ua.renlalix.ap24v6.services.eds

import com.google.android.gms.internal.mlkit_vision_common.u4
import com.google.android.gms.internal.mlkit_vision_text_common.q0
import ua.renlalix.ap24.R
import ua.renlalix.ap24v6.databinding.EdsInfoFragmentBinding
import ua.renlalix.core.toolbar.ToolbarCoordinatorProvider
import ua.renlalix.core.utils.bindArg
import unnamed.FragmentViewBindingDelegate
import ua.renlalix.core.utils.resetStatusBarLightFlag
import ua.renlalix.core.utils.setLightStatusBarFlag

class EdsInfoFragment : BaseEdsFragment<StartEdsViewModel>() {

    override val resId = R.layout.eds_info_fragment
    override val viewModelClass = StartEdsViewModel::class.java
    private val args: EdsInfoRequest by bindArg()
    /**
     * The view model is built from this screen's EdsInfoRequest input.
     */
    override val initViewModel: () -> StartEdsViewModel = {
        StartEdsViewModel(args)
    }

    val binding: EdsInfoFragmentBinding? by FragmentViewBindingDelegate(this, EdsInfoFragmentBinding::class.java)

    override fun observeLiveData() {
        super.observeLiveData()
        // Each state the view model emits is shown by the screen's state renderer (case 0).
        observe(viewModel.stateLiveData) { ServiceHolder(this, 0).invoke(it) }
    }

    override fun onResume() {
        super.onResume()
        // This runs in onResume rather than once at creation, so the styling is applied again each
        // time the screen returns to the foreground, and it pairs with the reset in onStop.
        requireActivity().window?.statusBarColor = resources.getColor(dynamic.components.R.color.pb_backgroundColorDark)
        setLightStatusBarFlag(requireActivity(), false)
    }

    override fun onStart() {
        super.onStart()
        viewModel.stateLiveData.value
    }

    override fun onStop() {
        super.onStop()
        q0.b(this)
        resetStatusBarLightFlag(this)
    }

    override fun provideToolbar(): ToolbarCoordinatorProvider? {
        return context?.let {
            // The error screen takes its title from an action string, but here the title comes
            // from the view model's isAuth flag.
            val action = if (viewModel.isAuth) {
                R.string.eds_confirm_auth
            } else {
                R.string.eds_confirm_sign
            }
            u4.a(it, it.getString(action))
        }
    }
}
