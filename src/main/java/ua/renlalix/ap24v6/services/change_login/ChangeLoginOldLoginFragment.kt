/*
 * Shows the first step of a login change: the current phone number from SessionData and a continue
 * button whose tap goes to the view model's onContinue. Every screen state the view model emits is
 * passed to an ActionDispatcher built for this fragment, so what happens after continue is decided
 * there, not in this class. The navigation and status bars are colored from the same profile
 * background attribute.
 */
package ua.renlalix.ap24v6.services.change_login

import unnamed.FragmentViewBindingDelegate
import android.os.Bundle
import android.view.View

import ua.renlalix.ap24.R
import ua.renlalix.ap24v6.databinding.ChangeLoginOldLoginFragmentBinding
import ua.renlalix.ap24v6.flutterbridge.methods.methods.ActionDispatcher
import ua.renlalix.ap24v6.sessiondata.SessionData
import ua.renlalix.core.toolbar.StandardToolbarCoordinator
import ua.renlalix.core.toolbar.ToolbarCoordinatorProvider
import ua.renlalix.p24core.fragment.BaseP24Fragment
import ua.renlalix.pbthemes.ThemeUtilsPb

class ChangeLoginOldLoginFragment : BaseP24Fragment<ChangeLoginHomeViewModel>() {

    override val resId: Int = R.layout.change_login_old_login_fragment

    override val viewModelClass: Class<ChangeLoginHomeViewModel> = ChangeLoginHomeViewModel::class.java

     val binding by FragmentViewBindingDelegate(this, ChangeLoginOldLoginFragmentBinding::class.java)

    override fun observeLiveData() {
        super.observeLiveData()

        // A new dispatcher is built for each emitted state.
        observe(viewModel.screenState) { ActionDispatcher(this, 27).invoke(it) }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The status bar below uses the same attribute; it is set through the first lambda of
        // setStatusBarBehaviour, and the second lambda does nothing.
        requireActivity().window?.navigationBarColor = ThemeUtilsPb.getColorByAttr(context, dynamic.components.R.attr.pb_user_profile_background_attr)

        val colorByAttr = ThemeUtilsPb.getColorByAttr(
            context,
            dynamic.components.R.attr.pb_user_profile_background_attr
        )
        setStatusBarBehaviour(
            { requireActivity().window?.statusBarColor = colorByAttr },
            { }
        )

        // The number is shown exactly as SessionData returns it.
        binding?.yourNumberText?.text = SessionData.getPhone2()
        binding?.checkButton?.getButton()?.setTextColor(
            ThemeUtilsPb.getColorByAttr(
                context,
                R.attr.pb_backgroundColor_attr
            )
        )
        binding?.checkButton?.setOnClickListener {
            changeLogin()
        }
    }

    override fun provideToolbar(): ToolbarCoordinatorProvider {
        return StandardToolbarCoordinator()
            .title(R.string.change_login_old_login_title)
            .subtitle(R.string.change_login_subtitle)
    }

    private fun changeLogin() {
        viewModel.onContinue()
    }
}
