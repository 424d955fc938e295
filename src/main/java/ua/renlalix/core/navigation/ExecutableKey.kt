package ua.renlalix.core.navigation

import androidx.fragment.app.FragmentActivity

/**
 * A destination that runs an action itself instead of opening a registered route.
 */
interface ExecutableKey : Destination {
    fun execute(activity: FragmentActivity, dataJson: String?)
}
