/*
 * Wraps the fragment_choice_signature layout. bind requires a next button, two CheckableLayout
 * views, two radio buttons and a RadioGroupLayout, but keeps only the button and the radio group.
 * inflate builds the tree and hands it to bind, so the same checks apply on both paths.
 */
package ua.renlalix.ap24v6.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.viewbinding.ViewBinding;

import androidx.viewbinding.ViewBindings;

import dynamic.components.elements.button.ButtonComponentViewImpl;

import ua.renlalix.ap24.R;
import ua.renlalix.ap24v6.qr.CheckableLayout;
import ua.renlalix.ap24v6.qr.RadioGroupLayout;

public final class FragmentChoiceSignatureBinding implements ViewBinding {

    public final ButtonComponentViewImpl nextButton;
    public final RadioGroupLayout radioGroup;
    public final RelativeLayout root;

    public FragmentChoiceSignatureBinding(RelativeLayout root, ButtonComponentViewImpl nextButton, RadioGroupLayout radioGroup) {
        this.root = root;
        this.nextButton = nextButton;
        this.radioGroup = radioGroup;
    }

    public static FragmentChoiceSignatureBinding bind(View view) {
        int id = R.id.bNext;
        ButtonComponentViewImpl nextButton = ViewBindings.findChildViewById(view, R.id.bNext);
        if (nextButton != null) {
            // clSmartID, clSms, rbP24 and rbSms are looked up only to confirm they exist with the
            // cast type. Their references are dropped, so code that needs them has to find them
            // again from root.
            id = R.id.clSmartID;
            if (((CheckableLayout) ViewBindings.findChildViewById(view, R.id.clSmartID)) != null) {
                id = R.id.clSms;
                if (((CheckableLayout) ViewBindings.findChildViewById(view, R.id.clSms)) != null) {
                    id = R.id.rbP24;
                    if (((AppCompatRadioButton) ViewBindings.findChildViewById(view, R.id.rbP24)) != null) {
                        id = R.id.rbSms;
                        if (((AppCompatRadioButton) ViewBindings.findChildViewById(view, R.id.rbSms)) != null) {
                            id = R.id.rg;
                            RadioGroupLayout radioGroup = ViewBindings.findChildViewById(view, R.id.rg);
                            if (radioGroup != null) {
                                // The root must be a RelativeLayout, or this cast throws
                                // ClassCastException.
                                return new FragmentChoiceSignatureBinding((RelativeLayout) view, nextButton, radioGroup);
                            }
                        }
                    }
                }
            }
        }
        // id holds the last lookup attempted, so the message names the first missing view in the
        // order bNext, clSmartID, clSms, rbP24, rbSms, rg. For example, if everything is present
        // except rbSms, the message names rbSms.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    public static FragmentChoiceSignatureBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    /**
     * With attachToParent false the parent only supplies layout params; true adds the root to
     * viewGroup, which must then be non-null.
     */
    public static FragmentChoiceSignatureBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        View root = layoutInflater.inflate(R.layout.fragment_choice_signature, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(root);
        }
        return bind(root);
    }

    public RelativeLayout getRoot() {
        return this.root;
    }
}
