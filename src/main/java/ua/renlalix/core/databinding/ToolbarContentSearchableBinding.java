/*
 * Wraps the toolbar_content_searchable layout, an AppBarLayout holding a search EditText, close
 * and back image buttons and a toolbar. Each inflate overload inflates the layout and passes the
 * root to bind. bind confirms the four children exist and keeps only the root.
 */
package ua.renlalix.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageButton;

import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;

import androidx.viewbinding.ViewBindings;
import com.google.android.material.appbar.AppBarLayout;

import dynamic.components.R;

public final class ToolbarContentSearchableBinding implements ViewBinding {
    public final AppBarLayout rootView;

    public ToolbarContentSearchableBinding(AppBarLayout rootView) {
        this.rootView = rootView;
    }

    public static ToolbarContentSearchableBinding bind(View view) {
        // The AppBarLayout cast precedes every lookup, so a wrong root type fails with
        // ClassCastException first.
        AppBarLayout appBarLayout = (AppBarLayout) view;
        // The ids are checked in the order etSearch, ibClose, ivBack, toolbar, and only toolbar
        // resolves from ua.renlalix.ap24.R. If etSearch exists but ibClose does not, i is ibClose
        // when the throw runs.
        int i = R.id.etSearch;
        if(((EditText) ViewBindings.findChildViewById(view, R.id.etSearch)) != null) {
            i = R.id.ibClose;
            if(((ImageButton) ViewBindings.findChildViewById(view, R.id.ibClose)) != null) {
                i = R.id.ivBack;
                if(((ImageButton) ViewBindings.findChildViewById(view, R.id.ivBack)) != null) {
                    i = ua.renlalix.ap24.R.id.toolbar;
                    if(((Toolbar) ViewBindings.findChildViewById(view, ua.renlalix.ap24.R.id.toolbar)) != null) {
                        return new ToolbarContentSearchableBinding(appBarLayout);
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    public static ToolbarContentSearchableBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    public static ToolbarContentSearchableBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        // addView runs only when attachToParent is true, and then it needs a non-null parent.
        View inflate = layoutInflater.inflate(R.layout.toolbar_content_searchable, viewGroup, false);
        if(attachToParent) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    public AppBarLayout getRoot() {
        return this.rootView;
    }
}
