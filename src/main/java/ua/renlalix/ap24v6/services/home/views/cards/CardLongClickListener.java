package ua.renlalix.ap24v6.services.home.views.cards;

import android.view.View;

import ua.renlalix.ap24v6.services.templates.models.Template;
import ua.renlalix.ap24v6.services.templates.templates_header.TemplateHeader;
import ua.renlalix.ap24v6.services.templates.templates_header.TemplateHeaderAdapter;
import ua.renlalix.ap24v6.services.templates.templates_header.TemplateHeaderCallback;
import ua.renlalix.ap24v6.services.templates.templates_header.TemplateHeaderFragment;
import ua.renlalix.ap24v6.services.templates.templates_header.TemplateHeaderMode;
import ua.renlalix.ap24v6.services.templates.templates_header.TemplateHeaderViewHolder;
import ua.renlalix.ap24v6.services.templates.templates_header.TemplatesHeaderViewModel;
import ua.renlalix.core.base.BaseFragment;
import ua.renlalix.p24core.cards.models.CardModel;
import ua.renlalix.p24core.cards.models.CardModelWrapper;

/**
 * The variant fixes the runtime types of owner and payload. Variant 0 expects a HomeCardView and a
 * CardModelWrapper. Any other variant expects a TemplateHeaderViewHolder and a
 * TemplateHeaderAdapter. Mismatched types throw ClassCastException.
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
        boolean handled = true;
        Object payload = this.payload;
        Object owner = this.owner;
        switch (variant) {
            case 0: {
                HomeCardView cardView = (HomeCardView) owner;
                CardModel model = ((CardModelWrapper) payload).getCardModel().get();
                // Bonus Plus cards do not react to long clicks
                if (!model.isBonusPlus()) {
                    cardView.onCardLongClick.invoke(model);
                }
                // Returns true even for Bonus Plus cards, so the long click is always consumed.
                return true;
            }
            default: {
                TemplateHeader templateHeader = ((TemplateHeaderViewHolder) owner).headerView.getTemplateHeader();
                // The long click is left unconsumed only when the header is null. Every other path
                // returns true, even if nothing runs.
                if (templateHeader == null) {
                    handled = false;
                } else {
                    TemplateHeaderCallback callback = ((TemplateHeaderAdapter) payload).callback;
                    if (callback != null) {
                        // The callback must be a TemplateHeaderFragment, or this cast throws.
                        BaseFragment fragment = (TemplateHeaderFragment) callback;
                        TemplateHeaderMode allTemplates = TemplateHeaderMode.ALL_TEMPLATES;
                        // Headers in ALL_TEMPLATES mode, and headers without a template, are
                        // consumed without a service-link check.
                        if (templateHeader.mode != allTemplates) {
                            Template template = templateHeader.template;
                            if (template != null) {
                                ((TemplatesHeaderViewModel) fragment.getViewModel()).checkTemplateInServiceLinks(template);
                            }
                        }
                    }
                }
                return handled;
            }
        }
    }
}
