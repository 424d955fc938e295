/*
 * Presents an editor for a card's cash-withdrawal limit. The fragment is built with a serialized
 * CardLimit argument, and that argument creates the view model. Each limitData emission drives the
 * rendering: the limit view gets bounds and progress, and the amount input gets its maximum and a
 * single per-day currency label. The save button is then wired to send the entered amount and a
 * period to the view model, and a linked notice appears for currencies other than UAH.
 */
package ua.renlalix.ap24v6.services.cardsetting.limit

import android.os.Bundle
import kotlinx.android.synthetic.main.fragment_cash_limit.*
import ua.renlalix.ap24.R
import ua.renlalix.ap24v6.services.cardsetting.model.CardLimit
import ua.renlalix.ap24v6.ua.privatbank.ap24v6.services.cardsetting.limit.BaseLimitFragment
import ua.renlalix.ap24v6.ua.privatbank.ap24v6.services.cardsetting.ui.SettingLimitView
import ua.renlalix.ap24v6.ua.privatbank.ap24v6.utils.ExternalLinkHandler
import ua.renlalix.ap24v6.services.cardsetting.model.LimitPeriod
import ua.renlalix.core.toolbar.TitleToolbarConfig
import ua.renlalix.core.toolbar.ToolbarConfig2
import ua.renlalix.core.utils.DimensionUtils
import ua.renlalix.core.utils.KeyboardUtils
import ua.renlalix.core.utils.ViewUtils
import ua.renlalix.p24core.cards.format.AmountFormatter

class CashLimitFragment : BaseLimitFragment<CashLimitViewModel>() {

    companion object Factory {
        /**
         * Create instances only through this factory, because the view model initializer casts the
         * "limit_arg" entry to a non-null CardLimit.
         */
        fun newInstance(card: String?, limit: CardLimit): CashLimitFragment {
            val f = CashLimitFragment()
            f.arguments = Bundle().apply {
                putString("arg_card", card)
                putSerializable("limit_arg", limit)
            }
            return f
        }
    }

    override fun createToolbarConfig(): ToolbarConfig2 {
        return TitleToolbarConfig(
            R.string.cash_title
        ).withSubtitle(R.string.in_wolrd)
    }

    override val viewModelClass: Class<CashLimitViewModel> = CashLimitViewModel::class.java

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override val layoutRes: Int = R.layout.fragment_cash_limit

    override fun createViewModelInitializer(): () -> CashLimitViewModel {
        return {
            val limit = arguments?.getSerializable("limit_arg") as CardLimit
            CashLimitViewModel(limit)
        }
    }

    private fun showLimitProgress(limit: CardLimit) {
        settingLimitView.setBounds(limit.maxLimit, limit.minLimit)
        // Both slider values are truncated to Int, so a value of 1500.75 shows as progress 1500.
        settingLimitView.max = DimensionUtils.parseAmount(limit.maxLimit).toInt()
        settingLimitView.progress = limit.value.toInt()
        if (limit.isCustom) {
            showLimitTitle(limit)
        } else {
            settingLimitView.setTitle(getString(R.string.default_limit))
        }
    }

    private fun showLimitTitle(limit: CardLimit) {
        // Every ".00" is stripped, so whole amounts lose their decimals: "5000.00" becomes "5000",
        // but "5000.50" is kept.
        val limitStr = AmountFormatter.formatAmount(limit.value, "").replace(".00", "")
        settingLimitView.showLimit(
            String.format(getString(R.string.limit_title), limitStr),
            limitStr
        )
    }

    private fun showCashLimit(limit: CardLimit) {
        // The keyboard is shown only while the fragment has a context, and the rest of the setup
        // still runs without it.
        context?.let {
            val tv = moneyView.editText
            KeyboardUtils.showKeyboard(it, tv)
        }

        updateLimitView(moneyView, settingLimitView, limit, tvErrorMaxLimit, tvErrorCashLimit)

        // The list has one entry, so a matching currency gives index 0 and period id "0", and a
        // mismatch gives index -1 and id "-1".
        val currencies = listOf(
            String.format(getString(R.string.in_day), limit.currency)
        )

        moneyView.updateCurrencies(currencies)

        // Each emission replaces the previous click listener, and nothing is saved unless
        // validation passes.
        bAction.setOnClickListener {
            if (moneyView.validate()) {
                val value = moneyView.value
                val period = LimitPeriod.fromId(currencies.indexOf(value.currency).toString())
                viewModel.onSaveCashLimitClick(moneyView.value?.amount, period)
            }
        }
    }

    private fun showNonUahError(currency: String) {
        // The match ignores case, so "uah" counts as UAH, and for UAH this method leaves
        // tvErrorCashLimit unchanged.
        if (!currency.contains("UAH", true)) {
            tvErrorCashLimit.setText(R.string.cash_limit_more_desc_info_error)
            val spanString = getString(R.string.in_site)
            // Adds a styled link that opens the page with the cash limit details
            ViewUtils.addClickableSpan(
                tvErrorCashLimit,
                spanString,
                R.style.PrimaryTextColorStyle
            ) {
                ExternalLinkHandler.openUrl(
                    "https://bank.example/ogranichenija-nbu",
                    context
                )
            }
        }
    }

    override fun observeViewModel() {
        super.observeViewModel()
        // Every emission rebuilds the whole screen in this order, so repeated emissions refresh
        // all views from the latest limit.
        observe(viewModel.limitData) {
            showLimitProgress(it)
            moneyView.setMax(DimensionUtils.parseAmount(it.maxAmount))
            showCashLimit(it)
            showNonUahError(it.currency)
        }
    }
}
