/*
 * Wraps a layout whose root is itself a single TextView, giving typed access to it. Both inflate
 * overloads funnel into bind, which only checks for null and casts, with no child lookup.
 */
package dynamic.components.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import dynamic.components.R;

public final class SpinnerDropdownItemDropDownBinding implements ViewBinding {
    private final TextView rootView;

    private SpinnerDropdownItemDropDownBinding(TextView rootView) {
        this.rootView = rootView;
    }

    public TextView getRoot() {
        return this.rootView;
    }

    public static SpinnerDropdownItemDropDownBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflation passes false even when a parent is given, so the inflater returns the layout root
     * rather than the parent. If attachToParent is true, addView then needs a non-null parent.
     */
    public static SpinnerDropdownItemDropDownBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.spinner_dropdown_item_drop_down, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static SpinnerDropdownItemDropDownBinding bind(View rootView) {
        if (rootView != null) {
            return new SpinnerDropdownItemDropDownBinding((TextView) rootView);
        }
        throw new NullPointerException("rootView");
    }
}
