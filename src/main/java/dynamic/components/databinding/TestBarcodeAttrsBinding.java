/*
 * Binds a LinearLayout-rooted layout that contains a BarcodeComponent and a TextView. Inflation
 * runs through bind, which requires barcodeView first and test second. The first one not found
 * ends in a NullPointerException carrying that id's resource name.
 */
package dynamic.components.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import androidx.viewbinding.ViewBindings;

import dynamic.components.R;
import dynamic.components.elements.barcode.BarcodeComponent;

public final class TestBarcodeAttrsBinding implements ViewBinding {
    public final BarcodeComponent barcodeView;
    private final LinearLayout rootView;
    /**
     * Holds the same LinearLayout object as rootView, exposed publicly under the root name;
     * getRoot returns that object too.
     */
    public final LinearLayout root;
    public final TextView test;

    private TestBarcodeAttrsBinding(LinearLayout rootView, BarcodeComponent barcodeView, LinearLayout root, TextView test) {
        this.rootView = rootView;
        this.barcodeView = barcodeView;
        this.root = root;
        this.test = test;
    }

    public LinearLayout getRoot() {
        return this.rootView;
    }

    public static TestBarcodeAttrsBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static TestBarcodeAttrsBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The view is inflated unattached so bind receives the layout root. When attachToParent is
        // true it is added to parent afterwards, so parent must not be null.
        View inflated = inflater.inflate(R.layout.test_barcode_attrs, parent, false);
        if (attachToParent) {
            parent.addView(inflated);
        }
        return bind(inflated);
    }

    public static TestBarcodeAttrsBinding bind(View rootView) {
        int id = R.id.barcodeView;
        BarcodeComponent barcodeView = ViewBindings.findChildViewById(rootView, id);
        if (barcodeView != null) {
            // A root that is not a LinearLayout fails with ClassCastException at this cast, once
            // barcodeView has been found.
            LinearLayout root = (LinearLayout) rootView;
            int id2 = R.id.test;
            TextView test = ViewBindings.findChildViewById(rootView, id2);
            if (test != null) {
                return new TestBarcodeAttrsBinding((LinearLayout) rootView, barcodeView, root, test);
            }
            id = id2;
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
