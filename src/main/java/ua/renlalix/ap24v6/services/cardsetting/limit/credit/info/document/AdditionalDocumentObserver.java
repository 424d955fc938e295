/*
 * Keeps the add-document control in step with how many items the fragment's car adapter holds,
 * checking the count again each time the adapter reports a full data change.
 */
package ua.renlalix.ap24v6.services.cardsetting.limit.credit.info.document;

import androidx.recyclerview.widget.RecyclerView;

import kotlin.reflect.KProperty;

import ua.renlalix.ap24v6.databinding.FragmentCreditLimitDocumentBinding;
import ua.renlalix.core.utils.ViewExtKt;

public final class AdditionalDocumentObserver extends RecyclerView.AdapterDataObserver {
    public final CreditLimitDocumentFragment fragment;

    public AdditionalDocumentObserver(CreditLimitDocumentFragment creditLimitDocumentFragment) {
        this.fragment = creditLimitDocumentFragment;
    }

    /**
     * Only onChanged is overridden, and the default AdapterDataObserver range callbacks do
     * nothing, so the control is refreshed on notifyDataSetChanged-style notifications only.
     */
    @Override
    public final void onChanged() {
        CreditLimitDocumentFragment creditLimitDocumentFragment = this.fragment;
        FragmentCreditLimitDocumentBinding binding = creditLimitDocumentFragment.getBinding();
        // The add control stays visible only while fewer than three items are in the adapter
        boolean canAddMore = creditLimitDocumentFragment.getCarAdapter().getItems().size() < 3;
        ViewExtKt.show(binding.autoDocument.getBinding().addLayout, canAddMore);
    }
}
