package ua.renlalix.ap24v6.services.home.views.cards;

import android.view.View;

import ua.renlalix.ap24v6.services.templates.models.Template;
import ua.renlalix.ap24v6.services.templates.templates_header.TemplateHeader;
import ua.renlalix.ap24v6.services.templates.templates_header.TemplateHeaderAdapter;
import ua.renlalix.ap24v6.services.templates.templates_header.TemplateHeaderCallback;
import ua.renlalix.ap24v6.services.templates.templates_header.TemplateHeaderFragment;
import ua.renlalix.ap24v6.services.templates.templates_header.TemplateHeaderMode;
import ua.renlalix.ap24v6.services.templates.templates_header.TemplateHeaderViewHolder;

/**
 * Long press on a template header (TemplateHeaderViewHolder creates it with variant 1, the holder
 * and its adapter): the templates screen checks whether the template is among the home links,
 * which opens its fast actions. The merged class's variant 0 (home card long press) had no
 * creator: HomeCardView sets its long-press handler itself.
 */
public final class CardLongClickListener implements View.OnLongClickListener {
    public final int variant;
    public final Object owner;
    public final Object payload;

    public CardLongClickListener(int variant, Object owner, Object payload) {
        this.variant = variant;
        this.owner = owner;
        this.payload = payload;
    }

    @Override
    public final boolean onLongClick(View v) {
        TemplateHeader templateHeader = ((TemplateHeaderViewHolder) owner).view.getTemplateHeader();
        // The long click is left unconsumed only when the header is null.
        if (templateHeader == null) {
            return false;
        }
        TemplateHeaderCallback callback = ((TemplateHeaderAdapter) payload).getListener();
        // Headers in ALL_TEMPLATES mode, and headers without a template, are consumed without a
        // service-link check.
        if (callback instanceof TemplateHeaderFragment
                && templateHeader.getTemplateHeaderType() != TemplateHeaderMode.ALL_TEMPLATES) {
            Template template = templateHeader.getTemplate();
            if (template != null) {
                ((TemplateHeaderFragment) callback).getViewModel().checkTemplateInServiceLinks(template);
            }
        }
        return true;
    }
}
