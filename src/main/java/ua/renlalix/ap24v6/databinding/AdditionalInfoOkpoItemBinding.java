/*
 * Binds one row of the additional_info_okpo_item layout, rooted in a LinearLayout, to its
 * clCompany container, ivChecked image, text layout and the company name and address TextViews.
 * inflate builds the row, and bind resolves five child IDs in order, throwing on the first missing
 * one.
 */
package ua.renlalix.ap24v6.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import androidx.viewbinding.ViewBindings;

import ua.renlalix.ap24.R;

public final class AdditionalInfoOkpoItemBinding implements ViewBinding {

    public final ConstraintLayout clCompany;

    public final ImageView ivChecked;

    public final LinearLayout rootLayout;

    public final TextView tvCompanyAddress;

    public final TextView tvCompanyName;

    /**
     * Filled from the view whose ID is llTextLayout; no ID named vTextLayout is looked up.
     */
    public final LinearLayout vTextLayout;

    /**
     * tvCompanyAddress comes before tvCompanyName in the parameter list, and both are TextView, so
     * swapping them compiles but binds each field to the other view.
     */
    public AdditionalInfoOkpoItemBinding(LinearLayout linearLayout, ConstraintLayout constraintLayout, ImageView imageView, LinearLayout linearLayout2, TextView textView, TextView textView2) {
        this.rootLayout = linearLayout;
        this.clCompany = constraintLayout;
        this.ivChecked = imageView;
        this.vTextLayout = linearLayout2;
        this.tvCompanyAddress = textView;
        this.tvCompanyName = textView2;
    }

    public static AdditionalInfoOkpoItemBinding bind(View view) {
        // missingId holds the ID under lookup; with clCompany and ivChecked found but llTextLayout
        // absent, the exception names llTextLayout.
        int missingId = R.id.clCompany;
        ConstraintLayout constraintLayout = ViewBindings.findChildViewById(view, R.id.clCompany);
        if (constraintLayout != null) {
            missingId = R.id.ivChecked;
            ImageView imageView = ViewBindings.findChildViewById(view, R.id.ivChecked);
            if (imageView != null) {
                missingId = R.id.llTextLayout;
                LinearLayout linearLayout = ViewBindings.findChildViewById(view, R.id.llTextLayout);
                if (linearLayout != null) {
                    missingId = R.id.tvCompanyAddress;
                    TextView textView = ViewBindings.findChildViewById(view, R.id.tvCompanyAddress);
                    if (textView != null) {
                        missingId = R.id.tvCompanyName;
                        TextView textView2 = ViewBindings.findChildViewById(view, R.id.tvCompanyName);
                        if (textView2 != null) {
                            // The row root itself is cast to LinearLayout, so a tree with another
                            // root type throws ClassCastException.
                            return new AdditionalInfoOkpoItemBinding((LinearLayout) view, constraintLayout, imageView, linearLayout, textView, textView2);
                        }
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(missingId)));
    }

    public static AdditionalInfoOkpoItemBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    public View getRoot() {
        return getRootLayout();
    }

    public LinearLayout getRootLayout() {
        return this.rootLayout;
    }

    public static AdditionalInfoOkpoItemBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        // With attachToRoot false, viewGroup is used only for layout parameters; the manual
        // addView below requires a non-null viewGroup when attachToParent is true.
        View inflate = layoutInflater.inflate(R.layout.additional_info_okpo_item, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }
}
