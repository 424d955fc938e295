/*
 * Shows and edits a card's internet payment limit. The limit arrives serialized in the fragment
 * arguments, and the view model publishes limit data. Each emission refreshes the progress bar,
 * the title, the Dcc switch and the money input. The money input's currency choices double as the
 * period selector, rebuilt into currencyList on each emission. The action button reads amount,
 * period and switch state from the views and passes them to the view model's setLimit, so
 * fragments must be created through newInstance for the initializer to find its argument.
 */
package ua.renlalix.ap24v6.ua.privatbank.ap24v6.services.cardsetting.limit

import android.os.Bundle
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.SwitchCompat
import dynamic.components.elements.button.ButtonComponentViewImpl
import dynamic.components.elements.money.MoneyComponentContract
import dynamic.components.elements.money.MoneyComponentViewImpl
import ua.renlalix.ap24.R
import ua.renlalix.ap24v6.ViewIds
import ua.renlalix.ap24v6.services.cardsetting.model.LimitPeriod
import ua.renlalix.ap24v6.services.cardsetting.model.CardLimit
import ua.renlalix.ap24v6.services.serviceslist.ServiceNavigator
import ua.renlalix.ap24v6.ua.privatbank.ap24v6.services.cardsetting.ui.SettingLimitView
import ua.renlalix.ap24v6.ua.privatbank.ap24v6.utils.ExternalLinkHandler
import ua.renlalix.core.toolbar.ToolbarConfig
import ua.renlalix.core.toolbar.ToolbarModel
import ua.renlalix.core.utils.DimensionUtils
import ua.renlalix.p24core.cards.format.AmountFormatter

class InternetLimitFragment : BaseLimitFragment<InternetLimitViewModel>() {

    override val layoutRes = R.layout.fragment_internet_limit
    override val viewModelClass = InternetLimitViewModel::class.java

    /**
     * The cast throws if "limit_arg" is missing, so this fragment relies on newInstance having
     * stored the limit.
     */
    override fun createViewModelInitializer(): () -> InternetLimitViewModel = {
        val limit = arguments?.getSerializable("limit_arg") as CardLimit
        InternetLimitViewModel(limit)
    }

    /**
     * Assigned in updateLimitViews just before bindClickListeners, so the action button's handler
     * only runs once this holds the day and month entries.
     */
    private lateinit var currencyList: List<String>

    companion object {

        fun newInstance(currency: String?, limit: CardLimit) = InternetLimitFragment().apply {
            arguments = Bundle().apply {
                putString("arg_card", currency)
                putSerializable("limit_arg", limit)
            }
        }
    }

    override fun observeViewModel() {
        super.observeViewModel()
        // Each emission also caps the money input at maxAmount and rebinds every click listener
        // through updateLimitViews.
        observe(viewModel.limitData) { limit ->
            setLimitProgress(limit)
            requireView().findViewById<MoneyComponentViewImpl>(ViewIds.moneyView)
                .setMax(DimensionUtils.parseAmount(limit.maxAmount))
            updateLimitViews(limit)
        }
    }

    override fun createToolbarConfig(): ToolbarModel = ToolbarConfig(R.string.internet_pay)

    private fun bindClickListeners() {
        requireView().findViewById<AppCompatImageView>(ViewIds.ivHelp).setOnClickListener {
            ServiceNavigator.openHelp(activity)
        }
        requireView().findViewById<ButtonComponentViewImpl>(ViewIds.bAction).setOnClickListener {
            val value = requireView().findViewById<MoneyComponentViewImpl>(ViewIds.moneyView).value
            // The position of the chosen entry in the currency list selects the limit period
            val limitPeriod = if(value != null) LimitPeriod.fromValue(currencyList.indexOf(value.currency).toString()) else LimitPeriod.MONTH
            // With nothing entered, the period falls back to MONTH and a null amount is sent. The
            // switch state is read at click time, not at bind time.
            viewModel.setLimit(
                value?.amount,
                limitPeriod,
                requireView().findViewById<SwitchCompat>(ViewIds.scDcc).isChecked
            )
        }
        requireView().findViewById<AppCompatTextView>(ViewIds.tvInfo).setOnClickListener {
            ExternalLinkHandler.openLink("https://bank.example/udobno-bezopasno-pokupki-internet", context, view)
        }
    }

    private fun updateLimitViews(limit: CardLimit) {
        setLimitProgress(limit)
        requireView().findViewById<SwitchCompat>(ViewIds.scDcc).isChecked = limit.isDcc

        // Without a custom limit, the title shows the default-limit string instead of an amount.
        if (limit.hasCustomLimit) showLimitTitle(limit)
        else requireView().findViewById<SettingLimitView>(ViewIds.settingLimitView)
            .setTitle(getString(R.string.default_limit))

        updateLimitView(
            requireView().findViewById(ViewIds.moneyView),
            requireView().findViewById(ViewIds.settingLimitView),
            limit,
            requireView().findViewById(ViewIds.tvErrorMaxLimit)
        )
        // Index 0 is the per-day entry and index 1 the per-month entry; the action button turns
        // these positions into a LimitPeriod.
        currencyList = listOf(String.format(getString(R.string.in_day), limit.currency),
                String.format(getString(R.string.in_month), limit.currency))
        requireView().findViewById<MoneyComponentViewImpl>(ViewIds.moneyView).viewState.value =
            MoneyComponentContract.MoneyValue(null, limit.currency)
        requireView().findViewById<MoneyComponentViewImpl>(ViewIds.moneyView)
            .updateCurrencies(currencyList)
        // Runs on every emission, so each listener is replaced rather than added again.
        bindClickListeners()
    }

    private fun showLimitTitle(limit: CardLimit) {
        // Formatted with no currency symbol; dropping ".00" turns a string like 1500.00 into 1500,
        // while 1500.50 stays as it is.
        val limitValue = AmountFormatter.format(limit.value, "").replace(".00", "")
        requireView().findViewById<SettingLimitView>(ViewIds.settingLimitView).showLimit(
            String.format(getString(R.string.limit_title), limitValue), limitValue
        )
    }

    /**
     * Truncates the parsed maxLimit and the current value to Int for the progress scale; setBounds
     * takes the maximum first, then the minimum.
     */
    private fun setLimitProgress(limit: CardLimit) = requireView()
        .findViewById<SettingLimitView>(ViewIds.settingLimitView).apply {
            setBounds(limit.maxLimit, limit.minLimit)
            max = DimensionUtils.parseAmount(limit.maxLimit).toInt()
            progress = limit.value.toInt()
        }
}
