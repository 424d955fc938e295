/*
 * Binds the templates_header_skeleton layout, whose RelativeLayout root also serves as
 * rlContainer, together with a HorizontalScrollView child, svContent. It is used on its own
 * through inflate and also as a nested binding inside TemplatesHeaderFragmentBinding.
 */
package ua.renlalix.ap24v6.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.RelativeLayout;

import androidx.viewbinding.ViewBinding;

import androidx.viewbinding.ViewBindings;

import ua.renlalix.ap24.R;

public final class TemplatesHeaderSkeletonBinding implements ViewBinding {
    public final RelativeLayout rootView;
    /**
     * The same object as rootView.
     */
    public final RelativeLayout rlContainer;
    public final HorizontalScrollView svContent;

    public TemplatesHeaderSkeletonBinding(RelativeLayout rootView2, RelativeLayout rlContainer2, HorizontalScrollView svContent2) {
        this.rootView = rootView2;
        this.rlContainer = rlContainer2;
        this.svContent = svContent2;
    }

    public static TemplatesHeaderSkeletonBinding bind(View rootView2) {
        // The root is cast instead of looked up, since the child search does not include the root;
        // a root of another type throws ClassCastException before svContent is checked.
        RelativeLayout rlContainer = (RelativeLayout) rootView2;
        HorizontalScrollView svContent2 = ViewBindings.findChildViewById(rootView2, R.id.svContent);
        if (svContent2 != null) {
            return new TemplatesHeaderSkeletonBinding(rlContainer, rlContainer, svContent2);
        }
        // svContent is the only required child, so its ID is named directly instead of through a
        // tracking variable.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView2.getResources().getResourceName(R.id.svContent)));
    }

    public static TemplatesHeaderSkeletonBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static TemplatesHeaderSkeletonBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.templates_header_skeleton, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @Override // androidx.viewbinding.ViewBinding
    public RelativeLayout getRoot() {
        return this.rootView;
    }
}
