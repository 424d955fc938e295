/*
 * Function1 adapter that passes its argument to one of two view-model callbacks, chosen by the
 * variant given at construction.
 */
package ua.renlalix.ap24v6.services.templates.edit_template;

import kotlin.jvm.functions.Function1;

import ua.renlalix.ap24v6.services.templates.models.Template;

public final class EditTemplateFunction implements Function1 {

    public final int variant;
    public final EditTemplateViewModel viewModel;

    public EditTemplateFunction(EditTemplateViewModel viewModel, int variant) {
        this.variant = variant;
        this.viewModel = viewModel;
    }

    @Override
    public final Object invoke(Object obj) {
        // Variant 0 expects a Boolean update result; any other variant expects a Template, and an
        // argument of the wrong type throws ClassCastException.
        switch (variant) {
            case 0:
                return EditTemplateViewModel.onUpdateResult$lambda$0(viewModel, (Boolean) obj);
            default:
                return EditTemplateViewModel.onTemplateLoaded$lambda$0(viewModel, (Template) obj);
        }
    }
}
