/*
 * Binds the fragment_credit_limit_auto layout, a RelativeLayout root holding three auto-complete
 * components, a button, a document view, four text inputs and a NestedScrollView, to final fields.
 * The two inflate overloads build the view tree and pass its root to bind. bind checks eleven ids
 * one after another and calls the constructor only when every one was found; otherwise it throws,
 * naming the first missing id. The binding holds no state beyond these view references.
 */
package ua.renlalix.ap24v6.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;

import androidx.viewbinding.ViewBindings;

import dynamic.components.elements.autoComplete.AutoCompleteComponentViewImpl;
import dynamic.components.elements.button.ButtonComponentViewImpl;
import dynamic.components.elements.date.DateComponentViewImpl;
import dynamic.components.elements.edittext.EditTextWithStringValueComponentView;

import ua.renlalix.ap24.R;
import ua.renlalix.ap24v6.services.cardsetting.limit.credit.info.document.ui.CreditLimitDocumentView;

/**
 * When built by bind, every field is non-null; sv is the scroll container, kept so callers can
 * scroll the form, for example to bring a field into view.
 */
public final class FragmentCreditLimitAutoBinding implements ViewBinding {
    public final AutoCompleteComponentViewImpl acBrands;
    public final AutoCompleteComponentViewImpl acModels;
    public final AutoCompleteComponentViewImpl acYear;
    public final ButtonComponentViewImpl bNext;
    public final CreditLimitDocumentView documentViewAuto;
    public final EditTextWithStringValueComponentView etNumber;
    public final EditTextWithStringValueComponentView etPassportNumber;
    public final EditTextWithStringValueComponentView etPassportSerial;
    public final EditTextWithStringValueComponentView etVin;
    public final NestedScrollView sv;
    public final RelativeLayout rootView;

    /**
     * Takes the root plus ten views; the DateComponentViewImpl that bind also looks up is not
     * among the parameters, so callers of this constructor never supply it.
     */
    public FragmentCreditLimitAutoBinding(RelativeLayout rootView2, AutoCompleteComponentViewImpl acBrands2, AutoCompleteComponentViewImpl acModels2, AutoCompleteComponentViewImpl acYear2, ButtonComponentViewImpl bNext2, CreditLimitDocumentView documentViewAuto2, EditTextWithStringValueComponentView etNumber2, EditTextWithStringValueComponentView etPassportNumber2, EditTextWithStringValueComponentView etPassportSerial2, EditTextWithStringValueComponentView etVin2, NestedScrollView sv2) {
        this.rootView = rootView2;
        this.acBrands = acBrands2;
        this.acModels = acModels2;
        this.acYear = acYear2;
        this.bNext = bNext2;
        this.documentViewAuto = documentViewAuto2;
        this.etNumber = etNumber2;
        this.etPassportNumber = etPassportNumber2;
        this.etPassportSerial = etPassportSerial2;
        this.etVin = etVin2;
        this.sv = sv2;
    }

    /**
     * Returns the same RelativeLayout that bind cast from its argument.
     */
    @Override // androidx.viewbinding.ViewBinding
    public RelativeLayout getRoot() {
        return this.rootView;
    }

    /**
     * Delegates with a null parent and no attaching, so the root's layout_* attributes get no
     * parent-built LayoutParams.
     */
    public static FragmentCreditLimitAutoBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static FragmentCreditLimitAutoBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // attachToRoot is always false so that inflate returns the layout root itself; parent,
        // when given, only supplies LayoutParams, and attaching is done separately below.
        View root = inflater.inflate(R.layout.fragment_credit_limit_auto, parent, false);
        if (attachToParent) {
            // Requires a non-null parent whenever attachToParent is true, or this throws
            // NullPointerException.
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Lookups run in this order: acBrands, acModels, acYear, bNext, dcOsago, documentViewAuto,
     * etNumber, etPassportNumber, etPassportSerial, etVin, sv. Each must succeed before the next
     * is tried.
     */
    public static FragmentCreditLimitAutoBinding bind(View rootView2) {
        // Set before each lookup so that, on failure, the throw reports the id of the view that
        // was being looked for.
        int id = R.id.acBrands;
        AutoCompleteComponentViewImpl acBrands2 = ViewBindings.findChildViewById(rootView2, R.id.acBrands);
        if (acBrands2 != null) {
            id = R.id.acModels;
            AutoCompleteComponentViewImpl acModels2 = ViewBindings.findChildViewById(rootView2, R.id.acModels);
            if (acModels2 != null) {
                id = R.id.acYear;
                AutoCompleteComponentViewImpl acYear2 = ViewBindings.findChildViewById(rootView2, R.id.acYear);
                if (acYear2 != null) {
                    id = R.id.bNext;
                    ButtonComponentViewImpl bNext2 = ViewBindings.findChildViewById(rootView2, R.id.bNext);
                    if (bNext2 != null) {
                        id = R.id.dcOsago;
                        // dcOsago is required for bind to succeed, but it is not passed on to the
                        // constructor, so no field refers to it.
                        DateComponentViewImpl dcOsago = ViewBindings.findChildViewById(rootView2, R.id.dcOsago);
                        if (dcOsago != null) {
                            id = R.id.documentViewAuto;
                            CreditLimitDocumentView documentViewAuto2 = ViewBindings.findChildViewById(rootView2, R.id.documentViewAuto);
                            if (documentViewAuto2 != null) {
                                id = R.id.etNumber;
                                EditTextWithStringValueComponentView etNumber2 = ViewBindings.findChildViewById(rootView2, R.id.etNumber);
                                if (etNumber2 != null) {
                                    id = R.id.etPassportNumber;
                                    EditTextWithStringValueComponentView etPassportNumber2 = ViewBindings.findChildViewById(rootView2, R.id.etPassportNumber);
                                    if (etPassportNumber2 != null) {
                                        id = R.id.etPassportSerial;
                                        EditTextWithStringValueComponentView etPassportSerial2 = ViewBindings.findChildViewById(rootView2, R.id.etPassportSerial);
                                        if (etPassportSerial2 != null) {
                                            id = R.id.etVin;
                                            EditTextWithStringValueComponentView etVin2 = ViewBindings.findChildViewById(rootView2, R.id.etVin);
                                            if (etVin2 != null) {
                                                id = R.id.sv;
                                                NestedScrollView sv2 = ViewBindings.findChildViewById(rootView2, R.id.sv);
                                                if (sv2 != null) {
                                                    // Reached only when all eleven lookups are non-null;
                                                    // the cast assumes the layout root is a
                                                    // RelativeLayout and throws ClassCastException
                                                    // otherwise.
                                                    return new FragmentCreditLimitAutoBinding((RelativeLayout) rootView2, acBrands2, acModels2, acYear2, bNext2, documentViewAuto2, etNumber2, etPassportNumber2, etPassportSerial2, etVin2, sv2);
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Example: if etVin is missing, the first nine lookups pass, id equals R.id.etVin, and the
        // message ends with that id's full resource name.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView2.getResources().getResourceName(id)));
    }
}
