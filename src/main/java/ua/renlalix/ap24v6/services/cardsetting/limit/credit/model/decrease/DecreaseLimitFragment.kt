/*
 * Shows a confirmation screen for lowering a credit limit. It reads a DecreaseLimitModel once,
 * lazily, from the fragment arguments. The title shows the model's new limit and the subtitle
 * shows its current limit. The decrease button passes a DecreaseLimitComponent built from this
 * fragment to the CreditLimitViewModel, and the cancel button navigates back. The arguments must
 * hold the model under Navigation.DATA_KEY before the view is created, because the texts are
 * filled in onViewCreated.
 */
package ua.renlalix.ap24v6.services.cardsetting.limit.credit.model.decrease

import android.os.Bundle
import android.view.View

import ua.renlalix.ap24.R
import ua.renlalix.ap24v6.flutterbridge.LambdaDispatcher
import ua.renlalix.ap24v6.databinding.FragmentDecreaseLimitBinding
import ua.renlalix.ap24v6.services.cardsetting.limit.credit.CreditLimitViewModel
import ua.renlalix.ap24v6.services.cardsetting.limit.credit.DecreaseLimitModel
import ua.renlalix.p24core.fragment.BaseP24Fragment
import ua.renlalix.core.navigation.Navigation
import ua.renlalix.core.toolbar.StandardToolbarCoordinator
import ua.renlalix.core.toolbar.ToolbarCoordinatorProvider
import ua.renlalix.pbthemes.ThemeUtilsPb

import unnamed.FragmentViewBindingDelegate

class DecreaseLimitFragment : BaseP24Fragment<CreditLimitViewModel>() {

    override val viewModelClass: Class<CreditLimitViewModel> = CreditLimitViewModel::class.java

    /**
     * The cast is not nullable, so missing arguments or an absent DATA_KEY entry make the first
     * access throw rather than yield null.
     */
    val limitModel: Lazy<DecreaseLimitModel> = lazy {
        arguments?.getSerializable(Navigation.DATA_KEY) as DecreaseLimitModel
    }

    /** The same model, as the limit component reads it. */
    val decreaseLimitModel: Lazy<DecreaseLimitModel> get() = limitModel

    /**
     * Delegates to the same Lazy, so limitModel, decreaseLimitModel and this property share one
     * read of the arguments.
     */
    private val decreaseModel: DecreaseLimitModel by limitModel

    /** The view model works on the credit-limit input of the passed model. */
    override val initViewModel: () -> Any?
        get() = LambdaDispatcher(this, 14)
    override val resId: Int = R.layout.fragment_decrease_limit

    private val binding by FragmentViewBindingDelegate(this, FragmentDecreaseLimitBinding::class.java)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // When binding is null, no listener or text is set at all.
        binding?.run {
            bDecrease.setOnClickListener {
                // Sends the lower limit chosen on the limit screen.
                viewModel.onClickSaveNewLimit(DecreaseLimitComponent(this@DecreaseLimitFragment))
            }
            bCancel.setOnClickListener {
                navigateBack()
            }
            // Example: a limit of 5000.0 becomes "5000" because the trailing ".0" is removed,
            // while 5000.5 keeps its decimals.
            tvTitle.text = String.format(
                getString(R.string.credit_limit_deacrese_title),
                decreaseModel.limit.toString().removeSuffix(".0")
            )
            // currentLimit is already a string, so only a literal ".0" ending is dropped and no
            // number formatting happens.
            tvText.text = String.format(
                getString(R.string.credit_limit_deacrese_subtitle),
                decreaseModel.crLimit.creditLimitInfo.currentLimit.removeSuffix(".0")
            )
            bDecrease.button.setTextColor(ThemeUtilsPb.getColorByAttr(context, R.attr.pb_primaryColor_attr))
        }
    }

    override fun provideToolbar(): ToolbarCoordinatorProvider {
        return StandardToolbarCoordinator(R.string.credit_limit)
    }
}
