/*
 * Resolves a PDF file by name for the screen and sends a reference on to the next credit-limit
 * destination. loadFile wraps a PdfFileSource in a Single and passes it to the inherited
 * startRequest. FileLoadedCallback then emits the resulting File through pdfFileData, the event
 * the view observes. The repository is only stored and exposed by getRepository. With the
 * no-argument constructor it is a new CreditLimitRemoteRepository.
 */
package ua.renlalix.ap24v6.ua.privatbank.ap24v6.services.cardsetting.limit.credit.info.document.pdf;

import io.reactivex.Single;

import java.io.File;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import ua.renlalix.ap24v6.ua.privatbank.ap24v6.services.cardsetting.limit.credit.CreditLimitNavigation;
import ua.renlalix.ap24v6.ua.privatbank.ap24v6.services.cardsetting.limit.credit.CreditLimitRemoteRepository;
import ua.renlalix.ap24v6.ua.privatbank.ap24v6.services.cardsetting.limit.credit.CreditLimitRepository;
import ua.renlalix.core.base.BaseViewModel;
import ua.renlalix.core.navigation.NavigationSupport;
import ua.renlalix.core.utils.SingleLiveEvent;

public final class CreditLimitPdfViewModel extends BaseViewModel {

    private final CreditLimitRepository repository;
    private final SingleLiveEvent<File> pdfFileData;

    public CreditLimitPdfViewModel() {
        // Passes a null repository with mask 1, so the masked constructor swaps it for a remote
        // repository before the null check runs.
        this(null, 1, null);
    }

    public CreditLimitPdfViewModel(CreditLimitRepository repository) {
        super(false, 1, null);
        Intrinsics.checkParameterIsNotNull(repository, "repository");
        this.repository = repository;
        this.pdfFileData = new SingleLiveEvent<>();
    }

    // Falls back to the remote repository when bit 1 of the mask is set.
    public CreditLimitPdfViewModel(CreditLimitRepository creditLimitRepository, int mask, DefaultConstructorMarker marker) {
        this((mask & 1) != 0 ? new CreditLimitRemoteRepository(null, 1, null) : creditLimitRepository);
    }

    public final SingleLiveEvent<File> getPdfFileData() {
        return this.pdfFileData;
    }

    public final CreditLimitRepository getRepository() {
        return this.repository;
    }

    public final void loadFile(String nameFile) {
        Intrinsics.checkParameterIsNotNull(nameFile, "nameFile");
        Single<File> create = Single.create(new PdfFileSource(nameFile));
        Intrinsics.checkExpressionValueIsNotNull(create, "Single.create<File> {\n  …y(), nameFile))\n        }");
        // The Single only builds the File; FileLoadedCallback then pushes that File into
        // pdfFileData.
        startRequest(create, new FileLoadedCallback());
    }

    public final void pdfSubmit(String ref) {
        Intrinsics.checkParameterIsNotNull(ref, "ref");
        // A fresh CreditLimitNavigation is created on each call; it maps ref to the destination
        // given to this view model's navigator.
        NavigationSupport.getNavigator(this).navigateTo(new CreditLimitNavigation().getDestination(ref));
    }

    /**
     * One-argument function handed to startRequest as the result handler; invoke forwards the File
     * to onFileLoaded and returns Unit.
     */
    final class FileLoadedCallback extends Lambda implements Function1<File, Unit> {
        FileLoadedCallback() {
            super(1);
        }

        @Override
        public Unit invoke(File file) {
            onFileLoaded(file);
            return Unit.INSTANCE;
        }

        public final void onFileLoaded(File file) {
            CreditLimitPdfViewModel.this.getPdfFileData().emit(file);
        }
    }
}
