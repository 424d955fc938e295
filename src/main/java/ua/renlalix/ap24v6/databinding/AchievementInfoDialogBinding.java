/*
 * Binds the achievement info dialog layout. inflate creates the tree detached, and bind requires a
 * background image and a text view, keeping both with the RelativeLayout root. A missing child
 * throws NullPointerException naming its id.
 */
package ua.renlalix.ap24v6.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import androidx.viewbinding.ViewBindings;

import ua.renlalix.ap24.R;

public final class AchievementInfoDialogBinding implements ViewBinding {
    public final RelativeLayout rootView;

    public final ImageView ivBackground;

    public final TextView tvText;

    public AchievementInfoDialogBinding(RelativeLayout rootView,
            ImageView ivBackground, TextView tvText) {
        this.rootView = rootView;
        this.ivBackground = ivBackground;
        this.tvText = tvText;
    }

    @Override
    public RelativeLayout getRoot() {
        return rootView;
    }

    public static AchievementInfoDialogBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static AchievementInfoDialogBinding inflate(LayoutInflater inflater,
            ViewGroup parent, boolean attachToParent) {
        // Always inflated detached, since attaching in inflate would return the parent; addView
        // then needs a non-null parent.
        View root = inflater.inflate(R.layout.achievement_info_dialog, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static AchievementInfoDialogBinding bind(View rootView) {
        int id;
        missingId: {
            id = R.id.ivBackground;
            ImageView ivBackground = ViewBindings.findChildViewById(rootView, id);
            if (ivBackground == null) {
                break missingId;
            }
            // The text id comes from the dynamic.components resource class, not the app's own R,
            // so the layout must use that module's id.
            id = dynamic.components.R.id.tvText;
            TextView tvText = ViewBindings.findChildViewById(rootView, id);
            if (tvText == null) {
                break missingId;
            }

            // The root is cast only after both lookups pass, so a wrong root type throws
            // ClassCastException.
            return new AchievementInfoDialogBinding((RelativeLayout) rootView, ivBackground,
                    tvText);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
