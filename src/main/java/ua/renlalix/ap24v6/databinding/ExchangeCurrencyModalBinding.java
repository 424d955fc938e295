/*
 * Binds the currency-exchange modal, a LinearLayout root with a content text and a content title.
 * bind requires tvContent and then tvContentTitle, keeps only the title as contentTitleText, and
 * throws a NullPointerException naming the first absent ID.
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

public final class ExchangeCurrencyModalBinding implements ViewBinding {
    public final TextView contentTitleText;

    public final LinearLayout rootView;

    public ExchangeCurrencyModalBinding(LinearLayout linearLayout, TextView textView) {
        this.rootView = linearLayout;
        this.contentTitleText = textView;
    }

    public static ExchangeCurrencyModalBinding bind(View view) {
        int missingId = R.id.tvContent;
        // tvContent is checked for presence and type and then dropped, so this binding holds no
        // reference to it.
        if (((TextView) ViewBindings.findChildViewById(view, R.id.tvContent)) != null) {
            missingId = R.id.tvContentTitle;
            TextView textView = ViewBindings.findChildViewById(view, R.id.tvContentTitle);
            if (textView != null) {
                // The root must be a LinearLayout, or this cast throws ClassCastException after
                // both children were found.
                return new ExchangeCurrencyModalBinding((LinearLayout) view, textView);
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(missingId)));
    }

    public static ExchangeCurrencyModalBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    public static ExchangeCurrencyModalBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        // The view is inflated unattached so its own root reaches bind. It is added to viewGroup
        // by hand only when attachToParent is true, which requires a non-null viewGroup.
        View inflate = layoutInflater.inflate(R.layout.exchange_currency_modal, viewGroup, false);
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
