/*
 * Function1 adapter that sends its argument to one of ten TemplatesHeaderViewModel callbacks,
 * chosen by the variant given at construction. The callbacks cover retry streams for delete,
 * favourite, sort and home-screen jobs, error handlers, loaded templates, auth-level updates,
 * retry start and fast-action checks. The argument is cast to the type the chosen callback takes,
 * and that callback's return value is returned unchanged.
 */
package ua.renlalix.ap24v6.services.templates.templates_header;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import ua.renlalix.ap24v6.services.templates.fastaction.FastActionTemplateWrapper;
import ua.renlalix.p24core.sessiondata.AuthLevel;

public final class TemplatesHeaderViewModelFunction implements Function1 {

    public final int variant;
    public final TemplatesHeaderViewModel viewModel;

    public TemplatesHeaderViewModelFunction(TemplatesHeaderViewModel viewModel, int variant) {
        this.variant = variant;
        this.viewModel = viewModel;
    }

    @Override
    public final Object invoke(Object obj) {
        // Variants 0 to 8 each map to one callback, and every other value, 9 or an unexpected one,
        // goes to onFastActionTemplateChecked. A mismatched argument type throws
        // ClassCastException.
        switch (variant) {
            case 0:
                return TemplatesHeaderViewModel.retryDeleteTemplate$lambda$14(viewModel, (io.reactivex.Flowable) obj);
            case 1:
                return TemplatesHeaderViewModel.onCheckTemplateError$lambda$7(viewModel, (Throwable) obj);
            case 2:
                return TemplatesHeaderViewModel.retryAddToFavorite$lambda$17(viewModel, (io.reactivex.Flowable) obj);
            case 3:
                return TemplatesHeaderViewModel.retryUpdateSortJob$lambda$3(viewModel, (io.reactivex.Flowable) obj);
            case 4:
                return TemplatesHeaderViewModel.onTemplatesLoaded$lambda$11(viewModel, (List) obj);
            case 5:
                return TemplatesHeaderViewModel.onSessionDataUpdated$lambda$8(viewModel, (AuthLevel) obj);
            case 6:
                return TemplatesHeaderViewModel.onRetryStarted$lambda$1(viewModel, (Unit) obj);
            case 7:
                return TemplatesHeaderViewModel.handleParseError$lambda$19(viewModel, (Throwable) obj);
            case 8:
                return TemplatesHeaderViewModel.retryAddToHomeScreen$lambda$15(viewModel, (io.reactivex.Flowable) obj);
            default:
                return TemplatesHeaderViewModel.onFastActionTemplateChecked$lambda$10(viewModel, (FastActionTemplateWrapper) obj);
        }
    }
}
