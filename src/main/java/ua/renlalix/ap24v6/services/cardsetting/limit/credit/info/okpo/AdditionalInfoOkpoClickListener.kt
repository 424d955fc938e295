/*
 * Handles the extended search button on the company search screen: it hides the search toolbar's
 * keyboard, then opens the extended search destination with the view model's current search value
 * and a horizontal slide animation.
 */
package ua.renlalix.ap24v6.services.cardsetting.limit.credit.info.okpo

import android.view.View
import com.google.android.gms.internal.mlkit_vision_common.X3
import ua.renlalix.ap24v6.services.cardsetting.limit.credit.CreditLimitNav
import ua.renlalix.core.navigation.SlideHorizontalAnim
import ua.renlalix.core.navigation.navigateTo

class AdditionalInfoOkpoClickListener(val fragment: AdditionalInfoOkpoFragment) :
    View.OnClickListener {

    override fun onClick(view: View?) {
        // searchToolbar is null until the fragment's provideToolbar runs, so this step is then
        // skipped.
        fragment.searchToolbar?.hideKeyboard()
        X3.b(fragment).navigateTo(
            CreditLimitNav.additional_info_okpo_extended,
            fragment.viewModel.search,
            anim = SlideHorizontalAnim
        )
    }
}
