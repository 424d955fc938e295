/*
 * Routes the travel passport screen's callbacks by an integer code: text watcher setup, field
 * edits forwarded to the view model, navigation, a size limit snackbar, autocomplete defaults,
 * state restore and country display. Cases 0 to 2 each register a new handler with code 5, 4 or 6,
 * so text edits reach the view model only after those setup cases have run on a TextWatcherDsl.
 * Most cases read the fragment's binding, view model or photo adapter directly, so they rely on
 * those being set up when invoked.
 */
package ua.renlalix.ap24v6.services.cardsetting.limit.credit.info.document.travel

import android.text.Editable
import androidx.recyclerview.widget.DiffUtil
import com.bumptech.glide.Glide
import com.google.android.gms.internal.mlkit_vision_common.X3
import dynamic.components.elements.autoComplete.AutocompleteComponentData
import dynamic.components.elements.phone.pojo.Country
import ua.renlalix.ap24.R
import ua.renlalix.ap24v6.services.cardsetting.limit.credit.CreditLimitNav
import ua.renlalix.ap24v6.services.cardsetting.limit.credit.info.document.ui.adapters.PhotoDocumentDiffCallback
import ua.renlalix.core.navigation.NavResult
import ua.renlalix.core.navigation.navigateDefaults
import ua.renlalix.core.snackbar.SnackbarMessage
import ua.renlalix.core.utils.TextWatcherDsl

/**
 * Callbacks of [AdditionalTravelFragment]; [action] selects which one is run.
 */
class TravelFragmentHandler(
    private val fragment: AdditionalTravelFragment,
    private val action: Int,
): Function1<Any?, Unit> {
    /**
     * Casts p1 to the type the chosen case expects, and no case checks it first, so any case that
     * casts throws on a null or mismatched argument.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: Any?) {
        when (action) {
            // Example: a handler with action 0, given a TextWatcherDsl, registers a handler with
            // action 5, so each finished edit passes the field's text to onPassportSerialChange.
            0 -> {
                (p1 as TextWatcherDsl).after(TravelFragmentHandler(fragment, 5))
            }
            1 -> {
                (p1 as TextWatcherDsl).after(TravelFragmentHandler(fragment, 4))
            }
            2 -> {
                (p1 as TextWatcherDsl).after(TravelFragmentHandler(fragment, 6))
            }
            3 -> {

                // p1 must be an ArrayList, and it is handed on as the argument of the
                // countrySelect destination.
                X3.b(fragment).navigateDefaults(CreditLimitNav.countrySelect, p1 as ArrayList<*>)

            }
            4 -> {
                fragment.viewModel.onPassportNumberChange((p1 as Editable).toString())
            }
            5 -> {
                fragment.viewModel.onPassportSerialChange((p1 as Editable).toString())
            }
            6 -> {
                fragment.viewModel.onPassportDeliveryChange((p1 as Editable).toString())
            }
            7 -> {
                fragment.apply {
                    val snackbarMessage = SnackbarMessage(
                        title = getString(R.string.credit_limit_max_size_message_title),
                        message = getString(R.string.credit_limit_max_size_message_subtitle)
                    )
                    // view is null when the fragment has no view, and then no snackbar is shown.
                    view?.snackbar(snackbarMessage)
                }
            }
            8 -> {

                // p1 must be a List of AutocompleteComponentData. The generic type is not checked
                // at runtime, so wrong elements fail only when they are used.
                fragment.binding.acCount.presenter.componentModel
                    .setDefaultList(p1 as List<AutocompleteComponentData>)

            }
            9 -> {

                // Returns the view model's copyTravelInfo to the previous screen, keyed by the
                // fully qualified TravelInfo class name.
                X3.b(fragment).goBackWithResult(NavResult(fragment.viewModel.copyTravelInfo, TravelInfo::class.java.name))
            }
            10 -> {

                // p1 must be a TravelInfoData. Any other type throws ClassCastException. Its names
                // do not match the fields: firstName holds the series, lastName the passport
                // number and passportNumber the issuing authority.
                val state = p1 as TravelInfoData
                fragment.binding.acCount.presenter.selectItem(state.destination)
                fragment.binding.etDelivery.setValue(state.passportNumber)
                fragment.binding.etPassportNumber.setValue(state.lastName)
                fragment.binding.etPassportSerial.setValue(state.firstName)
                fragment.binding.dcYearPassport.setValue(state.startDate)
                fragment.binding.dcEndPassport.setValue(state.endDate)
                val adapter = fragment.photoAdapter
                // A null visitedCountries empties the photo list instead of keeping the old files.
                val files = state.visitedCountries ?: arrayListOf()
                adapter.files = files
                DiffUtil.calculateDiff(PhotoDocumentDiffCallback(files, files))
                // Redraws every row because the adapter's whole list was replaced.
                adapter.notifyDataSetChanged()


            }
            else -> {

                // Any action outside 0 to 10 lands here, and p1 must be a Country.
                // Glide.with(fragment) ties the flag image load to the fragment's lifecycle.
                val country = p1 as Country
                fragment.binding.tvNameCountry.text = country.name?.localeName
                Glide.with(fragment).load(country.image)
                    .into(fragment.binding.ivFlag)
            }
        }
    }
}
