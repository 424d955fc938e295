/*
 * Screen shown when there is no credit card to set a limit on: it reads
 * CreditLimitWithoutCardsModel from the arguments, builds the view model from it, sizes the card
 * view, and wires both buttons to the same order call. Card model and snackbar updates are
 * rendered by CreditLimitUiHandler in modes 0 and 1. handler starts null and nothing here assigns
 * it; when it has a value, onStop removes any pending hideRunnable from it and clears it.
 */
package ua.renlalix.ap24v6.services.cardsetting.limit.credit

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import ua.renlalix.ap24.R
import ua.renlalix.ap24v6.databinding.CreditLimitWithoutAnyCreditCardBinding
import ua.renlalix.core.base.BaseFragment
import ua.renlalix.core.toolbar.StandardToolbarCoordinator
import ua.renlalix.core.toolbar.ToolbarCoordinatorProvider
import ua.renlalix.p24core.cards.ui.CardLayoutMetrics
import ua.renlalix.p24core.cards.ui.CardSize
import unnamed.ViewBindingDelegate

class CreditLimitWithoutCardsFragment :
    BaseFragment<CreditLimitWithoutCardsViewModel>() {

    override val resId: Int = R.layout.credit_limit_without_any_credit_card

    override val viewModelClass: Class<CreditLimitWithoutCardsViewModel> = CreditLimitWithoutCardsViewModel::class.java

     val binding by ViewBindingDelegate(this, CreditLimitWithoutAnyCreditCardBinding::class.java)

    /**
     * Lazy, so the arguments are first read when initViewModel runs, and a missing model throws at
     * that point.
     */
    private val cardModel: CreditLimitWithoutCardsModel by lazy { InputModelArgumentReader(this).invoke() }

    private val cardSizeMarker: CardSize by lazy { provideCardSizeMarker() }

    /** The card metrics of the screen, made on first use. */
    val cardModelLazy: Lazy<CardLayoutMetrics> = lazy { CreditLimitWithoutCardsFactory(this, 0).invoke() as CardLayoutMetrics }

    /**
     * Factory mode 1 gives the card size; mode 0, used by cardModelLazy, gives the layout metrics.
     */
    private fun provideCardSizeMarker(): CardSize = CreditLimitWithoutCardsFactory(this, 1).invoke() as CardSize

     var handler: Handler? = null
     val hideRunnable = Runnable {
        // activity is null once the fragment is detached, and then nothing happens.
        activity?.finish()
    }

    override val initViewModel: () -> CreditLimitWithoutCardsViewModel = {
        CreditLimitWithoutCardsViewModel(cardModel)
    }

    override fun onStop() {
        super.onStop()
        // Clearing handler makes a second onStop do nothing.
        handler?.let {
            it.removeCallbacks(hideRunnable)
            handler = null
        }
    }

    override fun observeLiveData() {
        super.observeLiveData()
        with(viewModel){
            observe(cardModelLiveData) { model ->
                CreditLimitUiHandler(this@CreditLimitWithoutCardsFragment, 0).invoke(model)
            }

            observe(snackBarMessageLivaData) { snackBarMessage ->
                // Shows the message and finishes the activity once the snackbar has gone, unless
                // onStop cancels it first.
                CreditLimitUiHandler(this@CreditLimitWithoutCardsFragment, 1).invoke(snackBarMessage)
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Resolves cardSizeMarker on first use, which needs the fragment to be attached.
        binding.homeCardView.setSize(cardSizeMarker)
        binding.callMeButton.setOnClickListener { viewModel.makeOrderWithCall() }
        // Both buttons start the same call-back order.
        binding.orderCardButton.setOnClickListener { viewModel.makeOrderWithCall() }
    }

    override fun provideToolbar(): ToolbarCoordinatorProvider = StandardToolbarCoordinator()
        .title(R.string.credit_limit)
}
