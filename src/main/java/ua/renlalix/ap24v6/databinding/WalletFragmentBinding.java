/*
 * Gives typed access to the views of the wallet_fragment layout: an app bar, a collapsing toolbar,
 * a nested scroll view, a swipe-to-refresh container, a RecyclerView and a toolbar under a
 * CoordinatorLayout root. inflate creates the layout and passes its root to bind. bind requires
 * all six children by ID and stores each one, so every field of a binding returned by bind is
 * non-null. A missing child makes bind throw NullPointerException naming the first absent ID.
 */
package ua.renlalix.ap24v6.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;

import androidx.viewbinding.ViewBindings;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;

import ua.renlalix.ap24.R;

public final class WalletFragmentBinding implements ViewBinding {
    public final AppBarLayout appBar;
    public final CollapsingToolbarLayout collapsingToolbar;
    public final CoordinatorLayout rootLayout;
    public final NestedScrollView nestedScrollView;
    public final SwipeRefreshLayout pullToRefresh;
    public final RecyclerView recyclerView;
    public final Toolbar toolbar;

    /**
     * Apart from the root, the arguments keep the field declaration order, and each has a distinct
     * type, so a misordered call fails to compile.
     */
    public WalletFragmentBinding(CoordinatorLayout coordinatorLayout, AppBarLayout appBarLayout, CollapsingToolbarLayout collapsingToolbarLayout, NestedScrollView nestedScrollView2, SwipeRefreshLayout swipeRefreshLayout, RecyclerView recyclerView2, Toolbar toolbar2) {
        this.rootLayout = coordinatorLayout;
        this.appBar = appBarLayout;
        this.collapsingToolbar = collapsingToolbarLayout;
        this.nestedScrollView = nestedScrollView2;
        this.pullToRefresh = swipeRefreshLayout;
        this.recyclerView = recyclerView2;
        this.toolbar = toolbar2;
    }

    /**
     * Searches in the order appBar, collapsingToolbar, nestedScrollView, pullToRefresh,
     * recyclerView, toolbar, updating i before each step. A layout lacking both pullToRefresh and
     * toolbar therefore reports pullToRefresh.
     */
    public static WalletFragmentBinding bind(View view) {
        int i = R.id.appBar;
        AppBarLayout appBarLayout = ViewBindings.findChildViewById(view, R.id.appBar);
        if (appBarLayout != null) {
            i = R.id.collapsingToolbar;
            CollapsingToolbarLayout collapsingToolbarLayout = ViewBindings.findChildViewById(view, R.id.collapsingToolbar);
            if (collapsingToolbarLayout != null) {
                i = R.id.nestedScrollView;
                NestedScrollView nestedScrollView2 = ViewBindings.findChildViewById(view, R.id.nestedScrollView);
                if (nestedScrollView2 != null) {
                    i = R.id.pullToRefresh;
                    SwipeRefreshLayout swipeRefreshLayout = ViewBindings.findChildViewById(view, R.id.pullToRefresh);
                    if (swipeRefreshLayout != null) {
                        i = R.id.recyclerView;
                        RecyclerView recyclerView2 = ViewBindings.findChildViewById(view, R.id.recyclerView);
                        if (recyclerView2 != null) {
                            i = R.id.toolbar;
                            Toolbar toolbar2 = ViewBindings.findChildViewById(view, R.id.toolbar);
                            if (toolbar2 != null) {
                                // The root cast comes last, so a root that is not a
                                // CoordinatorLayout fails with ClassCastException only when all
                                // six children exist.
                                return new WalletFragmentBinding((CoordinatorLayout) view, appBarLayout, collapsingToolbarLayout, nestedScrollView2, swipeRefreshLayout, recyclerView2, toolbar2);
                            }
                        }
                    }
                }
            }
        }
        // i names the lookup that returned null, resolved to its resource name for the message.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    public static WalletFragmentBinding inflate(LayoutInflater layoutInflater) {
        // No parent means no parent LayoutParams and no attaching.
        return inflate(layoutInflater, null, false);
    }

    /**
     * The parent only supplies LayoutParams during inflation. Attaching happens explicitly and
     * only when attachToParent is true, which then needs a non-null viewGroup.
     */
    public static WalletFragmentBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        // Attaching happens before bind, so a failed bind leaves the view already added to
        // viewGroup.
        View inflate = layoutInflater.inflate(R.layout.wallet_fragment, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    /**
     * The CoordinatorLayout that bind was given.
     */
    public CoordinatorLayout getRoot() {
        return this.rootLayout;
    }
}
