/*
 * Gives typed access to the views of the p2p_detail_fragment layout. A caller either inflates
 * through inflate, which passes the new tree to bind, or calls bind on a tree it already has. bind
 * looks up each required child id in a fixed order and either builds the binding or throws a
 * NullPointerException naming the first id it could not find. getRoot returns the top
 * RelativeLayout, which rootContainer also points to.
 */
package ua.renlalix.ap24v6.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.SwitchCompat;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import androidx.viewbinding.ViewBindings;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;

import dynamic.components.elements.button.ButtonComponentViewImpl;

import ua.renlalix.ap24.R;

public final class P2pDetailFragmentBinding implements ViewBinding {
    public final AppBarLayout appBar;
    public final ButtonComponentViewImpl bNext;
    public final RecyclerView recyclerView;
    public final RelativeLayout root;
    public final RelativeLayout rootContainer;
    public final SwitchCompat switchPayComistion;
    public final Toolbar toolbar;

    /**
     * Stores whatever it is given without checks. bind calls it only after every lookup has
     * returned non-null, and passes the root view as both relativeLayout and relativeLayout2.
     */
    public P2pDetailFragmentBinding(RelativeLayout relativeLayout, AppBarLayout appBarLayout, ButtonComponentViewImpl buttonComponentViewImpl, RecyclerView recyclerView2, RelativeLayout relativeLayout2, SwitchCompat switchCompat, Toolbar toolbar2) {
        this.root = relativeLayout;
        this.appBar = appBarLayout;
        this.bNext = buttonComponentViewImpl;
        this.recyclerView = recyclerView2;
        this.rootContainer = relativeLayout2;
        this.switchPayComistion = switchCompat;
        this.toolbar = toolbar2;
    }

    public static P2pDetailFragmentBinding inflate(LayoutInflater layoutInflater) {
        // With a null parent, LayoutInflater gives the root no LayoutParams built from its layout_
        // attributes.
        return inflate(layoutInflater, null, false);
    }

    /**
     * The view is inflated with attachToParent false and only then added by addView, so the parent
     * still supplies layout params while this method controls attachment. Passing attachToParent true with a
     * null viewGroup throws NullPointerException.
     */
    public static P2pDetailFragmentBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        View inflate = layoutInflater.inflate(R.layout.p2p_detail_fragment, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(inflate);
        }
        // bind runs after any addView, so if a required view is missing the exception is thrown
        // while the new view is already inside viewGroup.
        return bind(inflate);
    }

    public static P2pDetailFragmentBinding bind(View view) {
        // Message prefix; the resource name of the id held in i is appended to it when a lookup
        // fails.
        String str = "Missing required view with ID: ";
        // id of the view that is checked last, reported if it is missing
        int i = R.id.appBar;
        // ViewBindings.findChildViewById searches the children of view and their descendants, not
        // view itself, and returns null when view is not a ViewGroup. In that case this first
        // lookup fails and the exception names R.id.appBar.
        AppBarLayout appBarLayout = ViewBindings.findChildViewById(view, R.id.appBar);
        if (appBarLayout != null) {
            i = R.id.bNext;
            ButtonComponentViewImpl buttonComponentViewImpl = ViewBindings.findChildViewById(view, R.id.bNext);
            if (buttonComponentViewImpl != null) {
                i = R.id.collapsingToolbar;
                // Must exist for bind to succeed even though no field keeps it; flButtonContainer
                // below is handled the same way.
                CollapsingToolbarLayout collapsingToolbarLayout = ViewBindings.findChildViewById(view, R.id.collapsingToolbar);
                if (collapsingToolbarLayout != null) {
                    i = R.id.flButtonContainer;
                    LinearLayout linearLayout = ViewBindings.findChildViewById(view, R.id.flButtonContainer);
                    if (linearLayout != null) {
                        i = R.id.recyclerView;
                        RecyclerView recyclerView2 = ViewBindings.findChildViewById(view, R.id.recyclerView);
                        if (recyclerView2 != null) {
                            // The cast runs only after recyclerView is found. If view is not a
                            // RelativeLayout this throws ClassCastException, and the remaining ids
                            // are never checked.
                            RelativeLayout relativeLayout = (RelativeLayout) view;
                            i = R.id.switchPayComistion;
                            SwitchCompat switchCompat = ViewBindings.findChildViewById(view, R.id.switchPayComistion);
                            if (switchCompat != null) {
                                i = R.id.toolbar;
                                Toolbar toolbar2 = ViewBindings.findChildViewById(view, R.id.toolbar);
                                if (toolbar2 != null) {
                                    return new P2pDetailFragmentBinding(relativeLayout, appBarLayout, buttonComponentViewImpl, recyclerView2, relativeLayout, switchCompat, toolbar2);
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returned null. Example: the first five views are found but
        // switchPayComistion is absent, so i was left at R.id.switchPayComistion and the message
        // is the prefix followed by that id's full resource name.
        throw new NullPointerException(str.concat(view.getResources().getResourceName(i)));
    }

    public RelativeLayout getRoot() {
        return this.root;
    }
}
