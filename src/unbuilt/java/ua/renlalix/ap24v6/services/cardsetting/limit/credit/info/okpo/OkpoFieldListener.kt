/*
 * Extension functions on AdditionalInfoOkpoExtendedFragment build the callbacks the screen
 * attaches to its OKPO and company-name fields and to the view model's state. The text listeners
 * copy the typed text into the view model and refresh the Next button once the text has at least
 * three characters. The state listener first resets the button and hides the error layout. It then
 * either shows the error or refills the fields and the region, district and city autocompletes
 * from a Normal state.
 */
package ua.renlalix.ap24v6.services.cardsetting.limit.credit.info.okpo

import android.text.Editable
import ua.renlalix.ap24.R
import ua.renlalix.core.network.errors.Message
import ua.renlalix.core.snackbar.SnackbarMessage
import ua.renlalix.core.utils.TextWatcherDsl
import ua.renlalix.core.utils.gone
import ua.renlalix.core.utils.show
import ua.renlalix.p24core.widgets.NoInternetErrorView

fun AdditionalInfoOkpoExtendedFragment.createOkpoTextChangeListener(): TextWatcherDsl.() -> Unit = {
    after(createListenerForOkpo())
}

fun AdditionalInfoOkpoExtendedFragment.createCompanyNameTextChangeListener(): TextWatcherDsl.() -> Unit = {
    after(createListenerForCompanyNameChange())
}

/**
 * Hiding layoutError before the when makes every state start without an error layout; only the
 * Error branch shows it again.
 */
fun AdditionalInfoOkpoExtendedFragment.createListenerForState(): (AdditionalInfoOkpoExtendedViewModel.State) -> Unit = { state ->
    binding.bNext.setDisabled(viewModel.disableButton())
    binding.layoutError.gone()
    when (state) {
        is AdditionalInfoOkpoExtendedViewModel.State.Error -> {
            binding.layoutError.show()
            when (state.error) {
                is AdditionalInfoOkpoViewModel.ErrorType.ErrorMessage -> {
                    val message = SnackbarMessage(state.error.message)
                    view?.snackbar(message)
                    // After the snackbar, updateState is called on the view model.
                    viewModel.updateState()
                }

                AdditionalInfoOkpoViewModel.ErrorType.NoInternet -> {
                    // Tapping retry in the no-internet view calls the fragment's searchByOkpo.
                    binding.errorView.setState(
                        NoInternetErrorView(
                            message = Message.Res(R.string.check_connection_and_try_again),
                            onClick = ::searchByOkpo
                        )
                    )
                }
            }
        }
        is AdditionalInfoOkpoExtendedViewModel.State.Normal -> {
            binding.tilCompanyName.editText?.setText(viewModel.companyName)
            binding.etOkpo.setValue(viewModel.okpo)
            // Each address level is bound with its own list, its current selection and its
            // AddressLevel value.
            bindAutoComplete(
                getString(R.string.additional_info_region),
                binding.acRegion,
                state.regions,
                state.selectedRegion,
                AddressLevel.REGION
            )
            bindAutoComplete(
                getString(R.string.additional_info_district),
                binding.acDistrict,
                state.districts,
                state.selectedDistrict,
                AddressLevel.DISTRICT
            )
            bindAutoComplete(
                getString(R.string.additional_info_city),
                binding.acCity,
                state.city,
                state.selectedCity,
                AddressLevel.CITY
            )
        }
    }
}

fun AdditionalInfoOkpoExtendedFragment.createListenerForCompanyNameChange(): (Editable) -> Unit = {
    viewModel.companyName = it.toString()
    if (it.toString().length > 2) {
        binding.bNext.setDisabled(viewModel.disableButton())
    }
}

/**
 * Uses the same rule as the company-name listener: length 3 or more (for example "123") refreshes
 * the button, and shorter text only updates okpo.
 */
fun AdditionalInfoOkpoExtendedFragment.createListenerForOkpo(): (Editable) -> Unit = {
    viewModel.okpo = it.toString()
    if (it.toString().length >= 3) {
        binding.bNext.setDisabled(viewModel.disableButton())
    }
}
