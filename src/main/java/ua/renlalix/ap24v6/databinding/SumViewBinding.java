/*
 * Binds the sum_view layout. bind finds two TextViews below a RelativeLayout root and keeps them
 * in final fields. inflate creates the layout first and then delegates to bind, so both paths
 * check the same required views.
 */
package ua.renlalix.ap24v6.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import androidx.viewbinding.ViewBindings;

import ua.renlalix.ap24.R;

public final class SumViewBinding implements ViewBinding {
    public final RelativeLayout rootView;
    public final TextView tvTitle;
    public final TextView tvValue;

    public SumViewBinding(RelativeLayout rootView, TextView tvTitle2, TextView tvValue2) {
        this.rootView = rootView;
        this.tvTitle = tvTitle2;
        this.tvValue = tvValue2;
    }

    public static SumViewBinding bind(View rootView2) {
        // i holds the ID of the view being looked up, so the exception names the first one
        // missing; with tvTitle present but tvValue absent, i is tvValue's ID when the throw runs.
        int i = R.id.tvTitle;
        TextView tvTitle2 = ViewBindings.findChildViewById(rootView2, R.id.tvTitle);
        if (tvTitle2 != null) {
            i = R.id.tvValue;
            TextView tvValue2 = ViewBindings.findChildViewById(rootView2, R.id.tvValue);
            if (tvValue2 != null) {
                return new SumViewBinding((RelativeLayout) rootView2, tvTitle2, tvValue2);
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView2.getResources().getResourceName(i)));
    }

    public static SumViewBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static SumViewBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The parent is passed so layout params can be derived, but attaching is done separately
        // by addView; attachToParent true with a null parent throws NullPointerException at that
        // call.
        View root = inflater.inflate(R.layout.sum_view, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @Override // androidx.viewbinding.ViewBinding
    public RelativeLayout getRoot() {
        return this.rootView;
    }
}
