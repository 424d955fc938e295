/*
 * Binds the achievement info screen layout but keeps only its CoordinatorLayout root. bind
 * verifies that seven children exist, in a fixed order, and discards the views it finds. The first
 * missing child ends binding with a NullPointerException naming that id.
 */
package ua.renlalix.ap24v6.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;

import androidx.viewbinding.ViewBindings;

import dynamic.components.elements.button.ButtonComponentViewImpl;

import ua.renlalix.ap24.R;

public final class AchievementInfoFragmentBinding implements ViewBinding {
    public final CoordinatorLayout rootView;

    public AchievementInfoFragmentBinding(CoordinatorLayout rootView) {
        this.rootView = rootView;
    }

    @Override
    public CoordinatorLayout getRoot() {
        return rootView;
    }

    public static AchievementInfoFragmentBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static AchievementInfoFragmentBinding inflate(LayoutInflater inflater,
            ViewGroup parent, boolean attachToParent) {
        // Inflated detached because attaching here would return the parent, not the layout root;
        // attachToParent true with a null parent throws at addView.
        View root = inflater.inflate(R.layout.achievement_info_fragment, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static AchievementInfoFragmentBinding bind(View rootView) {
        int id;
        missingId: {
            // id holds the id being searched, so after a break it names the missing view.
            id = R.id.bMore;
            ButtonComponentViewImpl bMore = ViewBindings.findChildViewById(rootView, id);
            if (bMore == null) {
                break missingId;
            }
            // The root cast sits between the lookups: a wrong root type throws ClassCastException
            // once bMore is found, before the remaining checks run.
            CoordinatorLayout rootLayout = (CoordinatorLayout) rootView;
            // ivBack and tvText use ids from the dynamic.components resource class; the others
            // come from the app's R.
            id = dynamic.components.R.id.ivBack;
            ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
            if (ivBack == null) {
                break missingId;
            }
            id = R.id.ivBackground;
            ImageView ivBackground = ViewBindings.findChildViewById(rootView, id);
            if (ivBackground == null) {
                break missingId;
            }
            id = R.id.rlButton;
            RelativeLayout rlButton = ViewBindings.findChildViewById(rootView, id);
            if (rlButton == null) {
                break missingId;
            }
            id = R.id.rlToolbar;
            RelativeLayout rlToolbar = ViewBindings.findChildViewById(rootView, id);
            if (rlToolbar == null) {
                break missingId;
            }
            id = dynamic.components.R.id.tvText;
            TextView tvText = ViewBindings.findChildViewById(rootView, id);
            if (tvText == null) {
                break missingId;
            }
            id = R.id.tvTitle;
            TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            // Callers reach the children only through getRoot, since no child view is stored.
            return new AchievementInfoFragmentBinding(rootLayout);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
