/*
 * Wraps the toolbar_content_simple layout, an AppBarLayout whose single required child is a
 * toolbar. inflate builds the tree, and bind confirms the toolbar before keeping the root.
 */
package ua.renlalix.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;

import androidx.viewbinding.ViewBindings;
import com.google.android.material.appbar.AppBarLayout;

import ua.renlalix.ap24.R;

public final class ToolbarContentSimpleBinding implements ViewBinding {
    public final AppBarLayout rootView;

    public ToolbarContentSimpleBinding(AppBarLayout rootView) {
        this.rootView = rootView;
    }

    public static ToolbarContentSimpleBinding bind(View view) {
        // The cast runs first, so a root that is not an AppBarLayout throws ClassCastException
        // before the toolbar check.
        AppBarLayout appBarLayout = (AppBarLayout) view;
        int i = R.id.toolbar;
        if(((Toolbar) ViewBindings.findChildViewById(view, R.id.toolbar)) != null) {
            return new ToolbarContentSimpleBinding(appBarLayout);
        }
        // Only one id is checked, so i is always R.id.toolbar here and the message always names
        // the toolbar.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    public static ToolbarContentSimpleBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    public static ToolbarContentSimpleBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        // With attachToParent true, a null parent fails at addView.
        View inflate = layoutInflater.inflate(dynamic.components.R.layout.toolbar_content_simple, viewGroup, false);
        if(attachToParent) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    public AppBarLayout getRoot() {
        return this.rootView;
    }
}
