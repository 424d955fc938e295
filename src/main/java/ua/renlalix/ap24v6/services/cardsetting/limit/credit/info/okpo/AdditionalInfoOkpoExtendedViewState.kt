package ua.renlalix.ap24v6.services.cardsetting.limit.credit.info.okpo

import android.view.View
import ua.renlalix.ap24.R
import ua.renlalix.ap24v6.services.cardsetting.limit.credit.info.model.AdditionalInfoAddressData
import ua.renlalix.core.network.errors.Message
import ua.renlalix.core.utils.gone
import ua.renlalix.core.utils.show
import ua.renlalix.p24core.widgets.NoInternetErrorView
import ua.renlalix.p24core.widgets.ServerErrorView

/**
 * Shows the extended company search's state: the region, district and city lists with the chosen
 * entries, or the error of a failed lookup with a retry.
 */
class AdditionalInfoOkpoExtendedViewState(private val fragment: AdditionalInfoOkpoExtendedFragment) : (Any?) -> Unit {

    override fun invoke(state: Any?) {
        val binding = fragment.binding
        when (state) {
            is AdditionalInfoOkpoExtendedViewModel.State.Normal -> {
                binding.layoutError.gone()
                fragment.bindAddressField(fragment.getString(R.string.additional_info_region), binding.acRegion,
                    state.regions, indexOf(state.regions, state.selectedRegion), AddressLevel.REGION)
                fragment.bindAddressField(fragment.getString(R.string.additional_info_district), binding.acDistrict,
                    state.districts, indexOf(state.districts, state.selectedDistrict), AddressLevel.DISTRICT)
                fragment.bindAddressField(fragment.getString(R.string.additional_info_city), binding.acCity,
                    state.city, indexOf(state.city, state.selectedCity), AddressLevel.CITY)
            }
            is AdditionalInfoOkpoExtendedViewModel.State.Error -> {
                val retry = View.OnClickListener { fragment.viewModel.repeatSearching() }
                binding.layoutError.show()
                binding.errorView.setState(
                    when (val error = state.error) {
                        is AdditionalInfoOkpoViewModel.ErrorType.ErrorMessage -> ServerErrorView(Message.Plain(error.message), retry)
                        else -> NoInternetErrorView(Message.Res(R.string.no_internet_connection), retry)
                    }
                )
            }
        }
    }

    /** The list position of the entry named name, as the address fields' values are; null when none. */
    private fun indexOf(items: List<AdditionalInfoAddressData>, name: String): String? =
        items.indexOfFirst { it.name == name }.takeIf { it >= 0 }?.toString()
}
