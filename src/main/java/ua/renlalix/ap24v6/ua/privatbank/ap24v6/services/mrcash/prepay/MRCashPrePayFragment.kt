/*
 * Runs a prepayment screen for one contract. The fragment reads a ContractBean and an
 * early-repayment flag from its arguments and passes them to MRCashPrePayViewModel. It binds the
 * contract into its views once the view model emits them on creditStateLiveData. The user picks an
 * amount and a UAH card, and submitting validates the amount and asks the view model to prepay.
 * The result from prepaymentLiveData goes to the host MainView along with the regular-payment
 * switch state.
 */
package ua.renlalix.ap24v6.ua.privatbank.ap24v6.services.mrcash.prepay

import android.os.Bundle
import android.view.inputmethod.EditorInfo
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.appcompat.widget.SwitchCompat

import com.google.android.material.chip.Chip

import dynamic.components.elements.money.MoneyComponentViewImpl

import ua.renlalix.ap24.R
import ua.renlalix.ap24.beta.views.hide
import ua.renlalix.ap24v6.MainView
import ua.renlalix.ap24v6.ViewIds
import ua.renlalix.ap24v6.ua.privatbank.ap24v6.services.part_payments.models.ContractBean
import ua.renlalix.ap24v6.views.BottomButtonView
import ua.renlalix.core.base.BaseFragment
import ua.renlalix.core.network.errors.NetworkError
import ua.renlalix.core.snackbar.model.SnackBarError
import ua.renlalix.core.toolbar.StandardToolbarCoordinator
import ua.renlalix.core.utils.KeyboardUtils
import ua.renlalix.core.utils.orFalse
import ua.renlalix.core.utils.show
import dynamic.components.elements.cards.FilterBean
import ua.renlalix.p24core.cards.FilterConfig
import ua.renlalix.p24core.cards.P24CardsView
import ua.renlalix.p24core.cards.format.amount.CardAmountFormatter
import ua.renlalix.p24core.cards.models.defaultProducts
import ua.renlalix.p24core.cards.repositories.CardsRepository

class MRCashPrePayFragment : BaseFragment<MRCashPrePayViewModel>() {

    companion object {

        private const val CREDIT_ARG: String = "CREDIT_ARG"
        private const val IS_EARLY_REPAYMENT_ARG: String = "IS_EARLY_REPAYMENT_ARG"

        /**
         * Stores the contract and flag under the same keys that viewModelProvider reads back.
         */
        fun newInstance(
                contractBean: ContractBean,
                isEarlyRepayment: Boolean
        ) = MRCashPrePayFragment().apply {
            arguments = Bundle().apply {
                putParcelable(CREDIT_ARG, contractBean)
                putBoolean(IS_EARLY_REPAYMENT_ARG, isEarlyRepayment)
            }
        }
    }

    override val layoutId: Int = R.layout.mr_cash_pre_pay_fragment
    override val viewModelClass: Class<MRCashPrePayViewModel> = MRCashPrePayViewModel::class.java
    /**
     * With no arguments the view model gets a null contract, and orFalse turns the missing flag
     * into false.
     */
    private val viewModelProvider: () -> MRCashPrePayViewModel = {
        MRCashPrePayViewModel(arguments?.getParcelable<ContractBean>(CREDIT_ARG),
                arguments?.getBoolean(IS_EARLY_REPAYMENT_ARG).orFalse())
    }

    // The parent fragment is preferred as host, the context is the fallback.
    private val mainView: MainView by lazy {
        // Because this is lazy, the host is only resolved when the first prepayment result
        // arrives, and it throws then if neither host implements MainView.
        var obj: Any? = null

        val parent = parentFragment
        when {
            parent is MainView -> obj = parent
            context is MainView -> obj = context
            else -> throw IllegalStateException("you must implement interface ${MainView::class.java.name}")
        }
        obj as MainView
    }

    /**
     * This cast holds only while toolbarCoordinator is the instance built by provideToolbar.
     */
    private val toolbar: StandardToolbarCoordinator
        get() = toolbarCoordinator as StandardToolbarCoordinator

