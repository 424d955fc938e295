/*
 * View binding for the no-shadow continue layout, rooted at a FrameLayout with no required
 * children. bind rejects a null view with a NullPointerException named rootView and otherwise
 * casts it, so a root of another type throws ClassCastException. inflate may add the view to a
 * parent; the one-argument form uses none.
 */
package ua.renlalix.confirmcore.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.viewbinding.ViewBinding;

import ua.renlalix.ap24.R;

public final class ButtonContinueLayoutIncludeNoShadowBinding implements ViewBinding {
    public final FrameLayout rootView;
    public ButtonContinueLayoutIncludeNoShadowBinding(FrameLayout frameLayout) {
        this.rootView = frameLayout;
    }

    public FrameLayout getRoot() {
        return this.rootView;
    }

    public static ButtonContinueLayoutIncludeNoShadowBinding bind(View view) {
        // Explicit null check, because this binding has no child lookup that would otherwise fail.
        if (view == null) {
            throw new NullPointerException("rootView");
        }
        return new ButtonContinueLayoutIncludeNoShadowBinding((FrameLayout) view);
    }

    public static ButtonContinueLayoutIncludeNoShadowBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        // The parent only supplies layout params here; the view is attached only when attachToParent is true.
        View inflate = layoutInflater.inflate(R.layout.button_continue_layout_include_no_shadow, viewGroup, false);
        // attachToParent true needs a non-null parent.
        if (attachToParent) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }
    public static ButtonContinueLayoutIncludeNoShadowBinding inflate(LayoutInflater layoutInflater){
        return inflate(layoutInflater, null, false);
    }
}
