/*
 * Wraps the transparent_activity layout, whose root is a FrameLayout. It requires no children, so
 * bind only checks that the view is non-null.
 */
package ua.renlalix.confirmcore.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.viewbinding.ViewBinding;

import ua.renlalix.ap24.R;

public final class TransparentActivityBinding implements ViewBinding {
    public final FrameLayout rootView;

    public TransparentActivityBinding(FrameLayout frameLayout) {
        this.rootView = frameLayout;
    }

    public static TransparentActivityBinding bind(View view) {
        // Unlike the other bindings, no child lookup is done. A null view gives a
        // NullPointerException with the message rootView, and a root that is not a FrameLayout
        // fails the cast.
        if (view != null) {
            return new TransparentActivityBinding((FrameLayout) view);
        }
        throw new NullPointerException("rootView");
    }

    public static TransparentActivityBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, (ViewGroup) null, false);
    }

    public FrameLayout getRoot() {
        return this.rootView;
    }

    public static TransparentActivityBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        // Inflation never attaches the view; addView below attaches it only when attachToParent is
        // true, which needs a non-null viewGroup.
        View inflate = layoutInflater.inflate(R.layout.transparent_activity, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }
}
