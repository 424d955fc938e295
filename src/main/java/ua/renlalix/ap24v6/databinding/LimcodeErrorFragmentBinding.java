/*
 * Binds the limcode_error_fragment layout, a NestedScrollView root that must contain a
 * ButtonComponentViewImpl (bAction), an ImageView (image) and a TextView (tvMessage). inflate
 * creates the layout and passes it to bind. bind checks those ids in that order and throws a
 * NullPointerException naming the first missing one; otherwise it stores only the root.
 */
package ua.renlalix.ap24v6.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;

import androidx.viewbinding.ViewBindings;

import dynamic.components.R;
import dynamic.components.elements.button.ButtonComponentViewImpl;

/**
 * The checked ids come from dynamic.components.R, while the layout comes from
 * ua.renlalix.ap24.R. Changing the R import changes which id set bAction, image and tvMessage
 * resolve to.
 */
public final class LimcodeErrorFragmentBinding implements ViewBinding {
    /**
     * The only stored view. The three checked children are not kept.
     */
    public final NestedScrollView rootView;

    public LimcodeErrorFragmentBinding(NestedScrollView nestedScrollView) {
        this.rootView = nestedScrollView;
    }

    public static LimcodeErrorFragmentBinding bind(View view) {
        int i;
        if (((ButtonComponentViewImpl) ViewBindings.findChildViewById(view, R.id.bAction)) == null) {
            i = R.id.bAction;
        } else if (((ImageView) ViewBindings.findChildViewById(view, R.id.image)) != null) {
            // The cast runs before the tvMessage lookup, so a root that is not a NestedScrollView
            // throws ClassCastException even when tvMessage is also missing.
            NestedScrollView nestedScrollView = (NestedScrollView) view;
            if (((TextView) ViewBindings.findChildViewById(view, R.id.tvMessage)) != null) {
                return new LimcodeErrorFragmentBinding(nestedScrollView);
            }
            i = R.id.tvMessage;
        } else {
            i = R.id.image;
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    public static LimcodeErrorFragmentBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, (ViewGroup) null, false);
    }

    public View getRoot() {
        return getRootView();
    }

    public static LimcodeErrorFragmentBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        // attachToRoot false makes inflate return the NestedScrollView for bind. addView then
        // attaches it only when attachToParent is true.
        View inflate = layoutInflater.inflate(ua.renlalix.ap24.R.layout.limcode_error_fragment, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    public NestedScrollView getRootView() {
        return this.rootView;
    }
}
