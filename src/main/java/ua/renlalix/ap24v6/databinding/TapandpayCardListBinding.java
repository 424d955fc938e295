/*
 * Binds the tapandpay_card_list layout under a LinearLayout root. bind checks that four
 * descendants exist but keeps none of them and stores only the root, so callers needing those
 * views must look them up from getRoot().
 */
package ua.renlalix.ap24v6.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import androidx.viewbinding.ViewBindings;

import ua.renlalix.ap24.R;

public final class TapandpayCardListBinding implements ViewBinding {
    /**
     * The only field; the children verified in bind are not retained.
     */
    public final LinearLayout rootView;

    public TapandpayCardListBinding(LinearLayout rootView2) {
        this.rootView = rootView2;
    }

    public static TapandpayCardListBinding bind(View rootView2) {
        // The checks run in the order header, rvCardsList, tvCaption, tvMarketing, and i is
        // updated before each, so the exception names the first absent ID; for example, it names
        // tvCaption when the header and list exist but the caption does not.
        int i = R.id.header;
        if (((LinearLayout) ViewBindings.findChildViewById(rootView2, R.id.header)) != null) {
            i = R.id.rvCardsList;
            if (((RecyclerView) ViewBindings.findChildViewById(rootView2, R.id.rvCardsList)) != null) {
                i = R.id.tvCaption;
                if (((AppCompatTextView) ViewBindings.findChildViewById(rootView2, R.id.tvCaption)) != null) {
                    i = R.id.tvMarketing;
                    if (((AppCompatTextView) ViewBindings.findChildViewById(rootView2, R.id.tvMarketing)) != null) {
                        return new TapandpayCardListBinding((LinearLayout) rootView2);
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView2.getResources().getResourceName(i)));
    }

    public static TapandpayCardListBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static TapandpayCardListBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.tapandpay_card_list, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @Override // androidx.viewbinding.ViewBinding
    public LinearLayout getRoot() {
        return this.rootView;
    }
}
