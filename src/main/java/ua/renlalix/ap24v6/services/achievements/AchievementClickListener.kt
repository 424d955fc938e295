/*
 * Handles clicks on the achievements screen with one listener whose behaviour is fixed at
 * construction by clickType, leaving the clicked view unused.
 */
package ua.renlalix.ap24v6.services.achievements

import android.view.View
import com.google.android.gms.internal.mlkit_vision_common.X3
import ua.renlalix.ap24v6.services.main_navigation.MainNavigationFragment

class AchievementClickListener(
    private val clickType: Int,
    private val parentFragment: AchievementsFragment
) : View.OnClickListener {

    override fun onClick(view : View?) {
        when (clickType) {
            // type 0 navigates to the main navigation screen, any other type opens the info
            0 -> {
                // Returns to MainNavigationFragment through the router reached from the parent
                // fragment.
                X3.b(parentFragment).router.backTo(MainNavigationFragment::class)
            }
            else -> {
                parentFragment.viewModel.onInfoPressed()
            }
        }
    }
}
