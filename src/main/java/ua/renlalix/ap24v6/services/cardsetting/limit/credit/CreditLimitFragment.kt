/*
 * Shows the current, used and total credit amounts from the input model, and an amount field for
 * requesting a new limit. The amounts fill text views and a progress bar. A negative total turns
 * the sum and credit texts to the error colour. A block message, when present, replaces the action
 * views with a coloured message card. The amount field is limited to zero and above and is
 * prefilled from the input amount if one is given. The save button gets a SaveLimitClickListener
 * built from the debt, maximum and current limits as read at view creation.
 */
package ua.renlalix.ap24v6.services.cardsetting.limit.credit

import android.os.Bundle
import android.view.View
import dynamic.components.elements.money.MoneyComponentContract
import kotlin.math.absoluteValue
import unnamed.ViewBindingDelegate
import ua.renlalix.core.utils.bindArg
import ua.renlalix.ap24.R
import ua.renlalix.ap24v6.databinding.FragmentCreditLimitBinding
import ua.renlalix.ap24v6.services.cardsetting.limit.credit.model.CreditLimitInfo
import ua.renlalix.core.toolbar.StandardToolbarCoordinator
import ua.renlalix.core.toolbar.ToolbarCoordinatorProvider
import ua.renlalix.core.utils.focusAndShowKeyboard
import ua.renlalix.core.utils.orZero
import ua.renlalix.core.utils.show
import ua.renlalix.core.utils.toDoubleOrZero
import ua.renlalix.p24core.cards.utils.CardFormatUtils
import ua.renlalix.p24core.fragment.BaseP24Fragment
import ua.renlalix.pbthemes.ThemeUtilsPb

class CreditLimitFragment : BaseP24Fragment<CreditLimitViewModel>() {

    override val resId: Int = R.layout.fragment_credit_limit
    override val viewModelClass = CreditLimitViewModel::class.java
    /**
     * The view model is built from the input model in the arguments instead of the base class's
     * default creation.
     */
    override val initViewModel: () -> CreditLimitViewModel
        get() = { CreditLimitViewModel(inputModel) }
    private val inputModel: CreditLimitInputModel by bindArg()
    /**
     * Reads creditLimitInfo once, on first access, from the bound input model.
     */
    private val creditModel: CreditLimitInfo by lazy { inputModel.creditLimitInfo }
    val biding: FragmentCreditLimitBinding by ViewBindingDelegate(this, FragmentCreditLimitBinding::class.java)

    override fun provideToolbar(): ToolbarCoordinatorProvider {
        return StandardToolbarCoordinator(R.string.credit_limit)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // If the fragment has no context, all text, colour and visibility setup below is skipped,
        // while the money field and the button listener are still set up.
        context?.let { ctx ->
            with(biding) {
                tvCurrentCredit.text =
                    CardFormatUtils.formatAmount(
                        creditModel.currentLimit.toDoubleOrZero(),
                        creditModel.currency
                    )
                tvCredit.text = CardFormatUtils.formatAmount(
                    creditModel.debt.toDoubleOrZero(),
                    creditModel.currency
                )
                val totalAmount = creditModel.totalLimit.toDouble().orZero()
                tvSum.text = CardFormatUtils.formatAmount(totalAmount, creditModel.currency)
                // The bar's maximum is the current limit and its progress is the total, both
                // truncated by toInt; for example, a current limit of 10000 and a total of 4000.75
                // give max 10000 and progress 4000.
                pbLimit.max = creditModel.currentLimit.toDoubleOrZero().toInt()
                pbLimit.progress = totalAmount.toInt()
                // Only a total below zero triggers the error colour; zero and positive totals keep
                // the default text colours.
                if (creditModel.totalLimit.signum() < 0) {
                    tvSum.setTextColor(ThemeUtilsPb.getColorByAttr(ctx, R.attr.pb_errorColor_attr))
                    tvCredit.setTextColor(ThemeUtilsPb.getColorByAttr(ctx, R.attr.pb_errorColor_attr))
                }
                // The error_max_limit string is used as a format pattern with the formatted
                // maximum limit as its argument; the text stays hidden until the click listener
                // shows it.
                tvMaxLimit.text =
                    getString(R.string.error_max_limit).format(
                        CardFormatUtils.formatAmount(
                            creditModel.maxLimit.toDoubleOrZero(),
                            creditModel.currency
                        )
                    )
                // A null blockMessage shows the button and money field and hides the message card;
                // any block message reverses this.
                val isVisibleActionViews = creditModel.blockMessage == null
                bChangeLimit.show(isVisibleActionViews)
                moneyView.show(isVisibleActionViews)
                cvMessage.show(!isVisibleActionViews)
                bChangeLimit.show(isVisibleActionViews)
                creditModel.blockMessage?.let { blockMessage ->
                    cvMessage.setCardBackgroundColor(
                        ThemeUtilsPb.getColorByAttr(ctx, blockMessage.alphaColorAttr)
                    )
                    tvTitle.text = blockMessage.title
                    tvText.text = blockMessage.text
                    val message = ThemeUtilsPb.getColorByAttr(ctx, blockMessage.colorAttr)
                    tvTitle.setTextColor(message)
                    ivSettings.setColorFilter(message)
                }
            }
        }
        biding.moneyView.viewState.setMin(0.0)
        biding.moneyView.updateCurrencies(listOf(creditModel.currency))
        // The placeholder shows the maximum limit formatted with an empty currency string.
        biding.moneyView.setStatePlaceholder(
            CardFormatUtils.formatAmount(
                creditModel.maxLimit.toDoubleOrZero(),
                ""
            )
        )
        inputModel.amount?.let {
            biding.moneyView.viewState.setValue(
                MoneyComponentContract.MoneyValue(it, creditModel.currency)
            )
        }
        biding.moneyView.applyViewState()
        // Focus and the keyboard go to the amount field only when no amount was prefilled.
        if (inputModel.amount == null) {
            biding.moneyView.setViewFocusable()
            biding.moneyView.editText.focusAndShowKeyboard()
        }
        // The lowest allowed limit is the size of the debt regardless of its sign; for example, a
        // debt of -2500 gives minLimit 2500.
        val minLimit = creditModel.debt.toDoubleOrZero().absoluteValue
        val maxLimit = creditModel.maxLimit.toDoubleOrZero()
        val currentLimit = creditModel.currentLimit.toDoubleOrZero()
        biding.bChangeLimit.setOnClickListener(
            SaveLimitClickListener(
                this,
                minLimit,
                maxLimit,
                currentLimit
            )
        )
    }
}
