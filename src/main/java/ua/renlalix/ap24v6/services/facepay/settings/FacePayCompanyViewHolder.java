/*
 * RecyclerView holder for one partner-company row. It keeps the logo button, name and description
 * texts, clickable layout, divider and right arrow from a FacePayCompanyItemBinding, together with
 * a listener supplied by its creator.
 */
package ua.renlalix.ap24v6.services.facepay.settings;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import ua.renlalix.ap24v6.databinding.FacePayCompanyItemBinding;

public final class FacePayCompanyViewHolder extends RecyclerView.ViewHolder {
    public static final int VIEW_TYPE = 0;
    public final FloatingActionButton actionButton;
    public final TextView titleView;
    public final TextView subtitleView;
    public final LinearLayout container;
    public final View divider;
    public final ImageView arrowView;
    /**
     * The holder only stores this listener; when it is called, and with what argument, is up to
     * code that holds this holder.
     */
    public final Function1<Object, Unit> actionTask;

    public FacePayCompanyViewHolder(FacePayCompanyItemBinding b, Function1<Object, Unit> listener) {
        super(b.getRoot());
        this.actionTask = listener;
        this.actionButton = b.logoButton;
        this.titleView = b.nameText;
        this.subtitleView = b.descriptionText;
        this.container = b.clickableLayout;
        this.divider = b.dividerView;
        this.arrowView = b.arrowRightImage;
    }
}
