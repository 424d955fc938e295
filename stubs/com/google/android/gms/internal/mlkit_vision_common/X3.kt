// Stands in for helpers of an obfuscated library class: the Navigator of a fragment.
package com.google.android.gms.internal.mlkit_vision_common

import android.view.View
import androidx.fragment.app.Fragment
import ua.renlalix.ap24v6.actualization.BaseViewModelModalScreenFragment
import ua.renlalix.core.base.BaseActivity
import ua.renlalix.core.base.BaseFragment
import ua.renlalix.core.base.BaseViewModel
import ua.renlalix.core.navigation.Navigator

object X3 {

    /** The Navigator of a modal screen or dialog. */
    @JvmStatic
    fun a(fragment: Fragment): Navigator = navigatorOf(fragment)

    /** The Navigator of a screen fragment. */
    @JvmStatic
    fun b(fragment: Fragment): Navigator = navigatorOf(fragment)

    /**
     * Works on the fragment's activity and its fragments container (View.NO_ID when the activity
     * is not a BaseActivity), with the fragment's view model when it has one.
     */
    private fun navigatorOf(fragment: Fragment): Navigator {
        val activity = fragment.requireActivity()
        val containerId = (activity as? BaseActivity<*>)?.getFragmentsContainerId() ?: View.NO_ID
        val viewModel: BaseViewModel? = when (fragment) {
            is BaseFragment<*> -> fragment.viewModel
            is BaseViewModelModalScreenFragment<*> -> fragment.viewModel
            else -> null
        }
        return Navigator(activity, activity.supportFragmentManager, containerId, viewModel)
    }
}
