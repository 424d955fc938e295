/*
 * Binds the main_activity layout, a FrameLayout root that must contain a BlurView (blurview) and a
 * FrameLayout (mainFrame). inflate creates the layout and passes it to bind, which stores only the
 * root once both children are found.
 */
package ua.renlalix.ap24v6.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.viewbinding.ViewBinding;

import androidx.viewbinding.ViewBindings;

import ua.renlalix.ap24.R;
import ua.renlalix.ap24v6.widgets.blurview.BlurView;

public final class MainActivityBinding implements ViewBinding {
    /**
     * The only stored view. bind checks blurview and mainFrame, but they have to be found again
     * from root to be used.
     */
    public final FrameLayout root;

    public MainActivityBinding(FrameLayout frameLayout) {
        this.root = frameLayout;
    }

    /**
     * Checks blurview before mainFrame. The first one for which ViewBindings.findChildViewById returns null is named in the
     * NullPointerException. The root is cast only after both checks pass.
     */
    public static MainActivityBinding bind(View view) {
        int i;
        if (((BlurView) ViewBindings.findChildViewById(view, R.id.blurview)) == null) {
            i = R.id.blurview;
        } else if (((FrameLayout) ViewBindings.findChildViewById(view, R.id.mainFrame)) != null) {
            return new MainActivityBinding((FrameLayout) view);
        } else {
            i = R.id.mainFrame;
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    public static MainActivityBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, (ViewGroup) null, false);
    }

    public View getRoot() {
        return getRootView();
    }

    public static MainActivityBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        // attachToRoot false makes inflate return the FrameLayout itself. When attachToParent is
        // true the view is added to viewGroup, which must then not be null.
        View inflate = layoutInflater.inflate(R.layout.main_activity, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    public FrameLayout getRootView() {
        return this.root;
    }
}
