/*
 * Shows the sanctions form: it binds a toolbar and two buttons from its layout and forwards their
 * taps and the back press to SanctionsFormViewModel.
 */
package ua.renlalix.confirm.sanctions

import android.os.Bundle
import android.view.View
import androidx.appcompat.widget.Toolbar
import dynamic.components.elements.button.ButtonComponentViewImpl
import ua.renlalix.ap24.R
import ua.renlalix.confirm.base.ConfirmBaseFragment
import ua.renlalix.confirmcore.base.interfaces.InputModel
import ua.renlalix.core.toolbar.StandardToolbarCoordinator
import ua.renlalix.core.toolbar.ToolbarCoordinatorProvider

class SanctionsFormFragment : ConfirmBaseFragment<SanctionsFormViewModel, InputModel>() {

    override val resId: Int = R.layout.sanctions_form_fragment

    /**
     * No toolbar provider or coordinator is supplied; the toolbar from the layout is wired by hand
     * in onViewCreated.
     */
    override fun provideToolbar(): ToolbarCoordinatorProvider? = null

    lateinit var tbTop : Toolbar
    lateinit var bToHome : ButtonComponentViewImpl
    lateinit var bCancel : ButtonComponentViewImpl

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // requireViewById throws if the layout lacks any of these ids, so they must stay in
        // sanctions_form_fragment.
        tbTop = view.requireViewById(R.id.tbTop)
        bToHome = view.requireViewById(R.id.bToHome)
        bCancel = view.requireViewById(R.id.bCancel)

        tbTop.setNavigationOnClickListener { viewModel.onNavigationIconClick() }

        // The home button and the toolbar icon share one action, which in the view model goes home
        // and then clears data and finishes.
        bToHome.setOnClickListener { viewModel.onNavigationIconClick() }
        bCancel.setOnClickListener { viewModel.cancel() }
    }

    override fun onBackPressed(): Boolean {
        viewModel.onBackPressed()
        return false
    }

    override fun createToolbarCoordinator(): StandardToolbarCoordinator? = null

    companion object {
        const val NO_RESULT_CODE = 0
    }
}
