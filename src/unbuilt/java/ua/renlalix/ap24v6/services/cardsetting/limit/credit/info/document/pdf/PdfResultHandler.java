/*
 * Handles results delivered to the credit-limit PDF fragment. Id 0 receives a message, does not
 * read it, and navigates back. Any other id shows the received file in the PDF view and moves the
 * fragment to step 0. Both branches return Unit, which is what a Kotlin function with no result
 * must give.
 */
package ua.renlalix.ap24v6.services.cardsetting.limit.credit.info.document.pdf;

import java.io.File;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.reflect.KProperty;

import ua.renlalix.ap24v6.services.cardsetting.limit.credit.CreditLimitBase;
import ua.renlalix.core.network.errors.Message;

public final class PdfResultHandler implements Function1 {
    // Selects which result this instance handles.
    public final int id;
    public final CreditLimitPdfFragment fragment;

    public PdfResultHandler(CreditLimitPdfFragment fragment, int id) {
        this.id = id;
        this.fragment = fragment;
    }

    @Override
    public final Object invoke(Object o) {
        CreditLimitPdfFragment fragment = this.fragment;
        switch (id) {
            case 0:
                {
                    Message message = (Message) o;
                    KProperty<?>[] properties = CreditLimitPdfFragment.$$delegatedProperties;
                    fragment.navigateBack();
                    return Unit.INSTANCE;
                }
            default:
                {
                    File file = (File) o;
                    KProperty<?>[] properties = CreditLimitPdfFragment.$$delegatedProperties;
                    // The file is set before showStep(0), so step 0 appears with the document
                    // already loaded.
                    fragment.getBinding().pdfView.setFile(file);
                    ((CreditLimitBase) fragment.viewModelDelegate.getValue()).getClass();
                    fragment.showStep(0);
                    return Unit.INSTANCE;
                }
        }
    }
}
