/*
 * Wraps the toolbar_content_wide layout, an AppBarLayout holding nine children: a back button, two
 * FloatingActionButtonOverlap logo views, a ConstraintLayout, a RoundImageView gradient, a logo
 * container, a toolbar, and title and subtitle texts. Both inflate overloads inflate the layout
 * and call bind, which checks all nine children in a fixed order and keeps only the root. A
 * binding made by inflate therefore wraps a complete tree.
 */
package ua.renlalix.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import androidx.viewbinding.ViewBindings;
import com.google.android.material.appbar.AppBarLayout;

import dynamic.components.R;

import ua.renlalix.core.toolbar.FloatingActionButtonOverlap;
import ua.renlalix.core.widgets.RoundImageView;

public final class ToolbarContentWideBinding implements ViewBinding {
    public final AppBarLayout rootView;

    public ToolbarContentWideBinding(AppBarLayout rootView) {
        this.rootView = rootView;
    }

    public static ToolbarContentWideBinding bind(View view) {
        // The AppBarLayout cast comes before the nine lookups, so a wrong root type fails with
        // ClassCastException whatever the children are.
        AppBarLayout appBarLayout = (AppBarLayout) view;
        // i is reassigned before each check so the throw names the first id not found. Each found
        // view is cast to its expected type and then discarded. A child with the right id but
        // another type throws ClassCastException at that cast.
        int i = R.id.ibBack;
        if(((ImageButton) ViewBindings.findChildViewById(view, R.id.ibBack)) != null) {
            i = R.id.ivLogo;
            if(((FloatingActionButtonOverlap) ViewBindings.findChildViewById(view, R.id.ivLogo)) != null) {
                i = R.id.ivLogoLarge;
                if(((FloatingActionButtonOverlap) ViewBindings.findChildViewById(view, R.id.ivLogoLarge)) != null) {
                    i = R.id.relativeLayout;
                    // The id is named relativeLayout, but the view is cast as a ConstraintLayout,
                    // so the view carrying that id must be a ConstraintLayout.
                    if(((ConstraintLayout) ViewBindings.findChildViewById(view, R.id.relativeLayout)) != null) {
                        i = R.id.rivGradient;
                        if(((RoundImageView) ViewBindings.findChildViewById(view, R.id.rivGradient)) != null) {
                            i = R.id.rlLogo;
                            if(((RelativeLayout) ViewBindings.findChildViewById(view, R.id.rlLogo)) != null) {
                                // toolbar, tvSubTitle and tvTitle come from ua.renlalix.ap24.R.
                                // The other ids come from dynamic.components.R.
                                i = ua.renlalix.ap24.R.id.toolbar;
                                if(((Toolbar) ViewBindings.findChildViewById(view, ua.renlalix.ap24.R.id.toolbar)) != null) {
                                    i = ua.renlalix.ap24.R.id.tvSubTitle;
                                    if(((TextView) ViewBindings.findChildViewById(view, ua.renlalix.ap24.R.id.tvSubTitle)) != null) {
                                        i = ua.renlalix.ap24.R.id.tvTitle;
                                        if(((TextView) ViewBindings.findChildViewById(view, ua.renlalix.ap24.R.id.tvTitle)) != null) {
                                            return new ToolbarContentWideBinding(appBarLayout);
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Example: with ibBack, both logos and relativeLayout present but rivGradient missing, i
        // is rivGradient and the message ends in id/rivGradient.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    public static ToolbarContentWideBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    public static ToolbarContentWideBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        // attachToParent adds the inflated view explicitly, which needs a non-null parent.
        // Otherwise the parent only provides layout params.
        View inflate = layoutInflater.inflate(R.layout.toolbar_content_wide, viewGroup, false);
        if(attachToParent) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    public AppBarLayout getRoot() {
        return this.rootView;
    }
}
