/*
 * Binds the item_car layout by checking that its LinearLayout root contains a CarView child, then
 * keeps only the root. Both inflate overloads end in bind, so an inflated layout without the
 * CarView fails at the same check.
 */
package ua.renlalix.ap24v6.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import androidx.viewbinding.ViewBindings;

import ua.renlalix.ap24.R;
import ua.renlalix.ap24v6.services.trainseatchoose.views.CarView;

public final class ItemCarBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    public ItemCarBinding(@NonNull LinearLayout rootView) {
        this.rootView = rootView;
    }

    @NonNull
    public static ItemCarBinding bind(@NonNull View rootView) {
        // With a single required child, the check is one flat branch rather than nested ones. A
        // null result throws at once, with that child's resource name in the message.
        int id = R.id.carView;
        CarView carView = ViewBindings.findChildViewById(rootView, id);
        if (carView == null) {
            String resourceName = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
        }

        return new ItemCarBinding((LinearLayout) rootView);
    }

    @NonNull
    public static ItemCarBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemCarBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                         boolean attachToParent) {
        // parent is passed only for layout params. Attaching is done separately, so bind receives
        // the inflated root rather than the parent.
        View root = inflater.inflate(R.layout.item_car, parent, false);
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
