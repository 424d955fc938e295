/*
 * Wraps the eds_info_fragment layout, whose root is a FrameLayout with no required children. The
 * root is exposed twice, as rootView and as rootAlias.
 */
package ua.renlalix.ap24v6.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import ua.renlalix.ap24.R;

public final class EdsInfoFragmentBinding implements ViewBinding {
    public final FrameLayout rootView;

    /**
     * rootAlias is the same FrameLayout object as rootView, not a separate child.
     */
    public final FrameLayout rootAlias;

    public EdsInfoFragmentBinding(FrameLayout rootView, FrameLayout rootAlias) {
        this.rootView = rootView;
        this.rootAlias = rootAlias;
    }

    @NonNull
    public static EdsInfoFragmentBinding bind(@NonNull View rootView) {
        // The null check throws an NPE with the message "rootView" before any cast is attempted.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // A non-FrameLayout root throws ClassCastException here.
        FrameLayout rootAlias = (FrameLayout) rootView;
        return new EdsInfoFragmentBinding((FrameLayout) rootView, rootAlias);
    }

    @NonNull
    public static EdsInfoFragmentBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    @Override
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static EdsInfoFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                                 boolean attachToParent) {
        // The parent only sizes the root. addView attaches it when attachToParent is true, which
        // then requires a non-null parent.
        View root = inflater.inflate(R.layout.eds_info_fragment, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public FrameLayout getRootView() {
        return rootView;
    }
}
