/*
 * Binds the achievement detail dialog layout. inflate creates the view tree and hands its root to
 * bind, which checks every required child by id in a fixed order. bind then wraps the root and the
 * kept children in a holder of final fields. The first absent child aborts binding with a
 * NullPointerException naming its resource id.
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

public final class AchievementDetailDialogBinding implements ViewBinding {
    public final RelativeLayout rootView;

    public final CircularProgressView progressView;

    public final ImageView ivAchievement;

    public final ImageView ivBackground;

    public final TextView tvAchievementTitle;

    public final TextView tvDescription;

    public final TextView tvRules;

    public final TextView tvTotal;

    public AchievementDetailDialogBinding(RelativeLayout rootView,
            CircularProgressView progressView, ImageView ivAchievement,
            ImageView ivBackground, TextView tvAchievementTitle,
            TextView tvDescription, TextView tvRules, TextView tvTotal) {
        this.rootView = rootView;
        this.progressView = progressView;
        this.ivAchievement = ivAchievement;
        this.ivBackground = ivBackground;
        this.tvAchievementTitle = tvAchievementTitle;
        this.tvDescription = tvDescription;
        this.tvRules = tvRules;
        this.tvTotal = tvTotal;
    }

    @Override
    public RelativeLayout getRoot() {
        return rootView;
    }

    public static AchievementDetailDialogBinding inflate(LayoutInflater inflater) {
        // A null parent with false means the view is not attached and gets no layout params from a
        // parent.
        return inflate(inflater, null, false);
    }

    public static AchievementDetailDialogBinding inflate(LayoutInflater inflater,
            ViewGroup parent, boolean attachToParent) {
        // Inflating with attachToRoot true would return the parent instead of the new root, so the
        // layout is always inflated detached and added by hand. attachToParent true with a null
        // parent throws NullPointerException at addView.
        View root = inflater.inflate(R.layout.achievement_detail_dialog, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static AchievementDetailDialogBinding bind(View rootView) {
        int id;
        // Each lookup stores its id in id before searching, so the break that follows a miss
        // leaves exactly the failing id for the error message below.
        missingId: {
            id = R.id.circularProgressView;
            CircularProgressView progressView = ViewBindings.findChildViewById(rootView, id);
            if (progressView == null) {
                break missingId;
            }
            // fabPlaceholder must be present but is not kept in the binding.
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
            id = R.id.ivBackground;
            ImageView ivBackground = ViewBindings.findChildViewById(rootView, id);
            if (ivBackground == null) {
                break missingId;
            }
            // The root must be a RelativeLayout; another type throws ClassCastException here,
            // after the first four lookups have passed.
            RelativeLayout rootLayout = (RelativeLayout) rootView;
            // rlImage, like fabPlaceholder, is required only as a presence check.
            id = R.id.rlImage;
            RelativeLayout rlImage = ViewBindings.findChildViewById(rootView, id);
            if (rlImage == null) {
                break missingId;
            }
            id = R.id.tvAchievementTitle;
            TextView tvAchievementTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvAchievementTitle == null) {
                break missingId;
            }
            id = R.id.tvDescription;
            TextView tvDescription = ViewBindings.findChildViewById(rootView, id);
            if (tvDescription == null) {
                break missingId;
            }
            id = R.id.tvRules;
            TextView tvRules = ViewBindings.findChildViewById(rootView, id);
            if (tvRules == null) {
                break missingId;
            }
            id = R.id.tvTotal;
            TextView tvTotal = ViewBindings.findChildViewById(rootView, id);
            if (tvTotal == null) {
                break missingId;
            }

            return new AchievementDetailDialogBinding(rootLayout, progressView,
                    ivAchievement, ivBackground, tvAchievementTitle, tvDescription, tvRules, tvTotal);
        }
        // Reached only through a break; getResourceName turns the failing id into its resource
        // name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
