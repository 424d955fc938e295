package ua.renlalix.ap24v6.repositories;


import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import ua.renlalix.ap24v6.services.templates.TemplatesViewModel;

/**
 * Kind 0 ends loading and flags a reload, ignoring the error it receives; it is the only kind
 * created.
 */
public final class TemplatesViewModelCallback implements Function1 {
    public final int kind;
    public final TemplatesViewModel viewModel;

    public TemplatesViewModelCallback(TemplatesViewModel templatesViewModel, int i) {
        this.kind = i;
        this.viewModel = templatesViewModel;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.kind) {
            case 0:
                Throwable th = (Throwable) obj;
                // Both calls are skipped when the view model was constructed as null.
                // finishLoadData always runs before needToLoadDataAgain.
                DataLoadView dataLoadView = this.viewModel;
                if (dataLoadView != null) {
                    dataLoadView.finishLoadData();
                }
                if (dataLoadView != null) {
                    dataLoadView.needToLoadDataAgain();
                }
                return Unit.INSTANCE;
            // Only kind 0 is created (TemplatesRepository.loadTemplates).
            default:
                throw new UnsupportedOperationException("kind " + this.kind);
        }
    }
}
