/*
 * Lets the user pick a signing method for the credit limit document and passes the choice on. The
 * radio group starts on the clSmartID option, and the next button's click handler is attached once
 * the activity exists. When the view model posts Smart ID data to startKepData, it goes to
 * ActionDispatcher. The string result of that step comes back through onNavigationResult and is
 * handed to the view model's kepStatus listener, which completes the pending signing request.
 */
package ua.renlalix.ap24v6.services.cardsetting.limit.credit.info.document.pdf

import android.os.Bundle
import aws.smithy.kotlin.runtime.http.engine.okhttp.f
import ua.renlalix.ap24.R
import ua.renlalix.ap24v6.databinding.FragmentChoiceSignatureBinding
import ua.renlalix.ap24v6.flutterbridge.methods.methods.ActionDispatcher
import ua.renlalix.core.navigation.NavResult
import ua.renlalix.core.navigation.NavigationResultListener
import ua.renlalix.core.toolbar.StandardToolbarCoordinator
import ua.renlalix.core.toolbar.ToolbarCoordinatorProvider
import ua.renlalix.p24core.fragment.BaseP24Fragment
import unnamed.ViewBindingDelegate

class CreditLimitSignatureChoiceFragment : BaseP24Fragment<CreditLimitSignatureChoiceViewModel>(),
    NavigationResultListener {

    private val viewModelPA by lazy(f(this, 22))

    override val resId: Int = R.layout.fragment_choice_signature

    override val viewModelClass: Class<CreditLimitSignatureChoiceViewModel> =
        CreditLimitSignatureChoiceViewModel::class.java

    private val binding: FragmentChoiceSignatureBinding by ViewBindingDelegate(this, FragmentChoiceSignatureBinding::class.java)

    override fun provideToolbar(): ToolbarCoordinatorProvider {
        return StandardToolbarCoordinator(R.string.credit_limit_signature_toolbar_title)
    }

    override fun observeLiveData() {
        super.observeLiveData()
        // Each posted value is a JSON string holding clientId and operationId.
        observe(viewModel.startKepData) { ActionDispatcher(this, 25).invoke(it) }
    }

    override fun navigateBack() {
        // After a signing request has been sent, back goes straight through the activity instead
        // of the base fragment's navigation.
        if (viewModel.confirmWasStart) {
            activity?.onBackPressed()
        } else {
            super.navigateBack()
        }
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Smart ID is preselected, so the view model's ECP branch runs unless the user picks
        // another option.
        binding.radioGroup.check(R.id.clSmartID)
        binding.nextButton.setOnClickListener(com.amplifyframework.devmenu.a(this, 21))
    }

    override fun onNavigationResult(navResult: NavResult) {
        // The result must be a String, or the cast throws; if no Smart ID run has set kepStatus,
        // the result is ignored.
        viewModel.kepStatus?.kepStatus(navResult.result as String)
    }
}
