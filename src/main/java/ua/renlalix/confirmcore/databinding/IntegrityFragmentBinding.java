/*
 * Wraps the LinearLayout root of the integrity_fragment layout without looking up any children.
 * bind rejects only a null view, throwing NullPointerException with the message rootView, and
 * otherwise casts it; the inflate overloads inflate the layout and pass its root to bind.
 */
package ua.renlalix.confirmcore.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;

import ua.renlalix.ap24.R;

public final class IntegrityFragmentBinding implements ViewBinding {
    public final LinearLayout rootView;

    public IntegrityFragmentBinding(LinearLayout linearLayout) {
        this.rootView = linearLayout;
    }

    public static IntegrityFragmentBinding bind(View view) {
        if (view != null) {
            // No children are required, so any LinearLayout passes; a root of another type throws
            // ClassCastException here.
            return new IntegrityFragmentBinding((LinearLayout) view);
        }
        throw new NullPointerException("rootView");
    }

    public static IntegrityFragmentBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    public LinearLayout getRoot() {
        return this.rootView;
    }

    public static IntegrityFragmentBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        View inflate = layoutInflater.inflate(R.layout.integrity_fragment, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }
}
