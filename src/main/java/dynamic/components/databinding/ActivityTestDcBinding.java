/*
 * Binds the activity_test_dc layout and exposes only its ConstraintLayout root, since no child
 * views are looked up.
 */
package dynamic.components.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import dynamic.components.R;

/**
 * A view binding for a layout or menu resource file.
 * <p>
 * This avoids the need to {@code findViewById} multiple times.
 *
 * {@hide}
 */
public final class ActivityTestDcBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    private ActivityTestDcBinding(@NonNull ConstraintLayout rootView) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityTestDcBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityTestDcBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating against parent without attaching gives the root the parent's layout params;
        // when attachToParent is true, parent must be non-null and the root is added afterwards.
        View root = inflater.inflate(R.layout.activity_test_dc, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityTestDcBinding bind(@NonNull View rootView) {
        // A null root fails at once with a NullPointerException naming rootView.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // A root that is not a ConstraintLayout throws ClassCastException here.
        return new ActivityTestDcBinding((ConstraintLayout) rootView);
    }
}
