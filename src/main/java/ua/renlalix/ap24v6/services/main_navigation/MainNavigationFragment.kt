package ua.renlalix.ap24v6.services.main_navigation

import android.os.Bundle
import android.view.View
import com.google.android.material.bottomnavigation.BottomNavigationView

import ua.renlalix.ap24.R
import ua.renlalix.ap24v6.main.launchers.FlutterLauncher
import ua.renlalix.ap24v6.services.home.NoticeQueue
import ua.renlalix.core.base.BaseFragment
import ua.renlalix.core.toolbar.ToolbarCoordinatorProvider

class MainNavigationFragment : BaseFragment<MainNavigationViewModel>() {

    override val resId = R.layout.main_navigation_fragment

    override val viewModelClass = MainNavigationViewModel::class.java

    companion object {
        const val ARG_NEED_OPEN_SCANNER = "arg_need_open_scanner"

        /** Screen name of the user profile in the Flutter part (see unnamed.UserProfileServiceNavKey). */
        private const val PROFILE_SERVICE = "profile"

        /** [needOpenScanner] is kept in the arguments for the screen opened with the scanner. */
        fun newInstance(needOpenScanner: Boolean) = MainNavigationFragment().apply {
            arguments = Bundle().apply { putBoolean(ARG_NEED_OPEN_SCANNER, needOpenScanner) }
        }
    }

    private val bottomNavigation: BottomNavigationView?
        get() = view?.findViewById(R.id.bottomNavigation)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
    }

    /**
     * Nothing to observe, since the view model exposes no LiveData.
     */
    override fun observeLiveData() {}

    /**
     * This screen provides no toolbar coordinator.
     */
    override fun provideToolbar(): ToolbarCoordinatorProvider? = null

    /**
     * Called by MainActivity when the "new version" snackbar is dismissed: home notices waiting
     * behind it may be shown now.
     */
    fun onUpdateSnackbarClosed() {
        NoticeQueue.showNext()
    }

    /**
     * Selects the profile tab, the last item of the bottom navigation. Does nothing while the view
     * is not created or the menu is empty.
     */
    fun selectProfileTab() {
        val navigation = bottomNavigation ?: return
        val menu = navigation.menu
        if (menu.size() > 0) {
            navigation.selectedItemId = menu.getItem(menu.size() - 1).itemId
        }
    }

    /**
     * Opens the user profile, which lives in the Flutter part under the "profile" screen name.
     */
    fun openUserInfo() {
        val activity = activity ?: return
        FlutterLauncher.startServiceWithAnimation(activity, PROFILE_SERVICE)
    }

    /**
     * Rebuilds the screen shown in the main frame (detach and attach recreate its view), e.g. after
     * MainActivity popped the train tickets stack.
     */
    fun updateContent() {
        if (!isAdded || childFragmentManager.isStateSaved) return
        val content = childFragmentManager.findFragmentById(R.id.mainFrame) ?: return
        childFragmentManager.beginTransaction()
            .detach(content)
            .attach(content)
            .commitNowAllowingStateLoss()
    }
}
