/*
 * Shows the full-screen maintenance notice and leaves it only through navigation or closing the
 * app. On view creation it reads a MaintenanceMessageInfo from InputModelExtractor and binds it to
 * the caption, message and button. Each onResume asks the view model for a server check. When that
 * check succeeds, goHomeData fires and ActionDispatcher handles the navigation. Back press does
 * not navigate: it finishes the task's activities and clears the auth state.
 */
package ua.renlalix.ap24v6.services.home.maintenance

import android.os.Bundle
import android.view.View
import android.widget.TextView
import dynamic.components.elements.button.ButtonComponentViewImpl
import ua.renlalix.ap24.R
import ua.renlalix.ap24v6.network.AuthSessionManager
import ua.renlalix.ap24v6.services.eds.ActionDispatcher
import ua.renlalix.ap24v6.services.eds.InputModelExtractor
import ua.renlalix.core.base.BackPressInterceptor
import ua.renlalix.core.base.BaseFragment
import ua.renlalix.core.toolbar.ToolbarCoordinatorProvider
import ua.renlalix.p24core.sessiondata.MaintenanceMessageInfo

class MaintenanceFullScreenFragment : BaseFragment<MaintenanceFullScreenViewModel>(), BackPressInterceptor {

    override val resId: Int
        get() = R.layout.maintenance_full_screen_fragment

    override val viewModelClass: Class<MaintenanceFullScreenViewModel>
        get() = MaintenanceFullScreenViewModel::class.java

    override fun provideToolbar(): ToolbarCoordinatorProvider? = null

    override fun observeLiveData() {
        super.observeLiveData()
        // goHomeData is a SingleLiveData set only after a successful server check, and its Unit
        // value is passed straight to the dispatcher.
        observe(viewModel.goHomeData) { ActionDispatcher(this, 5).invoke(it) }
    }

    override fun onBackPressed(): Boolean {
        // Finishes this activity and the ones below it with the same affinity, then clears auth
        // state. Returning true marks the back press as consumed, so normal back navigation does
        // not run.
        activity?.finishAffinity()
        AuthSessionManager.clearAuthState()
        return true
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, but the view model ignores the first call, so only a return to
        // this screen sends a request.
        viewModel.serverCheck()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // lazy defers the extractor until value is read below. The cast assumes it yields a
        // MaintenanceMessageInfo and throws ClassCastException otherwise.
        val messageLiveData = lazy(InputModelExtractor(this, 9))
        val tvCaption = view.findViewById<TextView>(R.id.tvCaption)
        val tvMessage = view.findViewById<TextView>(dynamic.components.R.id.tvMessage)
        val bOk = view.findViewById<ButtonComponentViewImpl>(R.id.bOk)
        (messageLiveData.value as MaintenanceMessageInfo).bind(
            activity, tvCaption, tvMessage, bOk
        )
    }
}
