/*
 * Binds a parking map-item layout, whose root is a FrameLayout, to typed fields for two
 * containers, an icon and two text views. Either inflate overload builds the layout and passes its
 * root to bind. bind looks up each child in a fixed order and builds the binding only when every
 * one is found; otherwise it throws with the first missing ID. getRoot returns the same
 * FrameLayout that bind received.
 */
package ua.renlalix.ap24v6.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import androidx.viewbinding.ViewBindings;

import ua.renlalix.ap24.R;

public final class MapItemParkingBinding implements ViewBinding {
    public final FrameLayout rootLayout;
    public final ConstraintLayout parkedLayout;
    public final RelativeLayout notParkedLayout;
    public final AppCompatImageView abonIcon;
    public final TextView countText;
    public final AppCompatTextView priceText;

    public MapItemParkingBinding(final FrameLayout rootLayout, final ConstraintLayout parkedLayout, final RelativeLayout notParkedLayout, final AppCompatImageView abonIcon, final TextView countText, final AppCompatTextView priceText) {
        this.rootLayout = rootLayout;
        this.parkedLayout = parkedLayout;
        this.notParkedLayout = notParkedLayout;
        this.abonIcon = abonIcon;
        this.countText = countText;
        this.priceText = priceText;
    }

    /**
     * Each step assigns id before its lookup, so when a check fails id still holds that ID for the
     * exception below. For example, if gvIsParked is found but gvNotParked is not, the message
     * names gvNotParked.
     */
    public static MapItemParkingBinding bind(final View v) {
        int id = R.id.gvIsParked;
        final ConstraintLayout constraintLayout = ViewBindings.findChildViewById(v, id);
        if (constraintLayout != null) {
            id = R.id.gvNotParked;
            final RelativeLayout relativeLayout = ViewBindings.findChildViewById(v, id);
            if (relativeLayout != null) {
                id = R.id.ivAbon;
                final AppCompatImageView appCompatImageView = ViewBindings.findChildViewById(v, id);
                if (appCompatImageView != null) {
                    // The root itself is cast rather than searched. A root that is not a
                    // FrameLayout fails here with a ClassCastException, but only after gvIsParked,
                    // gvNotParked and ivAbon have all been found.
                    final FrameLayout frameLayout = (FrameLayout)v;
                    id = R.id.tvCount;
                    final TextView textView = ViewBindings.findChildViewById(v, id);
                    if (textView != null) {
                        id = R.id.tvPrice;
                        final AppCompatTextView appCompatTextView = ViewBindings.findChildViewById(v, id);

                        if (appCompatTextView != null) {
                            return new MapItemParkingBinding(frameLayout, constraintLayout, relativeLayout, appCompatImageView, textView, appCompatTextView);
                        }
                    }
                }
            }
        }
        // Every failed check ends here. The ID is turned into its resource name through the view's
        // own resources.
        throw new NullPointerException("Missing required view with ID: ".concat(v.getResources().getResourceName(id)));
    }

    public static MapItemParkingBinding inflate(final LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    /**
     * The parent is given to the inflater with attachment off, so the parent is used but the view
     * is not attached. The view is added by hand only when b is true, then bound like any other
     * root.
     */
    public static MapItemParkingBinding inflate(final LayoutInflater layoutInflater, final ViewGroup viewGroup, final boolean b) {
        final View inflate = layoutInflater.inflate(R.layout.map_item_parking, viewGroup, false);
        if (b) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    @Override
    public FrameLayout getRoot() {
        return this.rootLayout;
    }
}
