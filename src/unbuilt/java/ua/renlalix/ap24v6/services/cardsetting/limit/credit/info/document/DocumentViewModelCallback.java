/*
 * Function1 that forwards one value to one of six AdditionalDocumentViewModel handlers, with
 * actionId choosing both the handler and the cast: auth confirmation, error handler registration,
 * status check result, timeout, hiding progress on error, or opening a signed document file.
 */
package ua.renlalix.ap24v6.services.cardsetting.limit.credit.info.document;

import java.io.File;
import java.util.concurrent.TimeoutException;

import kotlin.jvm.functions.Function1;

import ua.renlalix.ap24v6.network.ConfirmEventWithArgs;
import ua.renlalix.ap24v6.services.cardsetting.limit.credit.model.CreditLimitResponse;
import ua.renlalix.core.network.errors.ErrorManagerBuilder;

public final class DocumentViewModelCallback implements Function1 {
    public final int actionId;
    public final AdditionalDocumentViewModel viewModel;

    public DocumentViewModelCallback(AdditionalDocumentViewModel additionalDocumentViewModel, int i) {
        this.actionId = i;
        this.viewModel = additionalDocumentViewModel;
    }

    @Override
    public final Object invoke(Object obj) {
        Object obj2 = obj;
        // A value whose type does not match the handler chosen by actionId fails with
        // ClassCastException here.
        switch (this.actionId) {
            case 0:
                return AdditionalDocumentViewModel.onAuthResult(this.viewModel, (ConfirmEventWithArgs) obj2);
            case 1:
                return AdditionalDocumentViewModel.registerErrorHandlers(this.viewModel, (ErrorManagerBuilder) obj2);
            case 2:
                return AdditionalDocumentViewModel.onCheckStatusResult(this.viewModel, (CreditLimitResponse) obj2);
            case 3:
                return AdditionalDocumentViewModel.onTimeoutError(this.viewModel, (TimeoutException) obj2);
            case 4:
                return AdditionalDocumentViewModel.hideProgressOnError(this.viewModel, (Throwable) obj2);
            // Any id other than 0 to 4 expects a File and opens the signed document screen with
            // it.
            default:
                return AdditionalDocumentViewModel.openSignedDocumentScreen(this.viewModel, (File) obj2);
        }
    }
}
