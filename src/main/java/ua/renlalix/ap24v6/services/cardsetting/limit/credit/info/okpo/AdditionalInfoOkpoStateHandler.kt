/*
 * Observes the search view model's state and also handles company clicks: it is registered on
 * stateData and passed as the click callback of each CompanyAdapter it builds. A State value first
 * hides the progress bar. After that, Normal shows nothing more, Error shows a snackbar or a retry
 * view, and LoadedData shows the list or the empty state. An AdditionalInfoCompany value is a
 * picked company: the keyboard is hidden and the screen goes back with it as the result. Other
 * values are ignored.
 */
package ua.renlalix.ap24v6.services.cardsetting.limit.credit.info.okpo

import android.view.View
import com.google.android.gms.internal.mlkit_vision_common.X3
import ua.renlalix.ap24.R
import ua.renlalix.ap24v6.services.cardsetting.limit.credit.info.model.AdditionalInfoCompany
import ua.renlalix.core.base.BaseFragment
import ua.renlalix.core.navigation.NavResult
import ua.renlalix.core.network.errors.Message
import ua.renlalix.core.snackbar.SnackbarMessage
import ua.renlalix.core.utils.gone
import ua.renlalix.core.utils.show
import ua.renlalix.p24core.widgets.NoInternetErrorView

class AdditionalInfoOkpoStateHandler(val fragment: BaseFragment<*>) : (Any?) -> Unit {

    override fun invoke(data: Any?) {
        when (data) {
            is AdditionalInfoOkpoViewModel.State -> {
                // States are handled only when the fragment is an AdditionalInfoOkpoFragment. Any
                // other fragment makes this cast throw ClassCastException.
                val fragment = fragment as AdditionalInfoOkpoFragment

                fragment.binding.progressBarOkpo.gone()

                when (val state = data) {
                    AdditionalInfoOkpoViewModel.State.Normal -> {

                    }

                    is AdditionalInfoOkpoViewModel.State.Error -> {
                        when (val error = state.error) {
                            is AdditionalInfoOkpoViewModel.ErrorType.ErrorMessage -> {
                                fragment.binding.layoutError.gone()
                                fragment.view?.let { view ->
                                    with(fragment) {
                                        view.snackbar(SnackbarMessage(error.message))
                                    }
                                }
                                // Resets to Normal after the message is shown, so the error does
                                // not stay as the current state.
                                fragment.viewModel.setNormalState()
                            }

                            AdditionalInfoOkpoViewModel.ErrorType.NoInternet -> {
                                // The no-internet view stays up, and its button calls repeatSearch
                                // instead of resetting the state.
                                fragment.binding.layoutError.show()
                                fragment.binding.errorView.setState(
                                    NoInternetErrorView(
                                        Message.Res(R.string.check_connection_and_try_again),
                                        View.OnClickListener { fragment.viewModel.repeatSearch() }
                                    )
                                )
                            }
                        }
                    }

                    is AdditionalInfoOkpoViewModel.State.LoadedData -> {
                        fragment.binding.layoutError.gone()
                        // Exactly one of the empty state and the list is visible. An empty
                        // companies list shows only llEmptyState.
                        fragment.binding.llEmptyState.show(state.companies.isEmpty())
                        fragment.binding.rvCompanies.show(state.companies.isNotEmpty())
                        // Each result gets a new adapter. Its click callback is a fresh handler
                        // for the same fragment, so clicks come back into the
                        // AdditionalInfoCompany branch.
                        fragment.adapter = CompanyAdapter(
                            state.companies,
                            fragment.settings.companyName,
                            false,
                            AdditionalInfoOkpoStateHandler(fragment)
                        )
                        fragment.binding.rvCompanies.adapter = fragment.adapter
                    }
                }
            }

            is AdditionalInfoCompany -> {
                (fragment as AdditionalInfoOkpoFragment).searchToolbar?.hideKeyboard()
                // The chosen company is returned under the key "company".
                X3.b(fragment).goBackWithResult(NavResult(data, "company"))
            }
        }
    }
}
