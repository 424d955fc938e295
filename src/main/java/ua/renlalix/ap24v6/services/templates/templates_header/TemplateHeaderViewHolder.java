/*
 * Holds one TemplateHeaderView in the templates-header list and attaches both its click and
 * long-click handling to the view's rlContainer, not to the whole item view.
 */
package ua.renlalix.ap24v6.services.templates.templates_header;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import ua.renlalix.ap24.R;
import ua.renlalix.ap24v6.services.home.views.cards.CardLongClickListener;

public final class TemplateHeaderViewHolder extends RecyclerView.ViewHolder {

    public final TemplateHeaderView view;

    public TemplateHeaderViewHolder(TemplateHeaderAdapter adapter, TemplateHeaderView view) {
        super(view);
        this.view = view;
        View container = (RelativeLayout) view.findViewById(R.id.rlContainer);
        // Both handlers are built with this holder and the adapter, so they are bound to this
        // holder rather than to a fixed position.
        container.setOnClickListener(new com.amplifyframework.devmenu.b(21, this, adapter));
        container.setOnLongClickListener(new CardLongClickListener(1, this, adapter));
    }
}
