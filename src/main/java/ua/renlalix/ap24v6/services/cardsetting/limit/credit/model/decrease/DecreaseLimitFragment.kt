package ua.renlalix.ap24v6.services.cardsetting.limit.credit.model.decrease

import android.os.Bundle
import android.view.View

import ua.renlalix.ap24.R
import ua.renlalix.ap24v6.databinding.FragmentDecreaseLimitBinding
import ua.renlalix.ap24v6.services.cardsetting.limit.credit.CreditLimitViewModel
import ua.renlalix.ap24v6.services.cardsetting.limit.credit.DecreaseLimitModel
import ua.renlalix.core.base.BaseFragment
import ua.renlalix.core.toolbar.StandardToolbarCoordinator
import ua.renlalix.core.toolbar.ToolbarCoordinatorProvider
import ua.renlalix.pbthemes.ThemeUtilsPb

import unnamed.FragmentViewBindingDelegate

class DecreaseLimitFragment : BaseFragment<CreditLimitViewModel>() {

    override val viewModelClass: Class<CreditLimitViewModel> = CreditLimitViewModel::class.java

    /**
     * Resolved on first access, so arguments must be set before that. A missing argument makes the
     * cast fail, because the nullable result is cast to a non-null type.
     */
    private val limitModelLazy = lazy {
        arguments?.getSerializable(DecreaseLimitModel::class.java.simpleName) as DecreaseLimitModel
    }

     val limitModel: DecreaseLimitModel by limitModelLazy

    /**
     * Each read of this getter returns a new lambda that loads the history for the card mask of
     * the passed model.
     */
    override val initViewModel: () -> Unit
        get() = {
            viewModel.loadHistory(limitModel.subAccBalance.cardNumberMask)
        }
    override val resId: Int = R.layout.fragment_decrease_limit

    private val binding by FragmentViewBindingDelegate(this, FragmentDecreaseLimitBinding::class.java)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding?.run {
            bDecrease.setOnClickListener {
                // Sends the current credit limit amount, not a user-entered value, together with
                // the sub-account balance.
                viewModel.setRequiredLimit(limitModel.crLimit.creditLimitInfo.amount(), limitModel.subAccBalance)
            }
            bCancel.setOnClickListener {
                cancel()
            }
            // A trailing ".0" is dropped, so "5000.0" shows as "5000" while "5000.5" stays
            // unchanged.
            tvTitle.text = String.format(
                getString(R.string.credit_limit_deacrese_title),
                limitModel.limit.toString().removeSuffix(".0")
            )
            tvText.text = String.format(
                getString(R.string.credit_limit_deacrese_subtitle),
                limitModel.crLimit.creditLimitInfo.amount().removeSuffix(".0")
            )
            bDecrease.button.setTextColor(ThemeUtilsPb.getColorByAttr(context, R.attr.pb_primaryColor_attr))
        }
    }

    override fun provideToolbar(): ToolbarCoordinatorProvider {
        return StandardToolbarCoordinator(R.string.credit_limit)
    }
}
