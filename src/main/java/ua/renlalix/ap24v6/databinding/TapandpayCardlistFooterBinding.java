/*
 * Binds the tapandpay_cardlist_footer layout. bind confirms that a GooglePayButton with ID bGPay
 * and a ButtonComponentViewImpl with ID bSetDefault exist below the LinearLayout root, but stores
 * only the root. inflate builds the tree and relies on bind for the checks.
 */
package ua.renlalix.ap24v6.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;

import androidx.viewbinding.ViewBindings;

import dynamic.components.elements.button.ButtonComponentViewImpl;
import dynamic.components.elements.gpaybutton.GooglePayButton;

import ua.renlalix.ap24.R;

public final class TapandpayCardlistFooterBinding implements ViewBinding {
    public final LinearLayout rootView;

    public TapandpayCardlistFooterBinding(LinearLayout rootView2) {
        this.rootView = rootView2;
    }

    public static TapandpayCardlistFooterBinding bind(View rootView2) {
        // bGPay is checked before bSetDefault, and i is updated between them, so a missing
        // bSetDefault is reported under its own name rather than under bGPay's.
        int i = R.id.bGPay;
        // The cast fixes the generic type of the lookup, so a view of another class under this ID
        // fails with ClassCastException instead of being reported as missing.
        if (((GooglePayButton) ViewBindings.findChildViewById(rootView2, R.id.bGPay)) != null) {
            i = R.id.bSetDefault;
            if (((ButtonComponentViewImpl) ViewBindings.findChildViewById(rootView2, R.id.bSetDefault)) != null) {
                return new TapandpayCardlistFooterBinding((LinearLayout) rootView2);
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView2.getResources().getResourceName(i)));
    }

    public static TapandpayCardlistFooterBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static TapandpayCardlistFooterBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.tapandpay_cardlist_footer, parent, false);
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
