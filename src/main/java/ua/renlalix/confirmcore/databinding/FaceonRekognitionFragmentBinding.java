/*
 * Binds the faceon_rekognition_fragment layout, a FrameLayout root containing one ComposeView, and
 * exposes that view as recognissionView. The inflate overloads pass the inflated root to bind,
 * which throws if the ComposeView is missing.
 */
package ua.renlalix.confirmcore.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.compose.ui.platform.ComposeView;
import androidx.viewbinding.ViewBinding;

import androidx.viewbinding.ViewBindings;

import ua.renlalix.ap24.R;

public final class FaceonRekognitionFragmentBinding implements ViewBinding {
    /**
     * Set from the child with ID cvRekognition.
     */
    public final ComposeView recognissionView;
    public final FrameLayout rootView;

    public FaceonRekognitionFragmentBinding(FrameLayout frameLayout, ComposeView composeView) {
        this.rootView = frameLayout;
        this.recognissionView = composeView;
    }

    public static FaceonRekognitionFragmentBinding bind(View view) {
        // With only one required child, the failing ID is always cvRekognition, so no tracking
        // variable is needed.
        ComposeView composeView = ViewBindings.findChildViewById(view, R.id.cvRekognition);
        if (composeView != null) {
            return new FaceonRekognitionFragmentBinding((FrameLayout) view, composeView);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(R.id.cvRekognition)));
    }

    public static FaceonRekognitionFragmentBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    public FrameLayout getRoot() {
        return this.rootView;
    }

    public static FaceonRekognitionFragmentBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        // The layout is inflated unattached and added afterwards only when attachToParent is true,
        // so bind receives the FrameLayout root.
        View inflate = layoutInflater.inflate(R.layout.faceon_rekognition_fragment, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }
}
