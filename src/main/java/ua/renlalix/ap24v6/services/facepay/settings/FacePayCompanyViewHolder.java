package ua.renlalix.ap24v6.services.facepay.settings;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.tasks.q;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import ua.renlalix.ap24v6.databinding.FacePayCompanyItemBinding;

/**
 * Company row holder. It keeps the binding's child views and the listener it was given.
 */
public final class FacePayCompanyViewHolder extends RecyclerView.ViewHolder {
    /**
     * Same value as the market row holder's VIEW_TYPE.
     */
    public static final int VIEW_TYPE = 0;
    public final FloatingActionButton actionButton;
    public final TextView titleView;
    public final TextView subtitleView;
    public final LinearLayout container;
    public final View divider;
    public final ImageView logoView;
    public final q actionTask;

    public FacePayCompanyViewHolder(FacePayCompanyItemBinding b, q listener) {
        super(b.getRoot());
        this.actionTask = listener;
        this.actionButton = b.actionButton;
        this.titleView = b.title;
        this.subtitleView = b.subtitle;
        this.container = b.container;
        this.divider = b.divider;
        this.logoView = b.logo;
    }
}
