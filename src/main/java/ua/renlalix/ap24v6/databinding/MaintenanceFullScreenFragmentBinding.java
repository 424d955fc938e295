/*
 * Validates and wraps the full-screen maintenance layout, whose root is a LinearLayout. bind
 * requires an OK button, a caption and a message text view under the root, then stores only the
 * root. A missing child raises a NullPointerException naming its resource.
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

import dynamic.components.elements.button.ButtonComponentViewImpl;

import ua.renlalix.ap24.R;

public final class MaintenanceFullScreenFragmentBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public static MaintenanceFullScreenFragmentBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static MaintenanceFullScreenFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating against parent without attaching lets it supply layout parameters; the view is
        // added afterwards only on request, which needs a non-null parent.
        View root = inflater.inflate(R.layout.maintenance_full_screen_fragment, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static MaintenanceFullScreenFragmentBinding bind(@NonNull View rootView) {
        // id is updated before each lookup, so the exception after the block names the view that
        // was not found.
        int id;
        missingId:
        {
            id = R.id.bOk;
            if (((ButtonComponentViewImpl) ViewBindings.findChildViewById(rootView, id)) == null) {
                break missingId;
            }

            id = R.id.tvCaption;
            if (((TextView) ViewBindings.findChildViewById(rootView, id)) == null) {
                break missingId;
            }

            // This id comes from the dynamic.components R class rather than the app's own, so the
            // layout must use that library's tvMessage id for the lookup to succeed.
            id = dynamic.components.R.id.tvMessage;
            if (((TextView) ViewBindings.findChildViewById(rootView, id)) == null) {
                break missingId;
            }

            // Reached only after all three lookups succeed. The root must be a LinearLayout or the
            // cast throws.
            return new MaintenanceFullScreenFragmentBinding((LinearLayout) rootView);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    public MaintenanceFullScreenFragmentBinding(@NonNull LinearLayout rootView) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }
}
