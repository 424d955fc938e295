/*
 * Binds the layout view_select_card_number: a RelativeLayout root with an
 * EditTextWithStringValueComponentView and an AppCompatImageView. bind finds both children, keeps
 * them in the fields cardNumberInput and icon, and throws if either is absent.
 */
package ua.renlalix.ap24v6.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;

import androidx.viewbinding.ViewBindings;

import dynamic.components.elements.edittext.EditTextWithStringValueComponentView;

import ua.renlalix.ap24.R;

public final class ViewSelectCardNumberBinding implements ViewBinding {
    /**
     * Filled from the child with id etCarNumber, not from an id matching this field's name.
     */
    public final EditTextWithStringValueComponentView cardNumberInput;
    public final AppCompatImageView icon;
    public final RelativeLayout rootView;

    public ViewSelectCardNumberBinding(RelativeLayout relativeLayout, EditTextWithStringValueComponentView editTextWithStringValueComponentView, AppCompatImageView appCompatImageView) {
        this.rootView = relativeLayout;
        this.cardNumberInput = editTextWithStringValueComponentView;
        this.icon = appCompatImageView;
    }

    public RelativeLayout getRoot() {
        return this.rootView;
    }

    public static ViewSelectCardNumberBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, (ViewGroup) null, false);
    }

    /**
     * With attachToParent true, viewGroup must be non-null, because addView is called on it after
     * inflating unattached.
     */
    public static ViewSelectCardNumberBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        View inflate = layoutInflater.inflate(R.layout.view_select_card_number, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    /**
     * Looks up etCarNumber and then ivIcon; i follows the current lookup, so the error names the
     * first one missing. The root is cast to RelativeLayout only inside the constructor call,
     * after both lookups succeed.
     */
    public static ViewSelectCardNumberBinding bind(View view) {
        int i = R.id.etCarNumber;
        EditTextWithStringValueComponentView editTextWithStringValueComponentView = ViewBindings.findChildViewById(view, R.id.etCarNumber);
        if (editTextWithStringValueComponentView != null) {
            i = R.id.ivIcon;
            AppCompatImageView appCompatImageView = ViewBindings.findChildViewById(view, R.id.ivIcon);
            if (appCompatImageView != null) {
                return new ViewSelectCardNumberBinding((RelativeLayout) view, editTextWithStringValueComponentView, appCompatImageView);
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }
}
