/*
 * Wraps the toolbar_content_plain layout, an AppBarLayout that must hold a toolbar and an expanded
 * title text. inflate creates the tree, and bind checks both children before storing the root.
 */
package ua.renlalix.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;

import androidx.viewbinding.ViewBindings;
import com.google.android.material.appbar.AppBarLayout;

import ua.renlalix.ap24.R;

public final class ToolbarContentPlainBinding implements ViewBinding {
    public final AppBarLayout rootView;

    public ToolbarContentPlainBinding(AppBarLayout rootView) {
        this.rootView = rootView;
    }

    public static ToolbarContentPlainBinding bind(View view) {
        // Casting first means a root that is not an AppBarLayout throws ClassCastException before
        // either child is looked up.
        AppBarLayout appBarLayout = (AppBarLayout) view;
        // toolbar is checked first, from ua.renlalix.ap24.R, then tvExpandTitle, from
        // dynamic.components.R. i follows along, so when the toolbar is found but tvExpandTitle is
        // not, tvExpandTitle is the id named.
        int i = R.id.toolbar;
        if(((Toolbar) ViewBindings.findChildViewById(view, R.id.toolbar)) != null) {
            i = dynamic.components.R.id.tvExpandTitle;
            if(((TextView) ViewBindings.findChildViewById(view, dynamic.components.R.id.tvExpandTitle)) != null) {
                return new ToolbarContentPlainBinding(appBarLayout);
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    public static ToolbarContentPlainBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    public static ToolbarContentPlainBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        // A non-null parent is required when attachToParent is true, because addView is called on
        // it.
        View inflate = layoutInflater.inflate(dynamic.components.R.layout.toolbar_content_plain, viewGroup, false);
        if(attachToParent) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    public AppBarLayout getRoot() {
        return this.rootView;
    }
}
