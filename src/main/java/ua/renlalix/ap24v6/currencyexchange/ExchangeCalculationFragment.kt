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
import ua.renlalix.core.utils.gone
import ua.renlalix.core.utils.invisible
import ua.renlalix.core.utils.setShapeRoundedCorners

class ExchangeCalculationFragment : BaseFragment<ExchangeViewModel>() {

    override val resId = R.layout.fragment_exchange_calculation
    override val viewModelClass: Class<ExchangeViewModel> = ExchangeViewModel::class.java
    override val initViewModel: () -> ExchangeViewModel = { ExchangeViewModel() }

    val binding by viewBinding(FragmentExchangeCalculationBinding::class.java)
    val exchangeModel by lazy { sharedViewModel<CurrencyExchangeModel>().value }
    private val sharedExchangeModel by lazy { sharedViewModel<CurrencyExchangeModel>().value }

    lateinit var topCurrencyView: ExtCurrencyView
    lateinit var bottomCurrencyView: ExtCurrencyView

    var topLayoutParams: ViewGroup.LayoutParams? = null
    var bottomLayoutParams: ViewGroup.LayoutParams? = null
    private var isDeeplinkSource = false

    private val onTopCurrencyChanged: (currencyCode: String?, ExtCurrencyView?) -> Unit =
        { _, _ -> checkCurrencies() }

    private val onBottomCurrencyChanged: (currencyCode: String?, ExtCurrencyView?) -> Unit =
        { _, _ -> checkCurrencies() }

    override fun observeLiveData() {
        observe(viewModel.exchangeActionData) { action ->
            startActivity(action)
        }

        observe(viewModel.horizontalProgress) {
            // Null is treated as hidden.
            binding?.horizontalProgress?.visibility = if (it == true) View.VISIBLE else View.GONE
        }
        observe(viewModel.exchangeInfoData) { binding?.exchangeRate?.text = it?.rate }
        observe(viewModel.snackbarData) { it?.let { showSnackBar(it) } }
        observe(viewModel.positionData) { reversed ->
            val currentBinding = binding ?: return@observe
            // The two currency views swap places depending on the exchange direction
            if (reversed == true) {
                // Assigns the lateinit views. currenciesData and checkCurrencies read them, so
                // positionData must deliver once before either runs, or
                // UninitializedPropertyAccessException is thrown.
                topCurrencyView = currentBinding.currencyBottom
                bottomCurrencyView = currentBinding.currencyTop
                currentBinding.currencyTop.layoutParams = bottomLayoutParams
                currentBinding.currencyBottom.layoutParams = topLayoutParams
            } else {
                topCurrencyView = currentBinding.currencyTop
                bottomCurrencyView = currentBinding.currencyBottom
                currentBinding.currencyTop.layoutParams = topLayoutParams
                currentBinding.currencyBottom.layoutParams = bottomLayoutParams
            }
        }
        // A null pair clears both views. Depends on positionData having already set the two view
        // fields.
        observe(viewModel.currenciesData) {
            topCurrencyView.currency = it?.first
            bottomCurrencyView.currency = it?.second
        }
        observe(viewModel.buttonMessData) { mess ->
            binding?.makingPayment?.text = mess ?: ""
        }
        observe(viewModel.buttonAvailabilityData) { available ->
            binding?.makingPayment?.isEnabled = available
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // 532 is the request code of the flow that precedes virtual card creation
        if (resultCode == Activity.RESULT_OK && requestCode == 532) {
            viewModel.createVirtualCard()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Either view changing re-checks the whole pair.
        binding?.currencyTop?.listener = ::checkCurrencies
        binding?.currencyBottom?.listener = ::checkCurrencies
        binding?.reverse?.setOnClickListener {
            viewModel.reverseCurrencies()
        }
        // invisible keeps the button's space in the layout, while the label is removed with gone.
        if (exchangeModel.type == "CASH") {
            binding?.setCurrencyTo?.invisible()
            binding?.virtualCardLabel?.gone()
        }

        binding?.setCurrencyTo?.setOnClickListener {
            viewModel.createVirtualCard()
        }

        binding?.exchangeCardView?.setShapeRoundedCorners(
            R.attr.pb_backgroundColor_attr,
            8,
            R.attr.pb_dividerColor_attr,
            1,
        )

        // Captured before checkPosition so the positionData observer can swap these two original
        // instances between the views instead of building new ones.
        topLayoutParams = binding?.currencyTop?.layoutParams
        bottomLayoutParams = binding?.currencyBottom?.layoutParams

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
