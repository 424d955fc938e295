package dynamic.components.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import androidx.viewbinding.ViewBindings;

import dynamic.components.R;
import dynamic.components.elements.barcode.VerticalTextView;

/**
 * The type Barcode component code dialog binding.
 */
public final class BarcodeComponentCodeDialogBinding implements ViewBinding {
    /**
     * Holds the views of the barcode_component_code_dialog layout. The cl field and rootView are
     * the same object, because bind uses the layout root as cl.
     */
    private final ConstraintLayout rootView;

    /**
     * The Cl.
     */
    public final ConstraintLayout cl;

    /**
     * The Cv code.
     */
    public final CardView cvCode;

    /**
     * The Iv code.
     */
    public final ImageView ivCode;

    /**
     * The Tv code.
     */
    public final VerticalTextView tvCode;

    private BarcodeComponentCodeDialogBinding(ConstraintLayout rootView, ConstraintLayout cl, CardView cvCode, ImageView ivCode, VerticalTextView tvCode) {
        this.rootView = rootView;
        this.cl = cl;
        this.cvCode = cvCode;
        this.ivCode = ivCode;
        this.tvCode = tvCode;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Inflate barcode component code dialog binding.
     *
     * @param inflater the inflater
     * @return the barcode component code dialog binding
     */
    public static BarcodeComponentCodeDialogBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflate barcode component code dialog binding.
     *
     * @param inflater the inflater
     * @param parent   the parent
     * @param attachToParent the attach to parent
     * @return the barcode component code dialog binding
     */
    public static BarcodeComponentCodeDialogBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The inflater is never asked to attach, so bind always receives the layout's own root.
        // Attaching happens below instead, so parent must not be null when attachToParent is true.
        View root = inflater.inflate(R.layout.barcode_component_code_dialog, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Bind barcode component code dialog binding.
     *
     * @param rootView the root view
     * @return the barcode component code dialog binding
     */
    public static BarcodeComponentCodeDialogBinding bind(View rootView) {
        int id;
        missingId:
        {
            // The root doubles as cl, so the layout root must be a ConstraintLayout or this cast
            // throws ClassCastException.
            ConstraintLayout cl = (ConstraintLayout) rootView;

            // id is set before each check so that, after a break, the exception names the view
            // that was missing.
            id = R.id.cvCode;
            CardView cvCode = ViewBindings.findChildViewById(rootView, id);
            if (cvCode == null) {
                break missingId;
            }

            id = R.id.ivCode;
            ImageView ivCode = ViewBindings.findChildViewById(rootView, id);
            if (ivCode == null) {
                break missingId;
            }

            id = R.id.tvCode;
            VerticalTextView tvCode = ViewBindings.findChildViewById(rootView, id);
            if (tvCode == null) {
                break missingId;
            }

            return new BarcodeComponentCodeDialogBinding((ConstraintLayout) rootView, cl, cvCode,
                    ivCode, tvCode);
        }
        // Reached only through a break. id still holds the id whose check failed.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
