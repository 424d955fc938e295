/*
 * Binds the additional_info_okpo_extended_fragment layout, whose root is a NestedScrollView, to
 * typed fields for its three autocomplete inputs, the etOkpo text input, the tilCompanyName field,
 * the bNext button and the error views. Both inflate overloads create the view tree with
 * LayoutInflater and then go through bind, which looks up every required child under the root and
 * builds the object only once all are found. The binding holds no state beyond these final
 * references, which are fixed at construction.
 */
package ua.renlalix.ap24v6.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;

import androidx.viewbinding.ViewBindings;
import com.google.android.material.textfield.TextInputLayout;

import dynamic.components.elements.autoComplete.AutoCompleteComponentViewImpl;
import dynamic.components.elements.button.ButtonComponentViewImpl;
import dynamic.components.elements.edittext.EditTextWithStringValueComponentView;

import ua.renlalix.ap24.R;
import ua.renlalix.p24core.widgets.ErrorView;

public final class AdditionalInfoOkpoExtendedFragmentBinding implements ViewBinding {

    public final NestedScrollView rootLayout;

    public final AutoCompleteComponentViewImpl acCity;

    public final AutoCompleteComponentViewImpl acDistrict;

    public final AutoCompleteComponentViewImpl acRegion;

    public final ButtonComponentViewImpl bNext;

    public final ErrorView errorView;

    public final EditTextWithStringValueComponentView etOkpo;

    public final FrameLayout layoutError;

    public final TextInputLayout tilCompanyName;

    /**
     * Arguments are stored by position, and the three AutoCompleteComponentViewImpl parameters
     * share a type, so swapping city, district and region here would compile yet wire the wrong
     * views.
     */
    public AdditionalInfoOkpoExtendedFragmentBinding(NestedScrollView nestedScrollView, AutoCompleteComponentViewImpl autoCompleteComponentViewImpl, AutoCompleteComponentViewImpl autoCompleteComponentViewImpl2, AutoCompleteComponentViewImpl autoCompleteComponentViewImpl3, ButtonComponentViewImpl buttonComponentViewImpl, ErrorView errorView, EditTextWithStringValueComponentView editTextWithStringValueComponentView, FrameLayout frameLayout, TextInputLayout textInputLayout) {
        this.rootLayout = nestedScrollView;
        this.acCity = autoCompleteComponentViewImpl;
        this.acDistrict = autoCompleteComponentViewImpl2;
        this.acRegion = autoCompleteComponentViewImpl3;
        this.bNext = buttonComponentViewImpl;
        this.errorView = errorView;
        this.etOkpo = editTextWithStringValueComponentView;
        this.layoutError = frameLayout;
        this.tilCompanyName = textInputLayout;
    }

    public static AdditionalInfoOkpoExtendedFragmentBinding bind(View view) {
        // missingId is set to each ID just before its lookup, so when the nested checks fall
        // through it holds the first ID not found; for example, with acCity and acDistrict present
        // but acRegion absent, the exception names acRegion.
        int missingId = R.id.acCity;
        // The generic lookup casts to the assigned type, so a view with this ID of a different
        // class raises ClassCastException rather than the missing-view exception.
        AutoCompleteComponentViewImpl autoCompleteComponentViewImpl = ViewBindings.findChildViewById(view, R.id.acCity);
        if (autoCompleteComponentViewImpl != null) {
            missingId = R.id.acDistrict;
            AutoCompleteComponentViewImpl autoCompleteComponentViewImpl2 = ViewBindings.findChildViewById(view, R.id.acDistrict);
            if (autoCompleteComponentViewImpl2 != null) {
                missingId = R.id.acRegion;
                AutoCompleteComponentViewImpl autoCompleteComponentViewImpl3 = ViewBindings.findChildViewById(view, R.id.acRegion);
                if (autoCompleteComponentViewImpl3 != null) {
                    missingId = R.id.bNext;
                    ButtonComponentViewImpl buttonComponentViewImpl = ViewBindings.findChildViewById(view, R.id.bNext);
                    if (buttonComponentViewImpl != null) {
                        missingId = R.id.errorView;
                        ErrorView errorView = ViewBindings.findChildViewById(view, R.id.errorView);
                        if (errorView != null) {
                            missingId = R.id.etOkpo;
                            EditTextWithStringValueComponentView editTextWithStringValueComponentView = ViewBindings.findChildViewById(view, R.id.etOkpo);
                            if (editTextWithStringValueComponentView != null) {
                                missingId = R.id.layoutError;
                                FrameLayout frameLayout = ViewBindings.findChildViewById(view, R.id.layoutError);
                                if (frameLayout != null) {
                                    missingId = R.id.llContent;
                                    // llContent must be present but is not kept as a field.
                                    if (((LinearLayout) ViewBindings.findChildViewById(view, R.id.llContent)) != null) {
                                        missingId = R.id.tilCompanyName;
                                        TextInputLayout textInputLayout = ViewBindings.findChildViewById(view, R.id.tilCompanyName);
                                        if (textInputLayout != null) {
                                            // The root itself is cast to NestedScrollView, so
                                            // binding a tree with any other root type throws
                                            // ClassCastException.
                                            return new AdditionalInfoOkpoExtendedFragmentBinding((NestedScrollView) view, autoCompleteComponentViewImpl, autoCompleteComponentViewImpl2, autoCompleteComponentViewImpl3, buttonComponentViewImpl, errorView, editTextWithStringValueComponentView, frameLayout, textInputLayout);
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // getResourceName returns the full package:type/entry name of the ID, which becomes the
        // NullPointerException message.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(missingId)));
    }

    public static AdditionalInfoOkpoExtendedFragmentBinding inflate(LayoutInflater layoutInflater) {
        // With a null parent, the root's layout_ attributes have no parent to be resolved against,
        // and nothing is attached.
        return inflate(layoutInflater, null, false);
    }

    public View getRoot() {
        return getRootLayout();
    }

    public NestedScrollView getRootLayout() {
        return this.rootLayout;
    }

    public static AdditionalInfoOkpoExtendedFragmentBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        View inflate = layoutInflater.inflate(R.layout.additional_info_okpo_extended_fragment, viewGroup, false);
        // Attaching happens before bind, so if a required child is missing, the exception is
        // thrown after the view has already been added to viewGroup.
        if (attachToParent) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }
}
