/*
 * Wraps the search_collapsing_toolbar_content layout, an AppBarLayout holding a search field with
 * clear and close icons, a search container and a toolbar. inflate produces the tree, and bind
 * accepts it only when all five children are found, storing just the AppBarLayout root.
 */
package ua.renlalix.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;

import androidx.viewbinding.ViewBindings;
import com.google.android.material.appbar.AppBarLayout;

import dynamic.components.R;

public final class SearchCollapsingToolbarContentBinding implements ViewBinding {
    public final AppBarLayout rootView;

    public SearchCollapsingToolbarContentBinding(AppBarLayout rootView) {
        this.rootView = rootView;
    }

    public static SearchCollapsingToolbarContentBinding bind(View view) {
        // The cast comes before any lookup, so a root of another type throws ClassCastException
        // even when every child is present.
        AppBarLayout appBarLayout = (AppBarLayout) view;
        // The ids are checked in order, with i reassigned before each test. toolbar comes from
        // ua.renlalix.ap24.R and the others from dynamic.components.R, so both must define their
        // ids. If etSearch exists but ivClear does not, the message names ivClear.
        int i = R.id.etSearch;
        if(((AppCompatEditText) ViewBindings.findChildViewById(view, R.id.etSearch)) != null) {
            i = R.id.ivClear;
            if(((ImageView) ViewBindings.findChildViewById(view, R.id.ivClear)) != null) {
                i = R.id.ivCloseSearch;
                if(((ImageView) ViewBindings.findChildViewById(view, R.id.ivCloseSearch)) != null) {
                    i = R.id.rlSearch;
                    if(((RelativeLayout) ViewBindings.findChildViewById(view, R.id.rlSearch)) != null) {
                        i = ua.renlalix.ap24.R.id.toolbar;
                        if(((Toolbar) ViewBindings.findChildViewById(view, ua.renlalix.ap24.R.id.toolbar)) != null) {
                            return new SearchCollapsingToolbarContentBinding(appBarLayout);
                        }
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    public static SearchCollapsingToolbarContentBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    public static SearchCollapsingToolbarContentBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        // With attachToParent true, the parent must be non-null, since addView is called on it
        // directly.
        View inflate = layoutInflater.inflate(R.layout.search_collapsing_toolbar_content, viewGroup, false);
        if(attachToParent) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    public AppBarLayout getRoot() {
        return this.rootView;
    }
}
