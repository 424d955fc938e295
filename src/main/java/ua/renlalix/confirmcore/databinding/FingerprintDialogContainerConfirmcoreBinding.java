/*
 * Checks that the fingerprint_dialog_container_confirmcore layout has its required children and
 * wraps only its LinearLayout root. bind checks seven IDs, two of them from the dynamic.components
 * resource class, and throws naming the first one missing. None of the children is kept, so
 * callers reach them through the root. Both inflate overloads end in bind.
 */
package ua.renlalix.confirmcore.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Space;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import androidx.viewbinding.ViewBindings;
import com.google.android.material.button.MaterialButton;

import ua.renlalix.ap24.R;

public final class FingerprintDialogContainerConfirmcoreBinding implements ViewBinding {
    public final LinearLayout rootView;

    public FingerprintDialogContainerConfirmcoreBinding(LinearLayout linearLayout) {
        this.rootView = linearLayout;
    }

    public static FingerprintDialogContainerConfirmcoreBinding bind(View view) {
        int i = R.id.bCancel;
        if (((MaterialButton) ViewBindings.findChildViewById(view, R.id.bCancel)) != null) {
            // buttonPanel and spacer are resolved through dynamic.components.R rather than this
            // module's R, so those IDs come from that library's resources.
            i = dynamic.components.R.id.buttonPanel;
            if (((LinearLayout) ViewBindings.findChildViewById(view, dynamic.components.R.id.buttonPanel)) != null) {
                // The root cast sits between the lookups, so a root that is not a LinearLayout
                // fails with ClassCastException once bCancel and buttonPanel are found.
                LinearLayout linearLayout = (LinearLayout) view;
                i = R.id.ivFingerprintIcon;
                if (((ImageView) ViewBindings.findChildViewById(view, R.id.ivFingerprintIcon)) != null) {
                    i = dynamic.components.R.id.spacer;
                    if (((Space) ViewBindings.findChildViewById(view, dynamic.components.R.id.spacer)) != null) {
                        i = R.id.tvFingerprintDescription;
                        if (((TextView) ViewBindings.findChildViewById(view, R.id.tvFingerprintDescription)) != null) {
                            i = R.id.tvFingerprintStatus;
                            if (((TextView) ViewBindings.findChildViewById(view, R.id.tvFingerprintStatus)) != null) {
                                i = R.id.tvFingerprintTitle;
                                if (((TextView) ViewBindings.findChildViewById(view, R.id.tvFingerprintTitle)) != null) {
                                    // Reached only after all seven lookups succeed; the
                                    // constructor receives just the root.
                                    return new FingerprintDialogContainerConfirmcoreBinding(linearLayout);
                                }
                            }
                        }
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    public static FingerprintDialogContainerConfirmcoreBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    public LinearLayout getRoot() {
        return this.rootView;
    }

    public static FingerprintDialogContainerConfirmcoreBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        // Inflation does not attach on its own; addView does it when asked, and bind gets the
        // inflated layout root.
        View inflate = layoutInflater.inflate(R.layout.fingerprint_dialog_container_confirmcore, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }
}
