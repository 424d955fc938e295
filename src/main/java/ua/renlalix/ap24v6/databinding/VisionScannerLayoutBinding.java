/*
 * Binds the layout vision_scanner_layout, a ConstraintLayout root that must contain a
 * CameraSourcePreview with id sfCamera. Only the root is kept, so the preview is verified here but
 * must be looked up again by callers.
 */
package ua.renlalix.ap24v6.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import androidx.viewbinding.ViewBindings;

import ua.renlalix.ap24.R;
import ua.renlalix.ap24v6.services.scanner.CameraSourcePreview;

public final class VisionScannerLayoutBinding implements ViewBinding {
    public final ConstraintLayout rootView;

    public VisionScannerLayoutBinding(ConstraintLayout constraintLayout) {
        this.rootView = constraintLayout;
    }

    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    public static VisionScannerLayoutBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, (ViewGroup) null, false);
    }

    public static VisionScannerLayoutBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        View inflate = layoutInflater.inflate(R.layout.vision_scanner_layout, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    /**
     * The root is cast before the lookup, so a root that is not a ConstraintLayout fails with
     * ClassCastException first; with one required child, the error always names sfCamera.
     */
    public static VisionScannerLayoutBinding bind(View view) {
        ConstraintLayout constraintLayout = (ConstraintLayout) view;
        if (((CameraSourcePreview) ViewBindings.findChildViewById(view, R.id.sfCamera)) != null) {
            return new VisionScannerLayoutBinding(constraintLayout);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(R.id.sfCamera)));
    }
}
