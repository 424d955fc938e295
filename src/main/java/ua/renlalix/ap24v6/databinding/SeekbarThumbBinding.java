/*
 * Inflates or wraps the seekbar_thumb layout and returns a binding holding its LinearLayout root,
 * after checking that a tvProgress text view exists. The text view is not kept, so callers look it
 * up by id themselves.
 */
package ua.renlalix.ap24v6.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import androidx.viewbinding.ViewBindings;

import ua.renlalix.ap24.R;

public final class SeekbarThumbBinding implements ViewBinding {
    public final LinearLayout root;

    public SeekbarThumbBinding(LinearLayout rootView) {
        this.root = rootView;
    }

    @Override
    public LinearLayout getRoot() {
        return this.root;
    }

    public static SeekbarThumbBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    /**
     * Inflates unattached, then adds to viewGroup only when attachToParent is true, which requires
     * viewGroup to be non-null.
     */
    public static SeekbarThumbBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        View view = layoutInflater.inflate(R.layout.seekbar_thumb, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(view);
        }
        return bind(view);
    }

    public static SeekbarThumbBinding bind(View view) {
        // With a single required child, the exception below always names tvProgress.
        if (((TextView) ViewBindings.findChildViewById(view, R.id.tvProgress)) != null) {
            // The root must be a LinearLayout, or this cast throws ClassCastException.
            return new SeekbarThumbBinding((LinearLayout) view);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(R.id.tvProgress)));
    }
}
