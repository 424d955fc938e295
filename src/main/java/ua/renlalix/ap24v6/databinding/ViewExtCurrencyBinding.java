/*
 * Binds the extended currency layout whose root is a RelativeLayout, exposing the amount field,
 * arrow, flag, content container, currency text and background view. bind looks up six children in
 * a fixed order, storing each in a local, and records each id before its lookup so a failure names
 * the earliest missing child. inflate creates the layout detached, may add it to a parent and
 * always passes it to bind.
 */
package ua.renlalix.ap24v6.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;

import androidx.viewbinding.ViewBindings;

import ua.renlalix.ap24.R;

public final class ViewExtCurrencyBinding implements ViewBinding {
    public final AppCompatEditText edtAmount;
    public final AppCompatImageView imgArrow;
    public final ImageView ivFlag;
    public final LinearLayout llCurrencyContent;
    public final RelativeLayout rootLayout;
    public final TextView tvCurrency;
    /**
     * Typed as a plain View, so whatever class carries the vBackground id passes the check.
     */
    public final View vBackground;

    /**
     * Parameter order is root, amount, arrow, flag, content, currency text, background; bind
     * supplies them in that order.
     */
    public ViewExtCurrencyBinding(RelativeLayout relativeLayout, AppCompatEditText appCompatEditText, AppCompatImageView appCompatImageView, ImageView imageView, LinearLayout linearLayout, TextView textView, View view) {
        this.rootLayout = relativeLayout;
        this.edtAmount = appCompatEditText;
        this.imgArrow = appCompatImageView;
        this.ivFlag = imageView;
        this.llCurrencyContent = linearLayout;
        this.tvCurrency = textView;
        this.vBackground = view;
    }

    public static ViewExtCurrencyBinding bind(View view) {
        int id = R.id.edtAmount;
        AppCompatEditText appCompatEditText = ViewBindings.findChildViewById(view, R.id.edtAmount);
        // Each nested check keeps the found view; the constructor call is reached only when all
        // six are non-null.
        if (appCompatEditText != null) {
            id = R.id.imgArrow;
            AppCompatImageView appCompatImageView = ViewBindings.findChildViewById(view, R.id.imgArrow);
            if (appCompatImageView != null) {
                id = R.id.ivFlag;
                ImageView imageView = ViewBindings.findChildViewById(view, R.id.ivFlag);
                if (imageView != null) {
                    id = R.id.llCurrencyContent;
                    LinearLayout linearLayout = ViewBindings.findChildViewById(view, R.id.llCurrencyContent);
                    if (linearLayout != null) {
                        // The root cast waits until four children are found; a non-RelativeLayout
                        // root throws ClassCastException here rather than before the lookups.
                        RelativeLayout relativeLayout = (RelativeLayout) view;
                        id = R.id.tvCurrency;
                        TextView textView = ViewBindings.findChildViewById(view, R.id.tvCurrency);
                        if (textView != null) {
                            id = R.id.vBackground;
                            View backgroundView = ViewBindings.findChildViewById(view, R.id.vBackground);
                            if (backgroundView != null) {
                                return new ViewExtCurrencyBinding(relativeLayout, appCompatEditText, appCompatImageView, imageView, linearLayout, textView, backgroundView);
                            }
                        }
                    }
                }
            }
        }
        // For example, with edtAmount, imgArrow and ivFlag present but llCurrencyContent absent,
        // id holds R.id.llCurrencyContent and the message names that resource.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    public static ViewExtCurrencyBinding inflate(LayoutInflater layoutInflater) {
        // Passes a null parent and false, so the root is inflated standalone without attachment.
        return inflate(layoutInflater, null, false);
    }

    public View getRoot() {
        // Returns the RelativeLayout root through getRootLayout, upcast to View as ViewBinding
        // requires.
        return getRootLayout();
    }

    /**
     * The view is inflated with attachToRoot false and attached by hand, so bind always gets the
     * inflated RelativeLayout rather than viewGroup. viewGroup must be non-null when attachToParent is true.
     */
    public static ViewExtCurrencyBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        View inflate = layoutInflater.inflate(R.layout.view_ext_currency, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    public RelativeLayout getRootLayout() {
        return this.rootLayout;
    }
}
