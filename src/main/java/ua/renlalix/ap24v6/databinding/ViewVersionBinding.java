/*
 * Binds the layout view_version, a RelativeLayout root. bind requires five children: a
 * ButtonComponentViewImpl, an image, a LinearLayout and two text views. The binding stores only
 * the root, so callers find those children themselves.
 */
package ua.renlalix.ap24v6.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

import androidx.viewbinding.ViewBindings;

import dynamic.components.elements.button.ButtonComponentViewImpl;

import ua.renlalix.ap24.R;

public final class ViewVersionBinding implements ViewBinding {
    public final RelativeLayout rootView;

    public ViewVersionBinding(RelativeLayout relativeLayout) {
        this.rootView = relativeLayout;
    }

    public RelativeLayout getRoot() {
        return this.rootView;
    }

    public static ViewVersionBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, (ViewGroup) null, false);
    }

    public static ViewVersionBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        View inflate = layoutInflater.inflate(R.layout.view_version, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    /**
     * Lookups run bUpdate, ivGMarket, llUpdate, tvUpdate, tvVersion; i is set to each id before
     * its lookup, so if the first three are found but tvUpdate is not, the error names tvUpdate.
     * Each result is cast to its expected type, so a child of another class throws
     * ClassCastException instead.
     */
    public static ViewVersionBinding bind(View view) {
        int i = R.id.bUpdate;
        if (((ButtonComponentViewImpl) ViewBindings.findChildViewById(view, R.id.bUpdate)) != null) {
            i = R.id.ivGMarket;
            if (((AppCompatImageView) ViewBindings.findChildViewById(view, R.id.ivGMarket)) != null) {
                i = R.id.llUpdate;
                if (((LinearLayout) ViewBindings.findChildViewById(view, R.id.llUpdate)) != null) {
                    i = R.id.tvUpdate;
                    if (((TextView) ViewBindings.findChildViewById(view, R.id.tvUpdate)) != null) {
                        i = R.id.tvVersion;
                        if (((AppCompatTextView) ViewBindings.findChildViewById(view, R.id.tvVersion)) != null) {
                            return new ViewVersionBinding((RelativeLayout) view);
                        }
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }
}
