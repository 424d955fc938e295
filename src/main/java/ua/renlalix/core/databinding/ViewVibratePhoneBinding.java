/*
 * Wraps the view_vibrate_phone layout, a RelativeLayout holding three circle images of different
 * sizes and a phone image. inflate creates the tree, and bind checks that all four images exist
 * before wrapping the root.
 */
package ua.renlalix.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.viewbinding.ViewBinding;

import androidx.viewbinding.ViewBindings;

import dynamic.components.R;

public final class ViewVibratePhoneBinding implements ViewBinding {
    public final RelativeLayout rootView;

    public ViewVibratePhoneBinding(RelativeLayout rootView) {
        this.rootView = rootView;
    }

    /**
     * The ids are checked in the order large, low, medium, phone, with i reassigned before each,
     * so the first missing one is named. All four ids come from dynamic.components.R. The
     * RelativeLayout cast happens only after all four are found.
     */
    public static ViewVibratePhoneBinding bind(View view) {
        int i = R.id.ivCircleLarge;
        if(((ImageView) ViewBindings.findChildViewById(view, R.id.ivCircleLarge)) != null) {
            i = R.id.ivCircleLow;
            if(((ImageView) ViewBindings.findChildViewById(view, R.id.ivCircleLow)) != null) {
                i = R.id.ivCircleMedium;
                if(((ImageView) ViewBindings.findChildViewById(view, R.id.ivCircleMedium)) != null) {
                    i = R.id.ivPhone;
                    if(((ImageView) ViewBindings.findChildViewById(view, R.id.ivPhone)) != null) {
                        return new ViewVibratePhoneBinding((RelativeLayout) view);
                    }
                }
            }
        }
        // For example, with ivCircleLarge and ivCircleLow found but ivCircleMedium missing, the
        // message ends in id/ivCircleMedium.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    public static ViewVibratePhoneBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    public static ViewVibratePhoneBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        // A non-null parent is needed when attachToParent is true, since addView is called on it.
        View inflate = layoutInflater.inflate(R.layout.view_vibrate_phone, viewGroup, false);
        if(attachToParent) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    public RelativeLayout getRoot() {
        return this.rootView;
    }
}
