/*
 * Binds the cluster item layout: inflate creates it detached, optionally adds it to a parent, and
 * bind confirms the ivPin child before wrapping the LinearLayout root as the only field.
 */
package ua.renlalix.ap24v6.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;

import androidx.viewbinding.ViewBindings;

import ua.renlalix.ap24.R;

public final class ViewClusterItemBinding implements ViewBinding {
    public final LinearLayout rootLayout;

    public ViewClusterItemBinding(LinearLayout linearLayout) {
        this.rootLayout = linearLayout;
    }

    public static ViewClusterItemBinding bind(View view) {
        // ivPin is required but not stored; if it is missing a NullPointerException names it, and
        // a non-LinearLayout root fails with ClassCastException only after this check passes.
        if (((AppCompatImageView) ViewBindings.findChildViewById(view, R.id.ivPin)) != null) {
            return new ViewClusterItemBinding((LinearLayout) view);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(R.id.ivPin)));
    }

    public static ViewClusterItemBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    public View getRoot() {
        return getRootLayout();
    }

    public static ViewClusterItemBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        // attachToRoot is false so bind gets the item itself; attachToParent true with a null
        // viewGroup throws at addView.
        View inflate = layoutInflater.inflate(R.layout.view_cluster_item, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    public LinearLayout getRootLayout() {
        return this.rootLayout;
    }
}
