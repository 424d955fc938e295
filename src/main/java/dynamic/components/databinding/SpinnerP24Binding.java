/*
 * Gives typed access to a LinearLayout-rooted layout holding an image view and a text view.
 * Inflation always runs through bind, which looks both children up by id in a fixed order. It
 * builds the binding only when both are present; otherwise it throws with the resource name of the
 * first missing id.
 */
package dynamic.components.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;

import androidx.viewbinding.ViewBindings;

import dynamic.components.R;

public final class SpinnerP24Binding implements ViewBinding {
    public final AppCompatImageView ivDrop;
    private final LinearLayout rootView;
    public final TextView tvData;

    private SpinnerP24Binding(LinearLayout rootView, AppCompatImageView ivDrop, TextView tvData) {
        this.rootView = rootView;
        this.ivDrop = ivDrop;
        this.tvData = tvData;
    }

    public LinearLayout getRoot() {
        return this.rootView;
    }

    public static SpinnerP24Binding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Attaching is done by addView after inflating with false, so the inflated root, not the
     * parent, reaches bind. A null parent with attachToParent true fails at addView.
     */
    public static SpinnerP24Binding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.spinner_p24, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static SpinnerP24Binding bind(View rootView) {
        int id = R.id.ivDrop;
        AppCompatImageView ivDrop = ViewBindings.findChildViewById(rootView, id);
        if (ivDrop != null) {
            int id2 = R.id.tvData;
            TextView tvData = ViewBindings.findChildViewById(rootView, id2);
            if (tvData != null) {
                return new SpinnerP24Binding((LinearLayout) rootView, ivDrop, tvData);
            }
            // Switches the reported id to tvData so the exception names the child that was
            // actually missing, not ivDrop.
            id = id2;
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
