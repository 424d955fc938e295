/*
 * Binds the custom progress bar layout: bind requires a vpb child and wraps it together with the
 * LinearLayout root. The root is stored twice, as rootLayout and as container, so both fields
 * point to one object and changes made through either affect the same view.
 */
package ua.renlalix.ap24v6.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;

import androidx.viewbinding.ViewBindings;

import ua.renlalix.ap24.R;

public final class ViewCustomProgressBarBinding implements ViewBinding {
    public final LinearLayout container;
    public final LinearLayout rootLayout;
    /**
     * Typed as a plain View, so any view class under the vpb id satisfies bind.
     */
    public final View vpb;

    public ViewCustomProgressBarBinding(LinearLayout linearLayout, LinearLayout linearLayout2, View view) {
        this.rootLayout = linearLayout;
        this.container = linearLayout2;
        this.vpb = view;
    }

    public static ViewCustomProgressBarBinding bind(View view) {
        // Casting first means a root that is not a LinearLayout fails with ClassCastException
        // before vpb is searched.
        LinearLayout linearLayout = (LinearLayout) view;
        View progressView = ViewBindings.findChildViewById(view, R.id.vpb);
        if (progressView != null) {
            return new ViewCustomProgressBarBinding(linearLayout, linearLayout, progressView);
        }
        // Reached only when vpb is absent among the root's children; the message carries its
        // resource name.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(R.id.vpb)));
    }

    public static ViewCustomProgressBarBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    public View getRoot() {
        return getRootLayout();
    }

    /**
     * viewGroup may be null only when attachToParent is false. Otherwise addView would throw
     * NullPointerException.
     */
    public static ViewCustomProgressBarBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        View inflate = layoutInflater.inflate(R.layout.view_custom_progress_bar, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    public LinearLayout getRootLayout() {
        return this.rootLayout;
    }
}
