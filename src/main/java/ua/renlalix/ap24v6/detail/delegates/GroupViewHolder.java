/*
 * Holder whose item view is a GroupView, kept typed so callers need no cast.
 */
package ua.renlalix.ap24v6.detail.delegates;

import androidx.recyclerview.widget.RecyclerView;

public final class GroupViewHolder extends RecyclerView.ViewHolder {
    public final GroupView groupView;

    public GroupViewHolder(GroupView groupView) {
        super(groupView);
        this.groupView = groupView;
    }
}
