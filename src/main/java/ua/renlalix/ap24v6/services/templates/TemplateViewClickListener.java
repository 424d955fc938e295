/*
 * Handles taps on the four action areas of one template row, with $r8$classId choosing the action.
 * Each branch reads the row's Template and stops if it is null, resets the row's swipe state, then
 * casts the adapter's presenter to TemplatesFragment to act. A null presenter ends the branch
 * after the reset. The holder is the one that built this listener, so its adapter position is the
 * row that was tapped.
 */
package ua.renlalix.ap24v6.services.templates;

import android.view.View;

import com.google.android.gms.internal.mlkit_vision_common.X3;

import ua.renlalix.ap24v6.services.templates.edit_template.EditTemplateFragment;
import ua.renlalix.ap24v6.services.templates.models.Template;
import ua.renlalix.ap24v6.services.templates.views.TemplateView;
import ua.renlalix.core.navigation.AnalyticsProvider;
import ua.renlalix.core.navigation.NavResult;
import ua.renlalix.core.navigation.Navigation;

public final class TemplateViewClickListener implements View.OnClickListener {
    public final int $r8$classId;
    public final TemplateListAdapter $adapter;
    /**
     * The holder whose adapter position resetSwipeState uses to refresh the tapped row.
     */
    public final TemplateViewHolder $holder;
    public final TemplateView $templateView;

    public TemplateViewClickListener(TemplateView templateView, TemplateListAdapter templateListAdapter, TemplateViewHolder templateViewHolder, int classId) {
        this.$r8$classId = classId;
        this.$templateView = templateView;
        this.$adapter = templateListAdapter;
        this.$holder = templateViewHolder;
    }

    @Override
    public final void onClick(View view) {
        // 0 opens the template, 1 adds it to favourites, 2 edits it, any other id deletes it
        switch (this.$r8$classId) {
            case 0:
                Template template = this.$templateView.getTemplate();
                if (template == null) {
                    return;
                }
                TemplateListAdapter templateListAdapter = this.$adapter;
                TemplateViewHolder templateViewHolder = this.$holder;
                // Only an open row is reset in this branch; the other branches reset
                // unconditionally.
                if (template.isOpen()) {
                    TemplateViewHolder.resetSwipeState(templateListAdapter, templateViewHolder, template);
                }
                TemplatesListener templatesListener = templateListAdapter.getPresenter();
                if (templatesListener != null) {
                    // A presenter that is not a TemplatesFragment makes this cast throw
                    // ClassCastException, and the same holds in every branch.
                    TemplatesFragment templatesFragment = (TemplatesFragment) templatesListener;
                    // Records analytics click "t" before going back with the tapped Template
                    // wrapped in a NavResult.
                    AnalyticsProvider.INSTANCE.click("t");
                    X3.b(templatesFragment).goBackWithResult(new NavResult(template));
                    return;
                }
                return;
            case 1:
                Template template2 = this.$templateView.getTemplate();
                if (template2 == null) {
                    return;
                }
                TemplateListAdapter templateListAdapter2 = this.$adapter;
                // The swipe reset comes before the favourite request, so the row closes even when
                // no presenter is set.
                TemplateViewHolder.resetSwipeState(templateListAdapter2, this.$holder, template2);
                TemplatesListener templatesListener2 = templateListAdapter2.getPresenter();
                if (templatesListener2 != null) {
                    ((TemplatesFragment) templatesListener2).getViewModel().addToFavorite(template2);
                    return;
                }
                return;
            case 2:
                Template template3 = this.$templateView.getTemplate();
                if (template3 == null) {
                    return;
                }
                TemplateListAdapter templateListAdapter3 = this.$adapter;
                TemplateViewHolder.resetSwipeState(templateListAdapter3, this.$holder, template3);
                TemplatesListener templatesListener3 = templateListAdapter3.getPresenter();
                if (templatesListener3 != null) {
                    TemplatesFragment templatesFragment3 = (TemplatesFragment) templatesListener3;
                    Long id = template3.getId();
                    // A template with a null id cannot be edited; the branch returns with only the
                    // swipe reset done.
                    if (id != null) {
                        long longValue = id;
                        // The InputModel flag is true only for a positive user rate: userRate 3
                        // gives true, while 0 or -1 gives false.
                        Navigation.navigateDefaults(X3.b(templatesFragment3), TemplateNav.edit, new EditTemplateFragment.InputModel(longValue, template3.getUserRate() > 0));
                        return;
                    }
                    return;
                }
                return;
            default:
                Template template4 = this.$templateView.getTemplate();
                if (template4 == null) {
                    return;
                }
                TemplateListAdapter templateListAdapter4 = this.$adapter;
                TemplateViewHolder.resetSwipeState(templateListAdapter4, this.$holder, template4);
                TemplatesListener templatesListener4 = templateListAdapter4.getPresenter();
                if (templatesListener4 != null) {
                    ((TemplatesFragment) templatesListener4).getViewModel().deleteTemplate(template4);
                    return;
                }
                return;
        }
    }
}
