/*
 * Binds an inflated shake-to-offer activity layout whose root is a CoordinatorLayout and exposes
 * only that root. The inflate overloads end in bind, which requires a mainFrame child to exist and
 * otherwise throws a NullPointerException naming the missing id.
 */
package ua.renlalix.ap24v6.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;

import androidx.viewbinding.ViewBindings;

import ua.renlalix.ap24.R;

public final class ShakeToOfferActivityLayoutBinding implements ViewBinding {
    @NonNull
    public final CoordinatorLayout rootView;

    public ShakeToOfferActivityLayoutBinding(@NonNull CoordinatorLayout rootView) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public CoordinatorLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ShakeToOfferActivityLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ShakeToOfferActivityLayoutBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Attaching is done by addView below rather than by the inflater; with attachToParent
        // true, a null parent fails there.
        View root = inflater.inflate(R.layout.shake_to_offer_activity_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ShakeToOfferActivityLayoutBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.mainFrame;
            // mainFrame is checked but not kept, so callers that need it must look it up from the
            // root.
            FrameLayout mainFrame = ViewBindings.findChildViewById(rootView, id);
            if (mainFrame == null) {
                break missingId;
            }

            // A root of any type other than CoordinatorLayout fails this cast.
            return new ShakeToOfferActivityLayoutBinding((CoordinatorLayout) rootView);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
