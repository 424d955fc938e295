/*
 * Declares navigation for the flow: show a fragment, go back or close.
 */
package ua.renlalix.confirmcore.interfaces

import androidx.fragment.app.Fragment

interface ScreenNavigator {
    fun navigateToFragment(fragment: Fragment)

    fun navigateBack()

    fun close()
}
