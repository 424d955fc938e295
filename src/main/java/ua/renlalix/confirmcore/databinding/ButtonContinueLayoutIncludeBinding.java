/*
 * View binding for the continue-button layout whose root is a LinearLayout. inflate builds the
 * layout, optionally adds it to a parent, then bind checks for a vDividerIncludeButton child. If
 * that child is missing, bind throws a NullPointerException naming the ID. The one-argument
 * inflate uses no parent and does not attach.
 */
package ua.renlalix.confirmcore.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;

import androidx.viewbinding.ViewBindings;

import ua.renlalix.ap24.R;

public final class ButtonContinueLayoutIncludeBinding implements ViewBinding {
    public final LinearLayout rootView;


    public ButtonContinueLayoutIncludeBinding(LinearLayout linearLayout) {
        this.rootView = linearLayout;

    }

    public LinearLayout getRoot() {
        return this.rootView;
    }

    public static ButtonContinueLayoutIncludeBinding bind(View view) {
        // The cast runs before the child check, so a root of another type fails with
        // ClassCastException first.
        LinearLayout viewLinearLayout = (LinearLayout) view;
        // Only the divider's presence matters; it is not kept in a field.
        if (ViewBindings.findChildViewById(view, R.id.vDividerIncludeButton) != null) {
            return new ButtonContinueLayoutIncludeBinding(viewLinearLayout);
        }
        String string = view.getResources().getResourceName(R.id.vDividerIncludeButton);
        throw new NullPointerException("Missing required view with ID: ".concat(string));
    }

    public static ButtonContinueLayoutIncludeBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        // Inflating against the parent without attaching lets the parent supply layout params. The
        // view is added only when attachToParent is true.
        View inflate = layoutInflater.inflate(R.layout.button_continue_layout_include, viewGroup, false);
        // attachToParent true requires a non-null parent; the one-argument overload passes false,
        // so it never reaches addView.
        if (attachToParent) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    public static ButtonContinueLayoutIncludeBinding inflate(LayoutInflater layoutInflater){
        return  inflate(layoutInflater, null, false);
    }
}
