package ua.renlalix.ap24v6.currencyexchange

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import ua.renlalix.ap24.R
import ua.renlalix.ap24v6.databinding.FragmentExchangeCalculationBinding
import ua.renlalix.core.base.BaseFragment
import ua.renlalix.core.navigation.Navigation
import ua.renlalix.core.toolbar.StandardToolbarCoordinator
import ua.renlalix.core.toolbar.ToolbarCoordinatorProvider
import ua.renlalix.core.utils.setShapeRoundedCorners
import unnamed.FragmentViewBindingDelegate

class ExchangeCalculationFragment : BaseFragment<ExchangeViewModel>() {

    override val resId = R.layout.fragment_exchange_calculation
    override val viewModelClass: Class<ExchangeViewModel> = ExchangeViewModel::class.java
    /** The pair of the model the screen was opened with; the cash screen uses cash rates. */
    override val initViewModel: () -> ExchangeViewModel = {
        ExchangeViewModel(
            exchangeModel.currency,
            exchangeModel.currencySale,
            if (exchangeModel.type == "CASH") ExchangeMode.CASH else ExchangeMode.ONLINE
        )
    }

    val binding by FragmentViewBindingDelegate(this, FragmentExchangeCalculationBinding::class.java)
    @Suppress("UNCHECKED_CAST")
    val exchangeModel by lazy(ExchangeModelLoader(this, 0) as () -> CurrencyExchangeModel)
    @Suppress("UNCHECKED_CAST")
    private val sharedExchangeModel by lazy(ExchangeModelLoader(this, 1) as () -> CurrencyExchangeModel)

    lateinit var topCurrencyView: ExtCurrencyView
    lateinit var bottomCurrencyView: ExtCurrencyView

    var topLayoutParams: ViewGroup.LayoutParams? = null
    var bottomLayoutParams: ViewGroup.LayoutParams? = null
    private var isDeeplinkSource = false

    /** Typing in the top view recounts from the sell side, in the bottom one from the buy side. */
    val topTextListener: (Any?) -> Unit = ExchangeCalculationHandler(this, 5)
    val bottomTextListener: (Any?) -> Unit = ExchangeCalculationHandler(this, 4)

    /**
     * positionData must deliver once before currenciesData, since its handler assigns the two
     * view fields.
     */
    override fun observeLiveData() {
        observe(viewModel.positionData, ExchangeCalculationHandler(this, 10))
        observe(viewModel.currenciesData, ExchangeCalculationHandler(this, 0))
        observe(viewModel.buttonMessData, ExchangeCalculationHandler(this, 1))
        observe(viewModel.buttonAvailabilityData, ExchangeCalculationHandler(this, 2))
        observe(viewModel.exchangeActionData, ExchangeCalculationHandler(this, 6))
        observe(viewModel.horizontalProgress, ExchangeCalculationHandler(this, 7))
        observe(viewModel.exchangeInfoData, ExchangeCalculationHandler(this, 8))
        observe(viewModel.snackbarData, ExchangeCalculationHandler(this, 9))
    }

    /** New rates: the selected pair is checked and recounted again. */
    fun onRatesUpdated() = checkCurrencies()

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // 532 is the request code of the flow that precedes virtual card creation
        if (resultCode == Activity.RESULT_OK && requestCode == 532) {
            viewModel.createVirtualCard()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Either view changing re-checks the whole pair.
        binding?.saleCurrencyView?.listener = ::checkCurrencies
        binding?.buyCurrencyView?.listener = ::checkCurrencies
        binding?.btnSwapCurrencies?.setOnClickListener(ExchangeClickHandler(this, 0))
        binding?.btnDoExchange?.setOnClickListener(ExchangeClickHandler(this, 1))

        binding?.exchangeInfoViewContainer?.setShapeRoundedCorners(
            R.attr.pb_backgroundColor_attr,
            8,
            R.attr.pb_dividerColor_attr,
            1,
        )

        // Captured before checkPosition so the positionData observer can swap these two original
        // instances between the views instead of building new ones.
        topLayoutParams = binding?.saleCurrencyView?.layoutParams
        bottomLayoutParams = binding?.buyCurrencyView?.layoutParams

        viewModel.checkPosition()

        // Copied locally, then cleared on the shared model, so a deeplink forces one manual rate
        // update even if this view is later recreated.
        isDeeplinkSource = sharedExchangeModel.isDeeplinkSource
        if (sharedExchangeModel.isDeeplinkSource) {
            sharedExchangeModel.isDeeplinkSource = false
            viewModel.updateRatesManually()
        }
    }

    override fun provideToolbar(): ToolbarCoordinatorProvider {
        return StandardToolbarCoordinator()
            .title(R.string.currency_exchange)
    }

    /**
     * Sends the pair in visual order (top, then bottom), which after a reversal are the swapped
     * views.
     */
    fun checkCurrencies() {
        viewModel.checkAvailableCurr(
            topCurrencyView.currency,
            bottomCurrencyView.currency,
        )
    }

    companion object {
        /** The model goes in as the navigation input, as the navigator hands it on. */
        fun newInstance(model: CurrencyExchangeModel): ExchangeCalculationFragment =
            ExchangeCalculationFragment().apply {
                arguments = Bundle().apply { putSerializable(Navigation.DATA_KEY, model) }
            }
    }
}
