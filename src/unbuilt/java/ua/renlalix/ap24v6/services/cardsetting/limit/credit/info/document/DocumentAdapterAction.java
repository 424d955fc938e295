/*
 * Adapter callback that takes a string and passes it, along with the view model and both photo
 * adapters, to the view model's photo-added handler for id 0 or its photo-updated handler for any
 * other id.
 */
package ua.renlalix.ap24v6.services.cardsetting.limit.credit.info.document;

import kotlin.jvm.functions.Function1;

import ua.renlalix.ap24v6.services.cardsetting.limit.credit.info.document.ui.adapters.PhotoDocumentAdapter;

public final class DocumentAdapterAction implements Function1 {
    public final int actionId;
    public final AdditionalDocumentViewModel viewModel;
    public final PhotoDocumentAdapter firstAdapter;
    public final PhotoDocumentAdapter secondAdapter;

    public DocumentAdapterAction(AdditionalDocumentViewModel additionalDocumentViewModel, PhotoDocumentAdapter photoDocumentAdapter, PhotoDocumentAdapter photoDocumentAdapter2, int i) {
        this.actionId = i;
        this.viewModel = additionalDocumentViewModel;
        this.firstAdapter = photoDocumentAdapter;
        this.secondAdapter = photoDocumentAdapter2;
    }

    @Override
    public final Object invoke(Object obj) {
        // Both branches cast the argument to String, so any other payload fails with
        // ClassCastException; the value returned is whatever the chosen handler yields.
        switch (this.actionId) {
            case 0:
                return AdditionalDocumentViewModel.onAdapterPhotoAdded(this.viewModel, this.firstAdapter, this.secondAdapter, (String) obj);
            default:
                return AdditionalDocumentViewModel.onAdapterPhotoUpdated(this.viewModel, this.firstAdapter, this.secondAdapter, (String) obj);
        }
    }
}
