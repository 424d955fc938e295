/*
 * Binds the main navigation layout, whose root is a FullDrawerLayout. inflate feeds the inflated
 * view to bind. bind checks that the bottom navigation bar, main frame, navigation container and
 * tvApk text view are all present, then keeps only the root. The checked children are not stored
 * in fields.
 */
package ua.renlalix.ap24v6.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import androidx.viewbinding.ViewBindings;
import com.google.android.material.bottomnavigation.BottomNavigationView;

import ua.renlalix.ap24.R;
import ua.renlalix.ap24v6.views.FullDrawerLayout;

public final class MainNavigationFragmentBinding implements ViewBinding {
    @NonNull
    public final FullDrawerLayout rootView;

    @NonNull
    public static MainNavigationFragmentBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static MainNavigationFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.main_navigation_fragment, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static MainNavigationFragmentBinding bind(@NonNull View rootView) {
        // Lookups run in the order bottomNavigation, mainFrame, navigationContainer, tvApk. The
        // first one that returns null stops the block, and its id is named in the thrown
        // NullPointerException.
        int id;
        missingId:
        {
            id = R.id.bottomNavigation;
            if (((BottomNavigationView) ViewBindings.findChildViewById(rootView, id)) == null) {
                break missingId;
            }

            // The cast happens after the first lookup, so a missing bottomNavigation is reported
            // before a root of the wrong type could throw ClassCastException.
            FullDrawerLayout root = (FullDrawerLayout) rootView;

            id = R.id.mainFrame;
            if (((FrameLayout) ViewBindings.findChildViewById(rootView, id)) == null) {
                break missingId;
            }

            id = R.id.navigationContainer;
            if (((RelativeLayout) ViewBindings.findChildViewById(rootView, id)) == null) {
                break missingId;
            }

            id = R.id.tvApk;
            if (((TextView) ViewBindings.findChildViewById(rootView, id)) == null) {
                break missingId;
            }

            // Reached only when all four children were found, so a returned binding guarantees
            // their presence even though it holds none of them.
            return new MainNavigationFragmentBinding(root);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    public MainNavigationFragmentBinding(@NonNull FullDrawerLayout rootView) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public FullDrawerLayout getRoot() {
        return rootView;
    }
}