    private fun bindContract(contract: ContractBean, earlyRepayment: Boolean) {
        // In normal mode the prepayment chip is hidden, and in early-repayment mode the
        // regular-payment block is shown instead.
        if (!earlyRepayment) {
            requireView().findViewById<Chip>(ViewIds.chipPrepayment).hide()
        } else {
            requireView().findViewById<RelativeLayout>(ViewIds.rlRegularPay).show()
        }

        // Shows the full-repayment label followed by contract.totalSum formatted as UAH.
        requireView().findViewById<TextView>(ViewIds.tvTotalSum).text = "${getString(R.string.amount_full_repayment)} ${CardAmountFormatter.format(contract.totalSum, "UAH")}"

        toolbar.apply {
            title("№${contract.contract}")
            subtitle("${getString(R.string.iban_title)} ${contract.maskedIban}")
        }

        requireView().findViewById<P24CardsView>(ViewIds.cardView).setup {
            createDialogBuilder(this@MRCashPrePayFragment, R.id.mainFrame)
            // Limits card choice to UAH cards of the default products.
            setFilterConfig(FilterConfig(currency = FilterBean(listOf("UAH"), true), products = FilterBean(defaultProducts(), true)))
            listeners {
                it.enabled = true
                // Retrying reloads the card list through the shared CardsRepository.
                it.onRetry = { CardsRepository.getInstance().refreshCards(null) }
            }
        }
        // Early repayment always counts as prepayment; otherwise the chip decides.
        requireView().findViewById<BottomButtonView>(ViewIds.bNext).setOnClickListener {
            // Early repayment always passes true, and otherwise the chip's checked state is
            // passed.
            submitPayment(if (!earlyRepayment) requireView().findViewById<Chip>(ViewIds.chipPrepayment).isChecked else true)
        }

        requireView().findViewById<MoneyComponentViewImpl>(ViewIds.moneyView).editText.apply {
            imeOptions = EditorInfo.IME_ACTION_DONE
            // The Done key submits the same way as the button, and returning false leaves the
            // action unconsumed.
            setOnEditorActionListener { _, _, _ ->
                submitPayment(if (!earlyRepayment) requireView().findViewById<Chip>(ViewIds.chipPrepayment).isChecked else true)
                false
            }
        }
    }

    private fun submitPayment(earlyRepayment: Boolean) {
        // Nothing is sent if the amount fails validation or if no card is selected, since a null
        // cardId skips the run block.
        if (requireView().findViewById<MoneyComponentViewImpl>(ViewIds.moneyView).validate()) {
            val cardId = requireView().findViewById<P24CardsView>(ViewIds.cardView).data?.cardId

            cardId?.run {
                viewModel.prePayment(requireView().findViewById<MoneyComponentViewImpl>(ViewIds.moneyView).data.amount,
                        cardId,
                        earlyRepayment)
            }
        }
    }

    /**
     * The switch is read when the result arrives, not when the payment is submitted.
     */
    private fun getButtonRegularPayChecked() = requireView().findViewById<SwitchCompat>(ViewIds.switchRegularPay).isChecked

    override val initViewModel: () -> MRCashPrePayViewModel get() = viewModelProvider

    fun getLayoutResource(): Int = layoutId

    fun getViewModelType(): Class<MRCashPrePayViewModel> = viewModelClass

    override fun observeLiveData() {
        viewModel.creditStateLiveData.observe {
            // Emissions without a contract are ignored, and the second value of the pair is the
            // early-repayment flag.
            bindContract(it.first ?: return@observe, it.second)
        }

        viewModel.moneyValueLiveData.observe {
            requireView().findViewById<MoneyComponentViewImpl>(ViewIds.moneyView).setValue(it, "UAH")
        }

        viewModel.prepaymentLiveData.observe {
            // Results without a contract are dropped before the lazy mainView is touched.
            mainView.showPrePaymentResult(it.response, it.contract ?: return@observe, it.cardId, getButtonRegularPayChecked(), it.earlyRepayment)
        }
    }

    override fun provideToolbar(): StandardToolbarCoordinator = StandardToolbarCoordinator()

    override fun showError(message: NetworkError) {
        KeyboardUtils.hide(activity)
        // Uses view?. so an error arriving without a view shows no snackbar instead of throwing.
        view?.findViewById<RelativeLayout>(ViewIds.rlContent)?.let {
            showSnackBar(it, SnackBarError(null, message.getMessageString(requireContext())), anchor = false)
        }
    }

    override fun onStop() {
        // Hides the keyboard before the fragment stops so it does not stay open over the next
        // screen.
        KeyboardUtils.hide(activity)
        super.onStop()
    }
}
