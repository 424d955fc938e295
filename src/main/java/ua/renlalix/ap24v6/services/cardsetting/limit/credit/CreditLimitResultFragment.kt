/*
 * Shows the result screen of the credit limit flow and sends every way of leaving it to the same
 * exit. A dispatcher factory supplies the view model. Each resultData value is handed to a
 * dispatcher, and navigation results go back to the view model as text. Leaving closes the
 * activity when a Flutter screen is running; otherwise it opens the home screen with a cleared
 * back stack.
 */
package ua.renlalix.ap24v6.services.cardsetting.limit.credit

import com.google.android.gms.internal.mlkit_vision_common.X3
import ua.renlalix.ap24.R
import ua.renlalix.ap24v6.databinding.FragmentCreditLimitResultBinding
import ua.renlalix.ap24v6.flutterbridge.LambdaDispatcher
import ua.renlalix.ap24v6.flutterbridge.P24FlutterEngine
import ua.renlalix.ap24v6.flutterbridge.methods.methods.ActionDispatcher
import ua.renlalix.ap24v6.services.main_navigation.Main
import ua.renlalix.core.base.BackPressInterceptor
import ua.renlalix.core.navigation.Config
import ua.renlalix.core.navigation.NavResult
import ua.renlalix.core.navigation.NavigationResultListener
import ua.renlalix.core.navigation.navigate
import ua.renlalix.core.toolbar.StandardToolbarCoordinator
import ua.renlalix.core.toolbar.ToolbarCoordinatorProvider
import ua.renlalix.core.utils.gone
import ua.renlalix.p24core.fragment.BaseP24Fragment
import unnamed.ViewBindingDelegate

class CreditLimitResultFragment : BaseP24Fragment<CreditLimitResultViewModel>(),
    NavigationResultListener, BackPressInterceptor {
    val lazyValue = lazy(aws.smithy.kotlin.runtime.http.engine.okhttp.f(this, 18))

    val binding: FragmentCreditLimitResultBinding by ViewBindingDelegate(
        this,
        FragmentCreditLimitResultBinding::class.java
    )

    override val initViewModel: Function0<CreditLimitResultViewModel>
        get() = { LambdaDispatcher(this, 11).invoke() as CreditLimitResultViewModel }

    override val viewModelClass: Class<*>
        get() = CreditLimitResultViewModel::class.java

    override val resId: Int
        get() = R.layout.fragment_credit_limit_result

    override fun provideToolbar(): ToolbarCoordinatorProvider {
        return StandardToolbarCoordinator(R.string.result)
            .navigationClickListener { navigateBack() }
    }

    /**
     * Leaves only the primary button visible, labelled with the understand string.
     */
    fun setupResultButtons() {
        binding.bSecondary.gone()
        binding.bPrimary.setStateValue(getString(R.string.understand))
        binding.bRepeat.gone()
    }

    override fun navigateBack() {
        if (!P24FlutterEngine.finishActivityIfFlutterRunning(requireActivity())) {
            X3.b(this).navigate(Main.home, config = Config(clearStack = true))
        }
    }

    override fun observeLiveData() {
        super.observeLiveData()
        // The base observers are registered first, then each resultData value is forwarded to
        // ActionDispatcher variant 21.
        observe(viewModel.resultData) { ActionDispatcher(this, 21).invoke(it) }
    }

    override fun onNavigationResult(navResult: NavResult) {
        // The result must be a String or null; any other type fails the cast with
        // ClassCastException.
        viewModel.smartIdResult(navResult.result as String?)
    }

    /**
     * Hardware back takes the same route as the toolbar arrow; false is returned after
     * navigateBack has already run.
     */
    override fun onBackPressed(): Boolean {
        navigateBack()
        return false
    }
}
