/*
 * Validates and wraps the modal maintenance layout, whose root is a ScrollView. inflate passes the
 * new view to bind, which requires a caption icon, caption text and message text under the root.
 * Only the root itself is kept.
 */
package ua.renlalix.ap24v6.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

import androidx.viewbinding.ViewBindings;

import ua.renlalix.ap24.R;

public final class MaintenanceModalScreenFragmentBinding implements ViewBinding {
    @NonNull
    public final ScrollView rootView;

    @NonNull
    public static MaintenanceModalScreenFragmentBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static MaintenanceModalScreenFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.maintenance_modal_screen_fragment, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static MaintenanceModalScreenFragmentBinding bind(@NonNull View rootView) {
        // Set before each lookup, so a failed lookup leaves the missing view's id for the message
        // after the block.
        int id;
        missingId:
        {
            id = R.id.ivCaptionIcon;
            if (((ImageView) ViewBindings.findChildViewById(rootView, id)) == null) {
                break missingId;
            }

            id = R.id.tvCaption;
            // The caption is looked up as an AppCompatTextView, unlike the plain TextView used for
            // the message.
            if (((AppCompatTextView) ViewBindings.findChildViewById(rootView, id)) == null) {
                break missingId;
            }

            // tvMessage resolves through the dynamic.components R class, so the layout must carry
            // that library's id.
            id = dynamic.components.R.id.tvMessage;
            if (((TextView) ViewBindings.findChildViewById(rootView, id)) == null) {
                break missingId;
            }

            // Only reached when all three children exist. A root of any type other than ScrollView
            // throws ClassCastException.
            return new MaintenanceModalScreenFragmentBinding((ScrollView) rootView);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    public MaintenanceModalScreenFragmentBinding(@NonNull ScrollView rootView) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public ScrollView getRoot() {
        return rootView;
    }
}
