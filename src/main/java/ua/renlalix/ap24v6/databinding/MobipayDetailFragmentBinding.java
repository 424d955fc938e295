/*
 * Binds the mobile payment detail screen layout, rooted at a RelativeLayout, to references for its
 * app bar, bottom button, list and toolbar. The inflate overloads create the layout and pass its
 * root to bind. bind checks five child IDs in order and builds the binding only when all are
 * found, otherwise throwing with the first missing ID. The root view fills both rootLayout and
 * contentLayout.
 */
package ua.renlalix.ap24v6.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import androidx.viewbinding.ViewBindings;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;

import ua.renlalix.ap24.R;
import ua.renlalix.ap24v6.views.BottomButtonView;

public final class MobipayDetailFragmentBinding implements ViewBinding {
    public final RelativeLayout rootLayout;
    public final AppBarLayout appBar;
    public final BottomButtonView nextButton;
    public final RecyclerView recyclerView;
    /**
     * Holds the same object as rootLayout, since bind passes the root for both constructor
     * parameters.
     */
    public final RelativeLayout contentLayout;
    public final Toolbar toolbar;

    public MobipayDetailFragmentBinding(final RelativeLayout rootLayout, final AppBarLayout appBar, final BottomButtonView nextButton, final RecyclerView recyclerView, final RelativeLayout contentLayout, final Toolbar toolbar) {
        this.rootLayout = rootLayout;
        this.appBar = appBar;
        this.nextButton = nextButton;
        this.recyclerView = recyclerView;
        this.contentLayout = contentLayout;
        this.toolbar = toolbar;
    }

    /**
     * Each step sets id before searching, so the exception names the failing lookup. For example,
     * a layout with no recyclerView throws after appBar, bNext and collapsingToolbar have passed.
     * The collapsing toolbar is required as well, though it is not kept.
     */
    public static MobipayDetailFragmentBinding bind(final View v) {
        int id = R.id.appBar;
        final AppBarLayout appBarLayout = ViewBindings.findChildViewById(v, id);
        if (appBarLayout != null) {
            id = R.id.bNext;
            final BottomButtonView bottomButtonView = ViewBindings.findChildViewById(v, id);
            if (bottomButtonView != null) {
                id = R.id.collapsingToolbar;
                final CollapsingToolbarLayout collapsingToolbarLayout = ViewBindings.findChildViewById(v, id);
                if (collapsingToolbarLayout != null) {
                    id = R.id.recyclerView;
                    final RecyclerView recyclerView = ViewBindings.findChildViewById(v, id);
                    if (recyclerView != null) {
                        // The cast happens before the toolbar lookup. A root of another type
                        // therefore throws ClassCastException even when the toolbar is missing.
                        final RelativeLayout relativeLayout = (RelativeLayout)v;
                        id = R.id.toolbar;
                        final Toolbar toolbar = ViewBindings.findChildViewById(v, id);
                        if (toolbar != null) {
                            return new MobipayDetailFragmentBinding(relativeLayout, appBarLayout, bottomButtonView, recyclerView, relativeLayout, toolbar);
                        }
                    }
                }
            }
        }
        // Any failed lookup lands here, with id holding the ID that was not found.
        throw new NullPointerException("Missing required view with ID: ".concat(v.getResources().getResourceName(id)));
    }

    public static MobipayDetailFragmentBinding inflate(final LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    /**
     * Attachment is left off during inflation. The view is added to the parent only when b is
     * true, then handed to bind.
     */
    public static MobipayDetailFragmentBinding inflate(final LayoutInflater layoutInflater, final ViewGroup viewGroup, final boolean b) {
        final View inflate = layoutInflater.inflate(R.layout.mobipay_detail_fragment, viewGroup, false);
        if (b) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    @Override
    public RelativeLayout getRoot() {
        return this.rootLayout;
    }
}
