/*
 * Builds the extended company search form: an OKPO field limited to digit input, a company name
 * field, address autocompletes and a next button. Each edit or click becomes an
 * AdditionalInfoOkpoExtendedViewEvent that is passed to the view model through onFieldChange. The
 * view model's screenState is rendered by an AdditionalInfoOkpoExtendedViewState that holds this
 * fragment.
 */
package ua.renlalix.ap24v6.services.cardsetting.limit.credit.info.okpo

import android.os.Bundle
import android.view.View
import androidx.camera.camera2.internal.S0
import dynamic.components.elements.autoComplete.AutoCompleteComponentPresenterImpl
import dynamic.components.elements.autoComplete.AutoCompleteComponentViewImpl
import dynamic.components.elements.autoComplete.AutocompleteComponentData
import dynamic.components.elements.edittext.Input
import dynamic.components.utils.onTextChange
import ua.renlalix.ap24.R
import ua.renlalix.ap24v6.databinding.AdditionalInfoOkpoExtendedFragmentBinding
import ua.renlalix.ap24v6.services.cardsetting.limit.credit.info.model.AdditionalInfoAddressData
import ua.renlalix.core.base.BaseFragment
import ua.renlalix.core.toolbar.StandardToolbarCoordinator
import ua.renlalix.core.toolbar.ToolbarCoordinatorProvider
import ua.renlalix.core.utils.onTextChange
import unnamed.ViewBindingDelegate

class AdditionalInfoOkpoExtendedFragment :
    BaseFragment<AdditionalInfoOkpoExtendedViewModel>() {

    override val viewModelClass: Class<AdditionalInfoOkpoExtendedViewModel> =
        AdditionalInfoOkpoExtendedViewModel::class.java
    override val resId: Int
        get() = R.layout.additional_info_okpo_extended_fragment
    val binding by ViewBindingDelegate(this, AdditionalInfoOkpoExtendedFragmentBinding::class.java)

    /**
     * Fills an address autocomplete with the given items (the item index is used as value)
     * and preselects the item whose value equals [selectedValue].
     */
    fun bindAddressField(
        label: String,
        view: AutoCompleteComponentViewImpl,
        items: List<AdditionalInfoAddressData>,
        selectedValue: String?,
        fieldType: AddressFieldType
    ) {
        // An empty list leaves nothing to pick, so the field is disabled, and a non-empty list
        // enables it again.
        view.disabled = items.isEmpty()
        view.setStateLabel(label)
        val presenter = view.presenter as AutoCompleteComponentPresenterImpl
        // Values are list positions as strings, so items [A, B] become values "0" and "1". indexOf
        // returns the first equal item, so two equal items both get the first one's index.
        val data = items.map { AutocompleteComponentData(items.indexOf(it).toString(), it.name) }
        presenter.componentModel.setDefaultList(data)
        // selectedValue has to be one of these index strings to match. With null or no match, null
        // is passed to selectItem.
        presenter.selectItem(data.firstOrNull { it.value == selectedValue })
        // The listener is built from the incoming selectedValue, the items, this fragment and
        // fieldType.
        presenter.setOnValueChangeListener(S0(selectedValue, items, this, fieldType, 3))
        view.setDelegatesAdapterProvider(AutocompleteDelegatesProvider(view))
    }

    override fun observeLiveData() {
        super.observeLiveData()
        // Each screenState value is handed to an AdditionalInfoOkpoExtendedViewState that holds
        // this fragment.
        observe(viewModel.screenState, AdditionalInfoOkpoExtendedViewState(this))
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.etOkpo.stateInputType = Input.digit
        // The field is filled from viewModel.okpo before the text listener is attached, so this
        // initial value is not sent back as an edit.
        binding.etOkpo.setValue(viewModel.okpo)
        binding.etOkpo.onTextChange {
            onTextChanged { value ->
                viewModel.onFieldChange(AdditionalInfoOkpoExtendedViewEvent.ChangeOkpo(value.toString()))
            }
        }
        // If editText is null, no listener is attached and company name changes are never sent to
        // the view model.
        binding.tilCompanyName.editText?.onTextChange {
            onTextChanged { value ->
                viewModel.onFieldChange(AdditionalInfoOkpoExtendedViewEvent.ChangeNameCompany(value.toString()))
            }
        }
        // Next only sends ClickNext, and the fragment itself does no checking here.
        binding.bNext.setOnClickListener {
            viewModel.onFieldChange(AdditionalInfoOkpoExtendedViewEvent.ClickNext)
        }
    }

    override fun provideToolbar(): ToolbarCoordinatorProvider? {
        return StandardToolbarCoordinator().title(R.string.additional_info_extended_search)
    }
}
