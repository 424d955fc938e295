/*
 * Wraps an inflated item_spinner_with_check layout. inflate builds the view hierarchy, and bind
 * confirms that the ivCheck and tvValue children exist. The resulting object exposes only the
 * LinearLayout root, which getRoot and getRootView both return.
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

public final class ItemSpinnerWithCheckBinding implements ViewBinding {
    /**
     * Only the root is kept. The children that bind checks for are found but not stored, so
     * callers must look them up again from root.
     */
    public final LinearLayout root;

    public ItemSpinnerWithCheckBinding(LinearLayout linearLayout) {
        this.root = linearLayout;
    }

    /**
     * Checks ivCheck, then tvValue. The first id for which ViewBindings.findChildViewById returns null is named in a
     * NullPointerException. A root that is not a LinearLayout throws ClassCastException.
     */
    public static ItemSpinnerWithCheckBinding bind(View view) {
        int i;
        if (((AppCompatImageView) ViewBindings.findChildViewById(view, R.id.ivCheck)) != null) {
            if (((AppCompatTextView) ViewBindings.findChildViewById(view, R.id.tvValue)) != null) {
                return new ItemSpinnerWithCheckBinding((LinearLayout) view);
            }
            i = R.id.tvValue;
        } else {
            i = R.id.ivCheck;
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    /**
     * Inflates with no parent and no attaching, so the root gets no layout params derived from a
     * parent.
     */
    public static ItemSpinnerWithCheckBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, (ViewGroup) null, false);
    }

    public View getRoot() {
        return getRootView();
    }

    /**
     * Passing viewGroup with attachToRoot false lets it supply layout params. Attaching is done
     * separately so that inflate returns the inflated root, not the parent, and bind receives that
     * root.
     */
    public static ItemSpinnerWithCheckBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        View inflate = layoutInflater.inflate(R.layout.item_spinner_with_check, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    public LinearLayout getRootView() {
        return this.root;
    }
}
