/*
 * View binding for the scanner layout, whose root must be a ConstraintLayout. Both inflate
 * overloads end in bind. bind checks that the root has a child with the scanner id and then wraps
 * only the root. A layout without that child fails when it is inflated, not later when the binding
 * is used.
 */
package ua.renlalix.ap24v6.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import androidx.viewbinding.ViewBindings;
import com.journeyapps.barcodescanner.DecoratedBarcodeView;

import ua.renlalix.ap24.R;

public final class ZxingScannerLayoutBinding implements ViewBinding {
    public final ConstraintLayout root;

    public ZxingScannerLayoutBinding(ConstraintLayout constraintLayout) {
        this.root = constraintLayout;
    }

    public static ZxingScannerLayoutBinding bind(View view) {
        // The cast throws ClassCastException if the layout's root is any other view type.
        ConstraintLayout constraintLayout = (ConstraintLayout) view;
        // The scanner view is looked up only to prove it exists. It is not stored, so callers
        // reach it through the root.
        DecoratedBarcodeView decoratedBarcodeView = ViewBindings.findChildViewById(view, R.id.zxingBarcodeScanner);
        if (decoratedBarcodeView == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(R.id.zxingBarcodeScanner)));
        }
        return new ZxingScannerLayoutBinding(constraintLayout);
    }

    public static ZxingScannerLayoutBinding inflate(LayoutInflater layoutInflater) {
        // Uses no parent and does not attach, so the root gets no layout params from a parent.
        return inflate(layoutInflater, null, false);
    }

    @Override
    public View getRoot() {
        return getRootLayout();
    }

    public ConstraintLayout getRootLayout() {
        return this.root;
    }

    /**
     * Inflation never attaches to the parent, so bind always receives the inflated root. When attachToParent is
     * true the view is added afterwards, which needs a non-null viewGroup.
     */
    public static ZxingScannerLayoutBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        View inflate = layoutInflater.inflate(R.layout.zxing_scanner_layout, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }
}
