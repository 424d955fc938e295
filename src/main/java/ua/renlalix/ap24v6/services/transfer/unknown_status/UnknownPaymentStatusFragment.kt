/*
 * Shows the status of a payment whose result is unknown and lets the user check it again. The
 * input arrives as an InputModel read once through InputModelResolver. Its two fields, plus a
 * SavedStateHandle, build UnknownPaymentStatusViewModel. The repeat button asks the view model to
 * check the status again. Its error, success, failure and redirect streams are each passed to an
 * UnknownStatusHandler.
 */
package ua.renlalix.ap24v6.services.transfer.unknown_status

import android.os.Bundle
import android.view.View

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

import java.io.Serializable

import ua.renlalix.ap24.R
import ua.renlalix.ap24v6.databinding.UnknownPaymentStatusFragmentBinding
import ua.renlalix.ap24v6.services.train.archive_ticket.InputModelResolver
import ua.renlalix.core.base.BaseViewModel
import ua.renlalix.core.toolbar.StandardToolbarCoordinator
import ua.renlalix.core.toolbar.ToolbarCoordinatorProvider
import ua.renlalix.core.utils.CustomSavedStateFactory
import ua.renlalix.p24core.fragment.BaseP24Fragment
import unnamed.ViewBindingDelegate

class UnknownPaymentStatusFragment() : BaseP24Fragment<UnknownPaymentStatusViewModel>() {
    override val layoutId = R.layout.unknown_payment_status_fragment
    /**
     * Resolved on first access and cached; the cast throws ClassCastException if the resolver
     * yields any other type.
     */
    private val inputModelLazy: InputModel by lazy { InputModelResolver(this, 24).invoke() as InputModel }
    val inputModel get() = inputModelLazy
    override val viewModelClass: Class<UnknownPaymentStatusViewModel> =
        UnknownPaymentStatusViewModel::class.java

    val binding by ViewBindingDelegate(this, UnknownPaymentStatusFragmentBinding::class.java)

    /**
     * ViewModelProvider reuses an existing instance for this fragment, so the factory lambda, and
     * with it inputModel, runs only when no view model is stored yet.
     */
    override fun createViewModel(): BaseViewModel =
        ViewModelProvider(
            this,
            CustomSavedStateFactory(
                this,
                { savedStateHandle ->
                    UnknownPaymentStatusViewModel(
                        inputModel.retryPaymentData,
                        inputModel.paymentInfoRorResult,
                        savedStateHandle
                    )
                }
            )
        )[UnknownPaymentStatusViewModel::class.java]

    override val resId: Int get() = layoutId

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Each tap starts another retry check with the view model's current state.
        binding.btnRepeat.setOnClickListener {
            viewModel.onCheckStatus()
        }
    }

    override fun observeLiveData() {
        viewModel.apply {
            // A new handler is built for every emitted value, each with this fragment and its own
            // number, and is invoked with that value.
            observe(errorMessageData) { UnknownStatusHandler(this@UnknownPaymentStatusFragment, 1)(it) }
            observe(paymentSuccessData) { UnknownStatusHandler(this@UnknownPaymentStatusFragment, 2)(it) }
            observe(paymentFailData) { UnknownStatusHandler(this@UnknownPaymentStatusFragment, 3)(it) }
            observe(paymentRedirectData) { UnknownStatusHandler(this@UnknownPaymentStatusFragment, 4)(it) }
        }
    }

    /**
     * The navigation icon finishes the whole hosting activity instead of going back one screen.
     */
    override fun provideToolbar(): ToolbarCoordinatorProvider =
        StandardToolbarCoordinator(R.string.acception)
            .navigationClickListener { requireActivity().finish() }

    /**
     * Serializable so it can travel as a navigation extra; both view models pass it when they
     * navigate away.
     */
    class InputModel(
        val retryPaymentData: RetryPaymentData,
        val paymentInfoRorResult: RetryPaymentArgs
    ) : Serializable

}
