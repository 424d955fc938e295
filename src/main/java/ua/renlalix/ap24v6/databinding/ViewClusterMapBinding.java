/*
 * Binds the cluster map layout by confirming that a tvCountCluster child exists and wrapping the
 * LinearLayout root, which is the only field kept.
 */
package ua.renlalix.ap24v6.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

import androidx.viewbinding.ViewBindings;

import ua.renlalix.ap24.R;

public final class ViewClusterMapBinding implements ViewBinding {
    public final LinearLayout rootLayout;

    public ViewClusterMapBinding(LinearLayout linearLayout) {
        this.rootLayout = linearLayout;
    }

    public static ViewClusterMapBinding bind(View view) {
        // The cast runs before the lookup, so a wrong root type fails with ClassCastException
        // before the missing-child check.
        LinearLayout linearLayout = (LinearLayout) view;
        if (((AppCompatTextView) ViewBindings.findChildViewById(view, R.id.tvCountCluster)) != null) {
            return new ViewClusterMapBinding(linearLayout);
        }
        // Only one child is checked, so the message always names tvCountCluster.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(R.id.tvCountCluster)));
    }

    public static ViewClusterMapBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    public View getRoot() {
        return getRootLayout();
    }

    public static ViewClusterMapBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        // The parent, when given, supplies layout params for the root; attachment happens
        // afterwards through addView, so the binding still wraps the inflated view.
        View inflate = layoutInflater.inflate(R.layout.view_cluster_map, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    public LinearLayout getRootLayout() {
        return this.rootLayout;
    }
}
