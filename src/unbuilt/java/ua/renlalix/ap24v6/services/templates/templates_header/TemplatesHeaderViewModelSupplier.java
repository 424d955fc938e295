/*
 * Function0 adapter that runs one of four TemplatesHeaderViewModel success callbacks for
 * favourite, home-screen and delete actions. It returns that callback's result.
 */
package ua.renlalix.ap24v6.services.templates.templates_header;

import kotlin.jvm.functions.Function0;

public final class TemplatesHeaderViewModelSupplier implements Function0 {

    public final int variant;
    public final TemplatesHeaderViewModel viewModel;

    public TemplatesHeaderViewModelSupplier(TemplatesHeaderViewModel viewModel, int variant) {
        this.variant = variant;
        this.viewModel = viewModel;
    }

    @Override
    public final Object invoke() {
        // Variants 0 to 2 are explicit, and any other value runs onAddToHomeScreenSuccess.
        switch (variant) {
            case 0:
                return TemplatesHeaderViewModel.onAddToFavoriteSuccess$lambda$16(viewModel);
            case 1:
                return TemplatesHeaderViewModel.onRemoveFromHomeScreenSuccess$lambda$5(viewModel);
            case 2:
                return TemplatesHeaderViewModel.onDeleteTemplateSuccess$lambda$13(viewModel);
            default:
                return TemplatesHeaderViewModel.onAddToHomeScreenSuccess$lambda$6(viewModel);
        }
    }
}
