/*
 * Row holder for the templates list. The constructor finds the swipe container and four action
 * areas inside the TemplateView and makes the adapter the swipe listener. It gives each area a
 * TemplateViewClickListener whose id, 0 to 3, must match that listener's switch; rlRemove gets 3,
 * which falls to the switch default.
 */
package ua.renlalix.ap24v6.services.templates;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import ua.renlalix.ap24.R;
import ua.renlalix.ap24v6.services.templates.models.Template;
import ua.renlalix.ap24v6.services.templates.views.TemplateView;
import ua.renlalix.ap24v6.views.SwipeRevealLayout;

public final class TemplateViewHolder extends RecyclerView.ViewHolder {
    public final TemplateView templateView;

    public TemplateViewHolder(TemplateListAdapter templateListAdapter, TemplateView templateView) {
        super(templateView);
        this.templateView = templateView;
        // If the inflated view lacks any of these ids, findViewById returns null and the set calls
        // below throw NullPointerException.
        SwipeRevealLayout swipeRevealLayout = (SwipeRevealLayout) templateView.findViewById(R.id.swipeRevealLayout);
        View templateLayout = (RelativeLayout) templateView.findViewById(R.id.rlTemplate);
        View favoriteLayout = (RelativeLayout) templateView.findViewById(R.id.rlFav);
        View editLayout = (RelativeLayout) templateView.findViewById(R.id.rlEdit);
        View removeLayout = (RelativeLayout) templateView.findViewById(R.id.rlRemove);
        swipeRevealLayout.setSwipeListener(templateListAdapter);
        templateLayout.setOnClickListener(new TemplateViewClickListener(templateView, templateListAdapter, this, 0));
        favoriteLayout.setOnClickListener(new TemplateViewClickListener(templateView, templateListAdapter, this, 1));
        editLayout.setOnClickListener(new TemplateViewClickListener(templateView, templateListAdapter, this, 2));
        removeLayout.setOnClickListener(new TemplateViewClickListener(templateView, templateListAdapter, this, 3));
    }

    /**
     * Marks the template closed and notifies the adapter at this holder's position with payload 1,
     * so the row can be rebound partially rather than in full.
     */
    public static final void resetSwipeState(TemplateListAdapter templateListAdapter, TemplateViewHolder templateViewHolder, Template template) {
        template.setOpen(false);
        templateListAdapter.notifyItemChanged(templateViewHolder.getAdapterPosition(), Integer.valueOf(1));
    }
}
