/*
 * A zero-argument callback whose behaviour depends on kind. Kind 0 reports a cancel click and
 * cancels authentication, and any other kind returns the view model class for the form's cmd.
 */
package ua.renlalix.confirmcore.base

import ua.renlalix.core.navigation.AnalyticsProvider

internal class FragmentActionFunction(val fragment: ConfirmCoreBaseFragment<*, *>, private val kind: Int) : () -> Any? {
    override fun invoke(): Any? {
        when (kind) {
            0 -> {
                AnalyticsProvider.click("cncl")
                fragment.viewModel.onCancelAuthClick()
            }
            else -> return fragment.formFactoriesProvider.provideViewModelClass<Any>(fragment.formProviderModel.cmd)
        }
        return Unit
    }
}
