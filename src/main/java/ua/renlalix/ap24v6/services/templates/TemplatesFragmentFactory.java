/*
 * Kotlin Function0 supplier that builds an object for a TemplatesFragment, with $r8$classId
 * choosing which object.
 */
package ua.renlalix.ap24v6.services.templates;

import kotlin.Lazy;
import kotlin.jvm.functions.Function0;
import kotlin.reflect.KProperty;

public final class TemplatesFragmentFactory implements Function0<Object> {
    public final int $r8$classId;
    public final TemplatesFragment fragment;

    public TemplatesFragmentFactory(TemplatesFragment templatesFragment, int classId) {
        this.$r8$classId = classId;
        this.fragment = templatesFragment;
    }

    @Override
    public final Object invoke() {
        TemplatesFragment templatesFragment = this.fragment;
        // 0 creates the view model, any other id the list adapter
        switch (this.$r8$classId) {
            case 0:
                // Reads paymentType and isAllTemplate from the same Lazy value; the casts to
                // TemplatesFragment.InputModel throw ClassCastException if the value is of another
                // type.
                Lazy inputModel = templatesFragment.getInputModel();
                return new TemplatesViewModel(((TemplatesFragment.InputModel) inputModel.getValue()).getPaymentType(), ((TemplatesFragment.InputModel) inputModel.getValue()).isAllTemplate());
            default:
                return new TemplateListAdapter(templatesFragment);
        }
    }
}
