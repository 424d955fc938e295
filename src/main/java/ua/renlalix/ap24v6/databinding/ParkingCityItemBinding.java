/*
 * Binds the parking_city_item layout, requiring four child views but keeping only the root
 * ConstraintLayout. inflate produces the tree and bind validates it, throwing a
 * NullPointerException with the first missing id's resource name. getRoot then exposes the root.
 */
package ua.renlalix.ap24v6.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import androidx.viewbinding.ViewBindings;

import ua.renlalix.ap24.R;

public final class ParkingCityItemBinding implements ViewBinding {
    /**
     * The only stored view; code that needs the icons, title or divider has to look them up from
     * root again.
     */
    public final ConstraintLayout root;

    public ParkingCityItemBinding(ConstraintLayout constraintLayout) {
        this.root = constraintLayout;
    }

    public static ParkingCityItemBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    public static ParkingCityItemBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        View inflate = layoutInflater.inflate(R.layout.parking_city_item, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    public static ParkingCityItemBinding bind(View view) {
        String str = "Missing required view with ID: ";
        // id of the view that is checked last, reported if it is missing
        int i = R.id.ivCheckIcon;
        ImageView imageView = ViewBindings.findChildViewById(view, R.id.ivCheckIcon);
        if (imageView != null) {
            i = R.id.ivIcon;
            ImageView imageView2 = ViewBindings.findChildViewById(view, R.id.ivIcon);
            if (imageView2 != null) {
                // The cast happens only after both ImageViews are found. A root that is not a
                // ConstraintLayout throws ClassCastException here, and tvTitle and vDivider are
                // never checked.
                ConstraintLayout constraintLayout = (ConstraintLayout) view;
                i = R.id.tvTitle;
                TextView textView = ViewBindings.findChildViewById(view, R.id.tvTitle);
                if (textView != null) {
                    i = R.id.vDivider;
                    // Typed as a plain View, so any view class carrying the vDivider id satisfies
                    // this check.
                    View divider = ViewBindings.findChildViewById(view, R.id.vDivider);
                    if (divider != null) {
                        return new ParkingCityItemBinding(constraintLayout);
                    }
                }
            }
        }
        // Example: if both icons are present but tvTitle is missing, i holds R.id.tvTitle and the
        // message names it.
        throw new NullPointerException(str.concat(view.getResources().getResourceName(i)));
    }

    public ConstraintLayout getRoot() {
        return this.root;
    }
}
