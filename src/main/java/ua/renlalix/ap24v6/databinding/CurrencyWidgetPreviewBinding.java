/*
 * Checks that an inflated currency_widget_preview layout with a LinearLayout root contains tvTitle
 * and wraps that root in a binding. Both inflate overloads reach bind, the one-argument form with
 * no parent and no attachment.
 */
package ua.renlalix.ap24v6.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import androidx.viewbinding.ViewBindings;

import ua.renlalix.ap24.R;

public final class CurrencyWidgetPreviewBinding implements ViewBinding {
    public final LinearLayout rootView;

    public CurrencyWidgetPreviewBinding(LinearLayout linearLayout) {
        this.rootView = linearLayout;
    }

    /**
     * The root is cast before the tvTitle lookup, and the found child is only tested for non-null,
     * not stored.
     */
    public static CurrencyWidgetPreviewBinding bind(View view) {
        LinearLayout linearLayout = (LinearLayout) view;
        if (((TextView) ViewBindings.findChildViewById(view, R.id.tvTitle)) != null) {
            return new CurrencyWidgetPreviewBinding(linearLayout);
        }
        // tvTitle is the single required child, so the message names it directly.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(R.id.tvTitle)));
    }

    public static CurrencyWidgetPreviewBinding inflate(LayoutInflater layoutInflater) {
        // Delegates with a null parent and false, which keeps the three-argument form from ever
        // calling addView on null.
        return inflate(layoutInflater, null, false);
    }

    public static CurrencyWidgetPreviewBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        View inflate = layoutInflater.inflate(R.layout.currency_widget_preview, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    @Override
    public LinearLayout getRoot() {
        return this.rootView;
    }
}
