/*
 * Hosts the screen that offers to repeat a payment whose status is unknown. The input model is
 * resolved lazily from the fragment. The view model is built through a saved-state factory that
 * calls RetryPaymentActions type 3. The view model's success, failure and redirect LiveData are
 * routed to types 0 to 2. The two buttons go to ShouldRepeatClickListener.
 */
package ua.renlalix.ap24v6.services.transfer.unknown_status

import ua.renlalix.ap24v6.services.train.archive_ticket.InputModelResolver
import android.os.Bundle
import android.view.View

import androidx.lifecycle.ViewModelProvider

import dynamic.components.elements.button.ButtonComponentViewImpl

import ua.renlalix.ap24.R
import ua.renlalix.core.base.BaseViewModel
import ua.renlalix.core.toolbar.StandardToolbarCoordinator
import ua.renlalix.core.toolbar.ToolbarCoordinatorProvider
import ua.renlalix.core.utils.CustomSavedStateFactory
import ua.renlalix.p24core.fragment.BaseP24Fragment

class ShouldRepeatPaymentFragment : BaseP24Fragment<ShouldRepeatPaymentViewModel>() {

    /**
     * Read when the view model is created and on every callback, so it must be resolvable from
     * this fragment by then.
     */
    val inputModel: UnknownPaymentStatusFragment.InputModel by lazy {
        InputModelResolver(this, 23).invoke() as UnknownPaymentStatusFragment.InputModel
    }

    override val resId: Int get() = R.layout.should_repeat_payments_fragment

    override val viewModelClass: Class<ShouldRepeatPaymentViewModel> = ShouldRepeatPaymentViewModel::class.java

    /**
     * A custom factory is needed because the view model takes constructor arguments.
     * ViewModelProvider keeps one instance per owner and returns it on later calls instead of
     * building a new one.
     */
    override fun createViewModel(): BaseViewModel {
        val repo = CustomSavedStateFactory(this, RetryPaymentActions(this, 3))
        return ViewModelProvider(this, repo).get(viewModelClass)
    }

    override fun provideToolbar(): ToolbarCoordinatorProvider =
        StandardToolbarCoordinator().title(R.string.result)

    /**
     * Each emission creates a new RetryPaymentActions. It holds only the fragment and type, so
     * nothing carries over between events.
     */
    override fun observeLiveData() {
        val viewModel = viewModel
        observe(viewModel.paymentSuccessData) { RetryPaymentActions(this, 0)(it) }
        observe(viewModel.paymentFailData) { RetryPaymentActions(this, 1)(it) }
        observe(viewModel.paymentRedirectData) { RetryPaymentActions(this, 2)(it) }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val bToMenu: ButtonComponentViewImpl = view.findViewById(R.id.bToMenu)
        val bRepeat: ButtonComponentViewImpl = view.findViewById(R.id.bRepeat)

        // Type 0 handles the menu button and type 1 the repeat button.
        bToMenu.setOnClickListener(ShouldRepeatClickListener(this, 0))
        bRepeat.setOnClickListener(ShouldRepeatClickListener(this, 1))
    }
}
