/*
 * Function1 bound to an AdditionalDocumentViewModel and a string argument, where actionId picks
 * one of the view model's document handlers and the incoming value is cast to the type that
 * handler needs. This lets one class act as the success or error callback for several document
 * requests.
 */
package ua.renlalix.ap24v6.services.cardsetting.limit.credit.info.document;

import java.util.ArrayList;

import kotlin.jvm.functions.Function1;

import ua.renlalix.ap24v6.services.cardsetting.limit.credit.model.CreditLimitResponse;

public final class DocumentViewModelAction implements Function1 {
    public final int actionId;
    public final String argument;
    public final AdditionalDocumentViewModel viewModel;

    /**
     * This constructor fixes actionId at 3, the document check result, so it is suitable only for
     * CreditLimitResponse payloads.
     */
    public DocumentViewModelAction(String str, AdditionalDocumentViewModel additionalDocumentViewModel) {
        this.actionId = 3;
        this.argument = str;
        this.viewModel = additionalDocumentViewModel;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.actionId) {
            case 0:
                return AdditionalDocumentViewModel.onDocumentsLoaded((ArrayList) obj, this.viewModel, this.argument);
            case 1:
                return AdditionalDocumentViewModel.onDocumentResult(this.viewModel, this.argument, (String) obj);
            case 2:
                return AdditionalDocumentViewModel.onDocumentsAdded((ArrayList) obj, this.viewModel, this.argument);
            case 3:
                return AdditionalDocumentViewModel.onDocumentCheckResult(this.argument, this.viewModel, (CreditLimitResponse) obj);
            case 4:
                return AdditionalDocumentViewModel.onDocumentsUpdated((ArrayList) obj, this.viewModel, this.argument);
            case 5:
                return AdditionalDocumentViewModel.onDocumentsReplaced((ArrayList) obj, this.viewModel, this.argument);
            // Every id outside 0 to 5 treats the value as a Throwable and passes it to the
            // load-with-cards error handler.
            default:
                return AdditionalDocumentViewModel.onLoadDocumentsWithCardsError(this.viewModel, this.argument, (Throwable) obj);
        }
    }

    public DocumentViewModelAction(AdditionalDocumentViewModel additionalDocumentViewModel, String str, int i) {
        this.actionId = i;
        this.viewModel = additionalDocumentViewModel;
        this.argument = str;
    }
}
