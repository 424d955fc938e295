/*
 * Binds the achievements screen layout. inflate creates it detached, and bind casts the root to
 * CoordinatorLayout. bind then requires five children by id and keeps four of them. A missing
 * child throws NullPointerException naming the first absent id.
 */
package ua.renlalix.ap24v6.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import androidx.viewbinding.ViewBindings;

import dynamic.components.R;

public final class AchievementsFragmentBinding implements ViewBinding {
    public final CoordinatorLayout rootView;

    /**
     * Holds the same object as rootView, since bind passes the root for both.
     */
    public final CoordinatorLayout coordinatorLayout;

    public final ImageView ivBack;

    public final AppCompatImageView ivBackground;

    public final ImageView ivInfo;

    public final RecyclerView rvAchievement;

    public final TextView tvToolbarTitle;

    public AchievementsFragmentBinding(CoordinatorLayout rootView,
            CoordinatorLayout coordinatorLayout, ImageView ivBack,
            AppCompatImageView ivBackground, ImageView ivInfo,
            RecyclerView rvAchievement, TextView tvToolbarTitle) {
        this.rootView = rootView;
        this.coordinatorLayout = coordinatorLayout;
        this.ivBack = ivBack;
        this.ivBackground = ivBackground;
        this.ivInfo = ivInfo;
        this.rvAchievement = rvAchievement;
        this.tvToolbarTitle = tvToolbarTitle;
    }

    @Override
    public CoordinatorLayout getRoot() {
        return rootView;
    }

    public static AchievementsFragmentBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static AchievementsFragmentBinding inflate(LayoutInflater inflater,
            ViewGroup parent, boolean attachToParent) {
        // The layout comes from the app's resource class, written out in full because R here names
        // the dynamic.components class.
        View root = inflater.inflate(ua.renlalix.ap24.R.layout.achievements_fragment, parent, false);
        // Attaching is done here rather than by inflate, which would return the parent. A null
        // parent with attachToParent true throws NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static AchievementsFragmentBinding bind(View rootView) {
        int id;
        missingId: {
            // The root is cast before any lookup, so a root that is not a CoordinatorLayout throws
            // ClassCastException even when every child is present.
            CoordinatorLayout coordinatorLayout = (CoordinatorLayout) rootView;
            // ivBack resolves through the imported dynamic.components R; every later id is
            // qualified with the app's R.
            id = R.id.ivBack;
            ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
            if (ivBack == null) {
                break missingId;
            }
            id = ua.renlalix.ap24.R.id.ivBackground;
            AppCompatImageView ivBackground = ViewBindings.findChildViewById(rootView, id);
            if (ivBackground == null) {
                break missingId;
            }
            id = ua.renlalix.ap24.R.id.ivInfo;
            ImageView ivInfo = ViewBindings.findChildViewById(rootView, id);
            if (ivInfo == null) {
                break missingId;
            }
            // rlToolbar must exist but is not kept in the binding.
            id = ua.renlalix.ap24.R.id.rlToolbar;
            RelativeLayout rlToolbar = ViewBindings.findChildViewById(rootView, id);
            if (rlToolbar == null) {
                break missingId;
            }
            id = ua.renlalix.ap24.R.id.rvAchievement;
            RecyclerView rvAchievement = ViewBindings.findChildViewById(rootView, id);
            if (rvAchievement == null) {
                break missingId;
            }
            id = ua.renlalix.ap24.R.id.tvToolbarTitle;
            TextView tvToolbarTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvToolbarTitle == null) {
                break missingId;
            }

            return new AchievementsFragmentBinding(coordinatorLayout, coordinatorLayout, ivBack, ivBackground, ivInfo, rvAchievement, tvToolbarTitle);
        }
        // Reached only by a break; id still holds the id whose lookup returned null.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
