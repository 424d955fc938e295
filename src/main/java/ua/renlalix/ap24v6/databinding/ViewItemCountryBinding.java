/*
 * Binds the country list item layout, exposing the flag image and the name and section texts with
 * the LinearLayout root. bind checks ivFlag, tvName and tvSection in order and records each id
 * before its lookup, so a failure names the first missing child. The root fills both rootLayout
 * and content, so those two fields refer to one view.
 */
package ua.renlalix.ap24v6.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

import androidx.viewbinding.ViewBindings;

import ua.renlalix.ap24.R;

public final class ViewItemCountryBinding implements ViewBinding {
    public final LinearLayout content;
    public final AppCompatImageView ivFlag;
    public final LinearLayout rootLayout;
    public final AppCompatTextView tvName;
    public final AppCompatTextView tvSection;

    /**
     * Arguments go to rootLayout, ivFlag, content, tvName and tvSection in that order.
     */
    public ViewItemCountryBinding(LinearLayout linearLayout, AppCompatImageView appCompatImageView, LinearLayout linearLayout2, AppCompatTextView appCompatTextView, AppCompatTextView appCompatTextView2) {
        this.rootLayout = linearLayout;
        this.ivFlag = appCompatImageView;
        this.content = linearLayout2;
        this.tvName = appCompatTextView;
        this.tvSection = appCompatTextView2;
    }

    public static ViewItemCountryBinding bind(View view) {
        int id = R.id.ivFlag;
        AppCompatImageView appCompatImageView = ViewBindings.findChildViewById(view, R.id.ivFlag);
        if (appCompatImageView != null) {
            // The cast runs once ivFlag is found; a root that is not a LinearLayout throws
            // ClassCastException before tvName is looked up.
            LinearLayout linearLayout = (LinearLayout) view;
            id = R.id.tvName;
            AppCompatTextView appCompatTextView = ViewBindings.findChildViewById(view, R.id.tvName);
            if (appCompatTextView != null) {
                id = R.id.tvSection;
                AppCompatTextView appCompatTextView2 = ViewBindings.findChildViewById(view, R.id.tvSection);
                if (appCompatTextView2 != null) {
                    return new ViewItemCountryBinding(linearLayout, appCompatImageView, linearLayout, appCompatTextView, appCompatTextView2);
                }
            }
        }
        // If ivFlag exists but tvName does not, id is R.id.tvName and the message carries that
        // resource name.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    public static ViewItemCountryBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    public View getRoot() {
        return getRootLayout();
    }

    public static ViewItemCountryBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        // Inflated detached so bind gets the item root; viewGroup must be non-null when
        // attachToParent is true.
        View inflate = layoutInflater.inflate(R.layout.view_item_country, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    public LinearLayout getRootLayout() {
        return this.rootLayout;
    }
}
