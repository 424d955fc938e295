// Stands in for an R8-merged lambda class of the app: the status bar behaviour of a fragment, painting the bar with the captured colour.
package aws.sdk.kotlin.runtime.auth.credentials

import androidx.fragment.app.Fragment

class z(private val fragment: Fragment, private val color: Int, private val kind: Int) : () -> Unit {
    override fun invoke() {
        // Kinds 3, 6 and 7 each colour the status bar of the fragment's window.
        fragment.requireActivity().window?.statusBarColor = color
    }
}
