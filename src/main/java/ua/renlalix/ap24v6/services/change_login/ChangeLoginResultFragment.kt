/*
 * Shows the outcome of a login change and sends the user back to the main Flutter screen. The
 * result model comes from the navigation input. It feeds the view model and also sets the look of
 * the screen. An empty or null phone number means failure, shown with an error icon,
 * error-coloured text, a go-home label and a closable toolbar. A non-empty message replaces the
 * description text in either case. The system back key, the home button and the toolbar close icon
 * all lead to navigateBack.
 */
package ua.renlalix.ap24v6.services.change_login

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.activity.OnBackPressedCallback
import ua.renlalix.ap24.R
import ua.renlalix.ap24v6.databinding.ChangeLoginResultFragmentBinding
import ua.renlalix.ap24v6.main.FlutterMainActivity
import ua.renlalix.core.toolbar.StandardToolbarCoordinator
import ua.renlalix.core.toolbar.ToolbarCoordinatorProvider
import ua.renlalix.p24core.fragment.BaseP24Fragment
import ua.renlalix.pbthemes.ThemeUtilsPb
import unnamed.FragmentViewBindingDelegate

class ChangeLoginResultFragment : BaseP24Fragment<ChangeLoginResultViewModel>() {

    override val resId = R.layout.change_login_result_fragment
    override val viewModelClass = ChangeLoginResultViewModel::class.java
    private val resultViewModel by lazy {
        // The new-login screen hands the result over as the navigation data.
        getInputModel<ChangeLoginResultModel>()
    }
    private val binding by FragmentViewBindingDelegate(this, ChangeLoginResultFragmentBinding::class.java)

    override val initViewModel: () -> ChangeLoginResultViewModel = {
        ChangeLoginResultViewModel(resultViewModel)
    }

    override fun navigateBack() {
        // Return to the existing main Flutter screen instead of popping this fragment
        val context: Context = requireActivity()
        // REORDER_TO_FRONT, CLEAR_TOP and SINGLE_TOP together bring an existing
        // FlutterMainActivity forward and finish the activities above it, rather than stacking a
        // new copy.
        val intent = Intent(context, FlutterMainActivity::class.java)
            .addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT)
            .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
            .addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP)
            .putExtra("service_args", null as String?)
        context.startActivity(intent)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Tied to the view lifecycle, so the callback goes away with the view, and it replaces the
        // default back behaviour while active.
        activity?.onBackPressedDispatcher?.addCallback(viewLifecycleOwner,
            object : OnBackPressedCallback(true) {
                override fun handleOnBackPressed() {
                    navigateBack()
                }
            }
        )
        hideProgressDialog()
        // The button text takes the theme's background colour.
        binding?.goHomeButton?.getButton()?.setTextColor(ThemeUtilsPb.getColorByAttr(context, R.attr.pb_backgroundColor_attr))
        binding?.goHomeButton?.setOnClickListener { navigateBack() }
        if (resultViewModel.phoneNumber.isNullOrEmpty()) {
            binding?.statusImage?.setImageResource(R.drawable.ic_basic_error)
            binding?.descriptionText?.setText(getText(R.string.change_login_error_result))
            binding?.descriptionText?.setTextColor(ThemeUtilsPb.getColorByAttr(view.context, R.attr.pb_errorColor_attr))
            binding?.goHomeButton?.setStateValue(getString(R.string.change_login_go_home))
        }
        // Runs after the failure block, so a non-empty message overrides the default error text on
        // both success and failure.
        if (!resultViewModel.message.isNullOrEmpty()) {
            binding?.descriptionText?.setText(resultViewModel.message)
        }
    }

    override fun provideToolbar(): ToolbarCoordinatorProvider =
        if (resultViewModel.phoneNumber.isNullOrEmpty()) {
            StandardToolbarCoordinator()
                .navigationIcon(R.drawable.ic_close_black_24dp_core)
                .title(R.string.change_login_old_login_title)
                .subtitle(R.string.change_login_subtitle)
                .navigationClickListener { navigateBack() }
        } else {
            // On success the navigation icon is hidden, leaving the home button and back key as
            // the ways out.
            StandardToolbarCoordinator()
                .showNavigationIcon(false)
                .title(R.string.change_login_old_login_title)
                .subtitle(R.string.change_login_subtitle)
        }


}
