/*
 * Binds the achievement list item layout. inflate creates the tree detached, and bind requires six
 * children in a fixed order, storing all of them with the RelativeLayout root. A missing child
 * throws NullPointerException naming the first absent id.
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
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import ua.renlalix.ap24.R;
import ua.renlalix.ap24v6.services.achievements.CircularProgressView;

public final class AchievementItemBinding implements ViewBinding {
    public final RelativeLayout rootView;

    public final CircularProgressView progressView;

    public final FloatingActionButton fabPlaceholder;

    public final ImageView ivAchievement;

    public final ImageView ivPlaceholder;

    public final RelativeLayout rlImage;

    public final TextView tvTitle;

    /**
     * Stores the views as given without checks; bind is the path that ensures none is null.
     */
    public AchievementItemBinding(RelativeLayout rootView,
            CircularProgressView progressView,
            FloatingActionButton fabPlaceholder, ImageView ivAchievement,
            ImageView ivPlaceholder, RelativeLayout rlImage,
            TextView tvTitle) {
        this.rootView = rootView;
        this.progressView = progressView;
        this.fabPlaceholder = fabPlaceholder;
        this.ivAchievement = ivAchievement;
        this.ivPlaceholder = ivPlaceholder;
        this.rlImage = rlImage;
        this.tvTitle = tvTitle;
    }

    @Override
    public RelativeLayout getRoot() {
        return rootView;
    }

    public static AchievementItemBinding inflate(LayoutInflater inflater) {
        // No parent is given, so the returned view is unattached and has no parent-derived layout
        // params.
        return inflate(inflater, null, false);
    }

    public static AchievementItemBinding inflate(LayoutInflater inflater,
            ViewGroup parent, boolean attachToParent) {
        // attachToRoot stays false because true would make inflate return the parent. Attaching is
        // done with addView, which needs a non-null parent.
        View root = inflater.inflate(R.layout.achievement_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static AchievementItemBinding bind(View rootView) {
        int id;
        missingId: {
            // The id is recorded before each search, so the break that follows a miss leaves the
            // failing id for the error. progressView is bound from the id circularProgressView.
            id = R.id.circularProgressView;
            CircularProgressView progressView = ViewBindings.findChildViewById(rootView, id);
            if (progressView == null) {
                break missingId;
            }
            id = R.id.fabPlaceholder;
            FloatingActionButton fabPlaceholder = ViewBindings.findChildViewById(rootView, id);
            if (fabPlaceholder == null) {
                break missingId;
            }
            id = R.id.ivAchievement;
            ImageView ivAchievement = ViewBindings.findChildViewById(rootView, id);
            if (ivAchievement == null) {
                break missingId;
            }
            id = R.id.ivPlaceholder;
            ImageView ivPlaceholder = ViewBindings.findChildViewById(rootView, id);
            if (ivPlaceholder == null) {
                break missingId;
            }
            // The root layout is cast here; the rlImage field holds the child found below.
            RelativeLayout rlImage = (RelativeLayout) rootView;
            // A child with id rlImage must exist and is exposed as rlImage. The
            // root cast above runs first, so a wrong root type throws before this check.
            id = R.id.rlImage;
            RelativeLayout rlImage2 = ViewBindings.findChildViewById(rootView, id);
            if (rlImage2 == null) {
                break missingId;
            }
            // tvTitle is the final required child; only after it is found is the binding built.
            id = R.id.tvTitle;
            TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            // Argument order follows the constructor: progress view, placeholder button,
            // achievement image, placeholder image, image container, title.
            return new AchievementItemBinding((RelativeLayout) rootView, progressView, fabPlaceholder, ivAchievement, ivPlaceholder, rlImage2, tvTitle);
        }
        // Reached only by a break; getResourceName maps the failing id to its resource name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
