/*
 * Binds the layout view_type_map, a LinearLayout root that bind requires to contain ivTypeMap and
 * tvTitle. Only the root is stored, so those children are checked but not exposed as fields.
 */
package ua.renlalix.ap24v6.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

import androidx.viewbinding.ViewBindings;

import ua.renlalix.ap24.R;

public final class ViewTypeMapBinding implements ViewBinding {
    public final LinearLayout rootView;

    public ViewTypeMapBinding(LinearLayout linearLayout) {
        this.rootView = linearLayout;
    }

    public LinearLayout getRoot() {
        return this.rootView;
    }

    public static ViewTypeMapBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, (ViewGroup) null, false);
    }

    public static ViewTypeMapBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        View inflate = layoutInflater.inflate(R.layout.view_type_map, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    /**
     * ivTypeMap is checked before tvTitle; i is advanced before each lookup, so the exception
     * names the first one that returns null, for example tvTitle when the image is present but the
     * title is not.
     */
    public static ViewTypeMapBinding bind(View view) {
        int i = R.id.ivTypeMap;
        if (((AppCompatImageView) ViewBindings.findChildViewById(view, R.id.ivTypeMap)) != null) {
            i = R.id.tvTitle;
            if (((AppCompatTextView) ViewBindings.findChildViewById(view, R.id.tvTitle)) != null) {
                return new ViewTypeMapBinding((LinearLayout) view);
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }
}
