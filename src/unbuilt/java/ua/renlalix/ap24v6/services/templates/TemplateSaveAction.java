/*
 * Adapts a view-model request to a Kotlin Function3 of (Long, String, String), putting three
 * values fixed at construction ahead of them. Id 0 calls
 * TemplatesViewModel.addToFavoriteWithParams, and any other id calls
 * EditTemplateViewModel.updateTemplateRequest.
 */
package ua.renlalix.ap24v6.services.templates;

import java.io.Serializable;

import kotlin.jvm.functions.Function3;

import ua.renlalix.ap24v6.services.templates.edit_template.EditTemplateViewModel;
import ua.renlalix.ap24v6.services.templates.models.Template;
import ua.renlalix.p24core.activity.BaseP24ViewModel;

public final class TemplateSaveAction implements Function3 {
    public final int $r8$classId;
    /**
     * Must be a TemplatesViewModel for id 0 and an EditTemplateViewModel for other ids, or the
     * cast in invoke throws.
     */
    public final BaseP24ViewModel viewModel;
    /**
     * Must be a Template for id 0 and a String for other ids; the other type throws
     * ClassCastException.
     */
    public final Serializable serializableArg;
    public final int intArg;
    public final Integer integerArg;

    public TemplateSaveAction(BaseP24ViewModel baseP24ViewModel, Serializable serializableArg, int intArg, Integer integerArg, int classId) {
        this.$r8$classId = classId;
        this.viewModel = baseP24ViewModel;
        this.serializableArg = serializableArg;
        this.intArg = intArg;
        this.integerArg = integerArg;
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        int classId = this.$r8$classId;
        // Unboxes the first argument, so a null Long throws NullPointerException before any branch
        // runs; the two String casts also run for every id.
        long longValue = ((Long) obj).longValue();
        String str = (String) obj2;
        String str2 = (String) obj3;
        BaseP24ViewModel baseP24ViewModel = this.viewModel;
        switch (classId) {
            case 0:
                return TemplatesViewModel.addToFavoriteWithParams((TemplatesViewModel) baseP24ViewModel, (Template) this.serializableArg, this.intArg, this.integerArg, longValue, str, str2);
            default:
                return EditTemplateViewModel.updateTemplateRequest((EditTemplateViewModel) baseP24ViewModel, (String) this.serializableArg, this.intArg, this.integerArg, longValue, str, str2);
        }
    }
}
