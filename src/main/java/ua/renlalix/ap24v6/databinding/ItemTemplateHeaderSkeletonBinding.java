/*
 * Binds the item_template_header_skeleton layout. bind requires a LoaderImageView with id lAva
 * under the root and keeps only the RelativeLayout root. inflate creates the layout before calling
 * bind.
 */
package ua.renlalix.ap24v6.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.viewbinding.ViewBinding;

import com.elyeproj.loaderviewlibrary.LoaderImageView;
import androidx.viewbinding.ViewBindings;

import ua.renlalix.ap24.R;

public final class ItemTemplateHeaderSkeletonBinding implements ViewBinding {
    /**
     * The only stored view. bind verifies lAva, but it must be found again through root to be
     * used.
     */
    public final RelativeLayout root;

    public ItemTemplateHeaderSkeletonBinding(RelativeLayout relativeLayout) {
        this.root = relativeLayout;
    }

    /**
     * Throws NullPointerException naming lAva when ViewBindings.findChildViewById returns null for it. A root that is not a
     * RelativeLayout throws ClassCastException.
     */
    public static ItemTemplateHeaderSkeletonBinding bind(View view) {
        if (((LoaderImageView) ViewBindings.findChildViewById(view, R.id.lAva)) != null) {
            return new ItemTemplateHeaderSkeletonBinding((RelativeLayout) view);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(R.id.lAva)));
    }

    public static ItemTemplateHeaderSkeletonBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, (ViewGroup) null, false);
    }

    public View getRoot() {
        return getRootView();
    }

    public static ItemTemplateHeaderSkeletonBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        // attachToRoot false keeps the return value as the inflated RelativeLayout. When
        // attachToParent is true the view is added by hand, which throws NullPointerException if
        // viewGroup is null.
        View inflate = layoutInflater.inflate(R.layout.item_template_header_skeleton, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    /**
     * getRoot returns this same root, typed as View.
     */
    public RelativeLayout getRootView() {
        return this.root;
    }
}
