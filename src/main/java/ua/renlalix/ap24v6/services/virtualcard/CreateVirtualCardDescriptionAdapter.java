package ua.renlalix.ap24v6.services.virtualcard;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import ua.renlalix.core.base.BaseFragmentHelper;

/**
 * The description lines of the virtual card offer, one VirtualCardDescriptionViewItem a line. The
 * fragment replaces the lines through updateListItemsWithNotify.
 */
public final class CreateVirtualCardDescriptionAdapter extends BaseFragmentHelper {

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        VirtualCardDescriptionViewItem item = new VirtualCardDescriptionViewItem(parent.getContext(), null, 0);
        item.setLayoutParams(new RecyclerView.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return new DescriptionViewHolder(item);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        Object line = getData().get(position);
        ((DescriptionViewHolder) holder).item.setDescription(line != null ? line.toString() : "");
    }

    static final class DescriptionViewHolder extends RecyclerView.ViewHolder {
        final VirtualCardDescriptionViewItem item;

        DescriptionViewHolder(VirtualCardDescriptionViewItem item) {
            super(item);
            this.item = item;
        }
    }
}
