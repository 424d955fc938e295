/*
 * Handles the save-limit button for CreditLimitFragment. It first validates the amount field, then
 * checks the entered amount against the minimum, maximum and current limits. An invalid field
 * takes focus again. Amounts that are out of range or unchanged show an error. Accepted amounts go
 * to the view model's decrease or save path.
 */
package ua.renlalix.ap24v6.services.cardsetting.limit.credit

import android.view.View
import dynamic.components.ValidatableComponent
import dynamic.components.elements.money.MoneyComponentContract
import ua.renlalix.ap24.R
import ua.renlalix.core.utils.orZero
import ua.renlalix.core.utils.show

internal class SaveLimitClickListener(
    private val fragment: CreditLimitFragment,
    private val minLimit: Double,
    private val maxLimit: Double,
    private val currentLimit: Double,
) : View.OnClickListener {
    override fun onClick(view: View?) {
        if (!fragment.biding.moneyView.validate()) {
            fragment.biding.moneyView.editText.isFocusable = true
            fragment.biding.moneyView.editText.isFocusableInTouchMode = true
            fragment.biding.moneyView.editText.requestFocus()
            fragment.biding.moneyView.editText.requestFocusFromTouch()
        } else {
            // A missing amount counts as 0, which fails the minimum check whenever minLimit is
            // above zero.
            val newLimit = fragment.biding.moneyView.viewState.getValue().amount.orZero()
            if (newLimit < minLimit) {
                fragment.biding.moneyView.showError(fragment.getString(R.string.error_min_limit))
            } else if (newLimit > maxLimit) {
                // An amount over the maximum only reveals the prepared max-limit text and does not
                // set an error on the field.
                fragment.biding.tvMaxLimit.show()
            } else if (newLimit == currentLimit) {
                fragment.biding.moneyView.showError(fragment.getString(R.string.error_same_limit))
            } else {
                // With minLimit 2500, current 10000 and max 20000: 5000 goes to decreaseLimit;
                // 15000 goes to onClickSaveNewLimit; exactly 2500 fails the strict check and also
                // goes to onClickSaveNewLimit.
                if (newLimit > minLimit && newLimit < currentLimit)
                    fragment.viewModel.decreaseLimit(newLimit)
                else
                    fragment.viewModel.onClickSaveNewLimit(
                        fragment.biding.moneyView as ValidatableComponent<MoneyComponentContract.MoneyValue>
                    )
            }
        }
    }
}
