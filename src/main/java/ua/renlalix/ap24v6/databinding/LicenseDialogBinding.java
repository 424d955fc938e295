/*
 * Binds the license_dialog layout, whose root is a ScrollView. inflate creates it, and bind wraps
 * the root once a TextView with id tvTermsMessage is found beneath it. The text view is only
 * checked, not stored.
 */
package ua.renlalix.ap24v6.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import androidx.viewbinding.ViewBindings;

import ua.renlalix.ap24.R;

public final class LicenseDialogBinding implements ViewBinding {
    /**
     * The only field. tvTermsMessage must be found again from root to be used.
     */
    public final ScrollView root;

    public LicenseDialogBinding(ScrollView scrollView) {
        this.root = scrollView;
    }

    /**
     * The NullPointerException names tvTermsMessage when ViewBindings.findChildViewById returns null for it. A root that is
     * not a ScrollView throws ClassCastException.
     */
    public static LicenseDialogBinding bind(View view) {
        if (((TextView) ViewBindings.findChildViewById(view, R.id.tvTermsMessage)) != null) {
            return new LicenseDialogBinding((ScrollView) view);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(R.id.tvTermsMessage)));
    }

    public static LicenseDialogBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, (ViewGroup) null, false);
    }

    public View getRoot() {
        return getRootView();
    }

    public static LicenseDialogBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        // attachToRoot false keeps the return value as the ScrollView. Adding it to viewGroup
        // happens only when attachToParent is true and needs a non-null viewGroup.
        View inflate = layoutInflater.inflate(R.layout.license_dialog, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    public ScrollView getRootView() {
        return this.root;
    }
}
