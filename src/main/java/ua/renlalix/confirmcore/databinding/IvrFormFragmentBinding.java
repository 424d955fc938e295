/*
 * Checks that the ivr_form_fragment layout contains svContent and tvPhoneNumber and wraps its
 * LinearLayout root; neither child gets a field. bind throws NullPointerException naming the first
 * missing ID, and both inflate overloads finish by calling bind.
 */
package ua.renlalix.confirmcore.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import androidx.viewbinding.ViewBindings;

import ua.renlalix.ap24.R;

public final class IvrFormFragmentBinding implements ViewBinding {
    public final LinearLayout rootView;

    public IvrFormFragmentBinding(LinearLayout linearLayout) {
        this.rootView = linearLayout;
    }

    public static IvrFormFragmentBinding bind(View view) {
        // svContent is checked first, so when both children are missing only svContent is named.
        int i = R.id.svContent;
        if (((ScrollView) ViewBindings.findChildViewById(view, R.id.svContent)) != null) {
            i = R.id.tvPhoneNumber;
            if (((TextView) ViewBindings.findChildViewById(view, R.id.tvPhoneNumber)) != null) {
                return new IvrFormFragmentBinding((LinearLayout) view);
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    public static IvrFormFragmentBinding inflate(LayoutInflater layoutInflater) {
        // Delegates with a null parent and no attaching, which meets the precondition on the
        // overload below.
        return inflate(layoutInflater, null, false);
    }

    public LinearLayout getRoot() {
        return this.rootView;
    }

    /**
     * When attachToParent is true, viewGroup must be non-null because addView is called on it.
     */
    public static IvrFormFragmentBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        // Inflating with attachToRoot false returns the layout root itself, which bind casts to
        // LinearLayout.
        View inflate = layoutInflater.inflate(R.layout.ivr_form_fragment, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }
}
