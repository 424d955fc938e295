/*
 * Wraps a detail-screen action as a no-argument function, chosen by actionId and run in the
 * fragment's scope: 0 leaves the screen, 1 forwards to the view model's next handler, and any
 * other id recolours the status bar.
 */
package ua.renlalix.ap24v6.services.transfer

import com.google.android.gms.internal.mlkit_vision_common.X3
import dynamic.components.R
import ua.renlalix.core.navigation.NavResult
import ua.renlalix.pbthemes.ThemeUtilsPb

class P2pDetailAction(private val fragment: P2pDetailFragment, private val actionId: Int): () -> Any {
    override fun invoke(): Any = with(fragment) {
        when(actionId){
            0 -> {
                // Only an explicit true finishes the activity; false or null goes back with an
                // empty CHANGE_SUM_TAG result.
                if (transport.fromFlutter == true) activity?.finish()
                else X3.b(fragment).goBackWithResult(
                    NavResult("", P2pDetailFragment.CHANGE_SUM_TAG)
                )
            }
            1 -> with(viewModel as P2pDetailViewModel) { onNextButtonClick() }
            else -> {
                requireActivity().window?.statusBarColor = ThemeUtilsPb.getColorByAttr(
                    context,
                    R.attr.pb_user_profile_background_attr
                )
            }
        }
        Unit
    }
}
