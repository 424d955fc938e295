/*
 * Binds the item_onboarding_parking layout. It checks for the same two text view ids as the plain
 * onboarding item, but on a LinearLayout root, and keeps only that root.
 */
package ua.renlalix.ap24v6.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import androidx.viewbinding.ViewBindings;

import ua.renlalix.ap24.R;

public final class ItemOnboardingParkingBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    public ItemOnboardingParkingBinding(@NonNull LinearLayout rootView) {
        this.rootView = rootView;
    }

    @NonNull
    public static ItemOnboardingParkingBinding bind(@NonNull View rootView) {
        // The lookups are nested: the title is sought only after the description is found. When
        // control reaches the throw, id holds whichever lookup failed.
        int id = R.id.tvDescription;
        TextView tvDescription = ViewBindings.findChildViewById(rootView, id);
        if (tvDescription != null) {
            id = R.id.tvTitle;
            TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle != null) {

                // The two text views are verified and then released. If the root is any other
                // layout type, this cast throws ClassCastException.
                return new ItemOnboardingParkingBinding((LinearLayout) rootView);
            }
        }
        String resourceName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @NonNull
    public static ItemOnboardingParkingBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemOnboardingParkingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                                boolean attachToParent) {
        // With attachToRoot false, inflate returns the inflated root itself, which is what bind
        // needs, rather than the parent.
        View root = inflater.inflate(R.layout.item_onboarding_parking, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    @Override
    public LinearLayout getRoot() {
        return rootView;
    }
}
