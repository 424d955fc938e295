/*
 * Binds the wallet_group_fragment layout to typed fields: app bar, collapsing toolbar, two
 * LinearLayoutCompat containers, a RecyclerView, a toolbar and a divider view under a
 * CoordinatorLayout root. inflate creates the layout and calls bind. bind looks up seven children
 * by ID in order and throws NullPointerException naming the first one it cannot find. One of these
 * IDs comes from dynamic.components.R rather than from this app's R, so the layout has to use that
 * resource ID for the llRoot container.
 */
package ua.renlalix.ap24v6.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import androidx.viewbinding.ViewBindings;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;

import ua.renlalix.ap24.R;

public final class WalletGroupFragmentBinding implements ViewBinding {
    public final AppBarLayout appBar;
    public final CollapsingToolbarLayout collapsingToolbar;
    public final CoordinatorLayout rootLayout;
    public final LinearLayoutCompat llNested;
    public final LinearLayoutCompat llRoot;
    public final RecyclerView recyclerView;
    public final Toolbar toolbar;
    public final View toolbarDivider;

    /**
     * Both LinearLayoutCompat parameters have the same type: the first becomes llNested and the
     * second llRoot. Swapping them would compile but bind the wrong containers.
     */
    public WalletGroupFragmentBinding(CoordinatorLayout coordinatorLayout, AppBarLayout appBarLayout, CollapsingToolbarLayout collapsingToolbarLayout, LinearLayoutCompat linearLayoutCompat, LinearLayoutCompat linearLayoutCompat2, RecyclerView recyclerView2, Toolbar toolbar2, View view) {
        this.rootLayout = coordinatorLayout;
        this.appBar = appBarLayout;
        this.collapsingToolbar = collapsingToolbarLayout;
        this.llNested = linearLayoutCompat;
        this.llRoot = linearLayoutCompat2;
        this.recyclerView = recyclerView2;
        this.toolbar = toolbar2;
        this.toolbarDivider = view;
    }

    public static WalletGroupFragmentBinding bind(View view) {
        int i = R.id.appBar;
        AppBarLayout appBarLayout = ViewBindings.findChildViewById(view, R.id.appBar);
        if (appBarLayout != null) {
            i = R.id.collapsingToolbar;
            CollapsingToolbarLayout collapsingToolbarLayout = ViewBindings.findChildViewById(view, R.id.collapsingToolbar);
            if (collapsingToolbarLayout != null) {
                i = R.id.llNested;
                LinearLayoutCompat linearLayoutCompat = ViewBindings.findChildViewById(view, R.id.llNested);
                if (linearLayoutCompat != null) {
                    // The ID and the lookup both use dynamic.components.R.id.llRoot, so i and the
                    // searched view stay in step, and the error message resolves that ID through
                    // the same Resources.
                    i = dynamic.components.R.id.llRoot;
                    LinearLayoutCompat linearLayoutCompat2 = ViewBindings.findChildViewById(view, dynamic.components.R.id.llRoot);
                    if (linearLayoutCompat2 != null) {
                        i = R.id.recyclerView;
                        RecyclerView recyclerView2 = ViewBindings.findChildViewById(view, R.id.recyclerView);
                        if (recyclerView2 != null) {
                            i = R.id.toolbar;
                            Toolbar toolbar2 = ViewBindings.findChildViewById(view, R.id.toolbar);
                            if (toolbar2 != null) {
                                // toolbarDivider is typed as a plain View, so any view class with
                                // this ID satisfies the check.
                                i = R.id.toolbarDivider;
                                View toolbarDividerView = ViewBindings.findChildViewById(view, R.id.toolbarDivider);
                                if (toolbarDividerView != null) {
                                    // Argument order follows the constructor: linearLayoutCompat
                                    // (llNested) before linearLayoutCompat2 (llRoot). The root is
                                    // cast only after all seven children are found.
                                    return new WalletGroupFragmentBinding((CoordinatorLayout) view, appBarLayout, collapsingToolbarLayout, linearLayoutCompat, linearLayoutCompat2, recyclerView2, toolbar2, toolbarDividerView);
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reports the ID held in i at the failing step.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    public static WalletGroupFragmentBinding inflate(LayoutInflater layoutInflater) {
        // Inflates without a parent, so the view is neither attached nor given parent
        // LayoutParams.
        return inflate(layoutInflater, null, false);
    }

    /**
     * Inflates with attachToRoot false to get parent LayoutParams. It adds the view only when attachToParent is
     * true, which requires a non-null viewGroup.
     */
    public static WalletGroupFragmentBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        // bind runs after the optional addView, so a missing view is reported after the root has
        // been attached.
        View inflate = layoutInflater.inflate(R.layout.wallet_group_fragment, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    /**
     * The view that bind received, cast to CoordinatorLayout.
     */
    public CoordinatorLayout getRoot() {
        return this.rootLayout;
    }
}
