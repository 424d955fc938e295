package ua.renlalix.ap24v6.services.cardsetting.limit.credit.info.document.auto

import com.google.android.gms.internal.mlkit_vision_common.S2

import dynamic.components.elements.autoComplete.AutocompleteAdapterClickListener
import dynamic.components.elements.autoComplete.DelegatesAdapterProvider
import dynamic.components.elements.autoComplete.SearchCheckImageAdapterDelegate

class AutoDelegatesProvider(private val fragment: AdditionalAutoFragment): DelegatesAdapterProvider {

    override fun provideDelegates(
        clickListener: AutocompleteAdapterClickListener
    ): List<Any> {
        // The selected year key is read each time delegates are built. With no selection it is
        // empty.
        val id = fragment.binding.acYear.presenter.selectedItem?.key.orEmpty()

        return S2.f(SearchCheckImageAdapterDelegate(clickListener, id))
    }

}
