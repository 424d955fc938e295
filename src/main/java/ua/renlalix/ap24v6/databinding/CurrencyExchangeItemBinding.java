/*
 * Wraps an inflated currency_exchange_item layout, whose root is a RelativeLayout, in a binding
 * that keeps only that root. bind checks a fixed sequence of child ids and builds the binding only
 * when every one of them is found. The inflate overloads inflate the layout, optionally add it to
 * a parent, and then pass it to bind, so every entry point runs the same checks and fails with the
 * same NullPointerException.
 */
package ua.renlalix.ap24v6.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;

import androidx.viewbinding.ViewBindings;

import ua.renlalix.ap24.R;

public final class CurrencyExchangeItemBinding implements ViewBinding {
    /**
     * The inflated root is the only view the binding keeps, so callers reach the children through
     * it.
     */
    public final RelativeLayout rootView;

    public CurrencyExchangeItemBinding(RelativeLayout relativeLayout) {
        this.rootView = relativeLayout;
    }

    /**
     * Checks eleven children in a fixed order and keeps none of them, only requiring that each
     * exists. i2 is set just before each lookup, so when a null result makes the nesting fall
     * through, i2 holds the id that failed. For example, if imgArrow and ivDrag are found but
     * ivFlag is not, i2 is R.id.ivFlag and the message names that resource.
     */
    public static CurrencyExchangeItemBinding bind(View view) {
        int i2 = R.id.imgArrow;
        if (((AppCompatImageView) ViewBindings.findChildViewById(view, R.id.imgArrow)) != null) {
            i2 = R.id.ivDrag;
            if (((ImageView) ViewBindings.findChildViewById(view, R.id.ivDrag)) != null) {
                i2 = R.id.ivFlag;
                if (((ImageView) ViewBindings.findChildViewById(view, R.id.ivFlag)) != null) {
                    i2 = R.id.llCurrencyContent;
                    if (((LinearLayout) ViewBindings.findChildViewById(view, R.id.llCurrencyContent)) != null) {
                        i2 = R.id.llSale;
                        if (((LinearLayout) ViewBindings.findChildViewById(view, R.id.llSale)) != null) {
                            // The cast runs only after the first five children were found, so a
                            // root that is not a RelativeLayout throws ClassCastException here
                            // instead of the missing-view error.
                            RelativeLayout relativeLayout = (RelativeLayout) view;
                            i2 = R.id.rlContent;
                            if (((RelativeLayout) ViewBindings.findChildViewById(view, R.id.rlContent)) != null) {
                                i2 = R.id.tvCurrency;
                                if (((TextView) ViewBindings.findChildViewById(view, R.id.tvCurrency)) != null) {
                                    i2 = R.id.tvCurrencyDescription;
                                    if (((TextView) ViewBindings.findChildViewById(view, R.id.tvCurrencyDescription)) != null) {
                                        i2 = R.id.tvPurchase;
                                        if (((TextView) ViewBindings.findChildViewById(view, R.id.tvPurchase)) != null) {
                                            i2 = R.id.tvSale;
                                            if (((TextView) ViewBindings.findChildViewById(view, R.id.tvSale)) != null) {
                                                i2 = R.id.vDivider;
                                                // vDivider is only tested for non-null without a
                                                // cast, so a View of any type passes.
                                                if (ViewBindings.findChildViewById(view, R.id.vDivider) != null) {
                                                    return new CurrencyExchangeItemBinding(relativeLayout);
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // This is reached only when a lookup returned null, and getResourceName turns i2 into a
        // readable package:type/entry name for the message.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i2)));
    }

    public static CurrencyExchangeItemBinding inflate(LayoutInflater layoutInflater) {
        // With no parent, the inflated root gets no layout params from a container and is not
        // attached anywhere.
        return inflate(layoutInflater, null, false);
    }

    /**
     * Inflates without attaching and adds to viewGroup only when attachToParent is true. If attachToParent is true and
     * viewGroup is null, this throws NullPointerException.
     */
    public static CurrencyExchangeItemBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        View inflate = layoutInflater.inflate(R.layout.currency_exchange_item, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(inflate);
        }
        // bind runs after the optional addView, so if a child is missing the exception is thrown
        // while the view is already inside viewGroup.
        return bind(inflate);
    }

    @Override
    public RelativeLayout getRoot() {
        return this.rootView;
    }
}
