/*
 * Binds a RelativeLayout-rooted layout holding a ZoomableRecyclerView under the rvPdf id. The
 * inflate overloads build the hierarchy and hand the root to bind, so every instance comes from
 * the private constructor after the child lookup succeeds.
 */
package dynamic.components.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.viewbinding.ViewBinding;

import androidx.viewbinding.ViewBindings;

import dynamic.components.R;
import dynamic.components.elements.ZoomableRecyclerView;

public final class ViewPdfBinding implements ViewBinding {
    private final RelativeLayout rootView;
    public final ZoomableRecyclerView rvPdf;

    private ViewPdfBinding(RelativeLayout rootView, ZoomableRecyclerView rvPdf) {
        this.rootView = rootView;
        this.rvPdf = rvPdf;
    }

    public RelativeLayout getRoot() {
        return this.rootView;
    }

    /**
     * Inflates with no parent and no attachment; the caller must place getRoot into a hierarchy.
     */
    public static ViewPdfBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ViewPdfBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Passing false keeps the inflater's return value as the layout root bind expects. When
        // attachToParent is true, addView follows and parent must not be null.
        View root = inflater.inflate(R.layout.view_pdf, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * rvPdf is the only required child. A null result from ViewBindings.findChildViewById ends in a NullPointerException
     * that carries its resource name.
     */
    public static ViewPdfBinding bind(View rootView) {
        int id = R.id.rvPdf;
        ZoomableRecyclerView rvPdf = ViewBindings.findChildViewById(rootView, id);
        if (rvPdf != null) {
            return new ViewPdfBinding((RelativeLayout) rootView, rvPdf);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
