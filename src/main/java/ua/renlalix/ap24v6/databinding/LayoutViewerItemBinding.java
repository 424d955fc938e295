/*
 * Binds the layout_viewer_item layout. inflate creates it, and bind requires an ImageView with id
 * imageView before wrapping the ConstraintLayout root. The image view itself is not kept, so the
 * binding exposes only the root through getRoot and getRootView.
 */
package ua.renlalix.ap24v6.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import androidx.viewbinding.ViewBindings;

import ua.renlalix.ap24.R;

public final class LayoutViewerItemBinding implements ViewBinding {
    /**
     * The only field. bind checks imageView, but it must be looked up from root to be used.
     */
    public final ConstraintLayout root;

    public LayoutViewerItemBinding(ConstraintLayout constraintLayout) {
        this.root = constraintLayout;
    }

    /**
     * Throws NullPointerException naming imageView when ViewBindings.findChildViewById returns null for it. Otherwise the
     * view must be a ConstraintLayout, or the cast throws.
     */
    public static LayoutViewerItemBinding bind(View view) {
        if (((ImageView) ViewBindings.findChildViewById(view, R.id.imageView)) != null) {
            return new LayoutViewerItemBinding((ConstraintLayout) view);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(R.id.imageView)));
    }

    public static LayoutViewerItemBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, (ViewGroup) null, false);
    }

    public View getRoot() {
        return getRootView();
    }

    public static LayoutViewerItemBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        // attachToRoot false makes inflate return the ConstraintLayout itself for bind. When
        // attachToParent is true the view is added to viewGroup, which must then be non-null.
        View inflate = layoutInflater.inflate(R.layout.layout_viewer_item, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    public ConstraintLayout getRootView() {
        return this.root;
    }
}
