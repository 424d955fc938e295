/*
 * Wraps the toolbar_divider_pre_lolipop layout, whose root is a plain View with no required
 * children, so bind only rejects a null view.
 */
package ua.renlalix.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewbinding.ViewBinding;

import dynamic.components.R;

public final class ToolbarDividerPreLolipopBinding implements ViewBinding {
    public final View rootView;

    public ToolbarDividerPreLolipopBinding(View rootView) {
        this.rootView = rootView;
    }

    public static ToolbarDividerPreLolipopBinding bind(View view) {
        // Unlike the other bindings here, there are no child checks. A null view throws
        // NullPointerException with the message rootView.
        if(view != null) {
            return new ToolbarDividerPreLolipopBinding(view);
        }
        throw new NullPointerException("rootView");
    }

    public static ToolbarDividerPreLolipopBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    public static ToolbarDividerPreLolipopBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        // When attachToParent is true, the parent must be non-null, since addView is called on it
        // directly.
        View inflate = layoutInflater.inflate(R.layout.toolbar_divider_pre_lolipop, viewGroup, false);
        if(attachToParent) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    public View getRoot() {
        return this.rootView;
    }
}
