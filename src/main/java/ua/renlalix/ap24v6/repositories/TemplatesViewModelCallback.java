package ua.renlalix.ap24v6.repositories;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import ua.renlalix.ap24v6.services.templates.TemplatesViewModel;

/**
 * Kind 0 ends loading and flags a reload, ignoring the error it receives. Kinds 1 to 3 route
 * search text, results and search errors to TemplatesViewModel.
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
            case 1:
                return TemplatesViewModel.searchTemplates(this.viewModel, (String) obj);
            case 2:
                return TemplatesViewModel.initSearchResultHandler(this.viewModel, (List) obj);
            default:
                return TemplatesViewModel.handleSearchError(this.viewModel, (Throwable) obj);
        }
    }
}
