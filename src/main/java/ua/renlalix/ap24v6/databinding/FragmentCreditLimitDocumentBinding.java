/*
 * Binds the fragment_credit_limit_document layout, whose root is a LinearLayout, to final fields:
 * five CreditLimitDocumentView items, a TextInputLayout, a text input component, a
 * LinearLayoutDivider, two hint TextViews and a button. inflate builds the view tree and passes
 * its root to bind, which looks up fifteen ids in order and builds the binding only when all
 * exist. Several fields are named differently from their ids (nextStepButton from bNextStep,
 * assetsLayout from etAssets, infoDivider from llInfo, and so on), so code that works with ids and
 * code that works with fields must use the matching names. On the first missing id, bind throws
 * with that id's resource name.
 */
package ua.renlalix.ap24v6.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import androidx.viewbinding.ViewBindings;
import com.google.android.material.textfield.TextInputLayout;

import dynamic.components.elements.button.ButtonComponentViewImpl;
import dynamic.components.elements.edittext.EditTextWithStringValueComponentView;

import ua.renlalix.ap24.R;
import ua.renlalix.ap24v6.services.cardsetting.limit.credit.info.document.ui.CreditLimitDocumentView;
import ua.renlalix.ap24v6.services.cardsetting.requisites.ui.LinearLayoutDivider;

/**
 * Ids such as cvMessage, ivSettings, tvTitle and documentViewAuto also appear in other layouts;
 * each lookup searches only under the given root, so a shared id resolves to this layout's own
 * view.
 */
public final class FragmentCreditLimitDocumentBinding implements ViewBinding {
    public final TextInputLayout assetsLayout;
    public final ButtonComponentViewImpl nextStepButton;
    public final TextView assetsHintText;
    public final TextView hobbiesHintText;
    public final EditTextWithStringValueComponentView hobbiesEditText;
    public final LinearLayoutDivider infoDivider;
    /**
     * Named root rather than rootView; getRoot returns it.
     */
    public final LinearLayout root;
    /**
     * Found under R.id.documentTravelCountry; autoDocument, declarationDocument, workDocument and
     * workMoneyDocument map to documentViewAuto, documentViewDeclaration, documentViewWork and
     * documentViewWorkMoney.
     */
    public final CreditLimitDocumentView travelCountryDocument;
    public final CreditLimitDocumentView autoDocument;
    public final CreditLimitDocumentView declarationDocument;
    public final CreditLimitDocumentView workDocument;
    public final CreditLimitDocumentView workMoneyDocument;

    /**
     * The parameter order differs from the field declaration order, and llInfo is stored as
     * infoDivider; positional callers must follow this list exactly.
     */
    public FragmentCreditLimitDocumentBinding(LinearLayout rootView, ButtonComponentViewImpl nextStepButton2, CreditLimitDocumentView travelCountryDocument2, CreditLimitDocumentView autoDocument2, CreditLimitDocumentView declarationDocument2, CreditLimitDocumentView workDocument2, CreditLimitDocumentView workMoneyDocument2, TextInputLayout assetsLayout2, EditTextWithStringValueComponentView hobbiesEditText2, LinearLayoutDivider llInfo, TextView assetsHintText2, TextView hobbiesHintText2) {
        this.root = rootView;
        this.assetsLayout = assetsLayout2;
        this.nextStepButton = nextStepButton2;
        this.travelCountryDocument = travelCountryDocument2;
        this.autoDocument = autoDocument2;
        this.declarationDocument = declarationDocument2;
        this.workDocument = workDocument2;
        this.workMoneyDocument = workMoneyDocument2;
        this.assetsHintText = assetsHintText2;
        this.hobbiesHintText = hobbiesHintText2;
        this.hobbiesEditText = hobbiesEditText2;
        this.infoDivider = llInfo;
    }

    /**
     * Returns the LinearLayout that bind cast its argument to.
     */
    @Override // androidx.viewbinding.ViewBinding
    public LinearLayout getRoot() {
        return this.root;
    }

    /**
     * With no parent, the root's layout_* attributes get no parent-built LayoutParams, and the
     * view is not attached.
     */
    public static FragmentCreditLimitDocumentBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static FragmentCreditLimitDocumentBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflating without attaching makes inflate return the layout root, which bind casts to
        // LinearLayout; attaching to parent itself would have returned parent.
        View root = inflater.inflate(R.layout.fragment_credit_limit_document, parent, false);
        if (attachToParent) {
            // Requires a non-null parent when attachToParent is true, or NullPointerException is
            // thrown.
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Order of lookups: acetAssets, bNextStep, cvMessage, the five document views, etAssets,
     * etHobbies, ivSettings, llInfo, tvAssetsHint, tvHobbiesHint, tvTitle. The first one missing
     * stops the search.
     */
    public static FragmentCreditLimitDocumentBinding bind(View rootView2) {
        // Updated before every lookup so that, if one returns null, the exception names that id.
        int id = R.id.acetAssets;
        // acetAssets must be found for bind to succeed, yet it is not passed to the constructor;
        // the TextInputLayout field comes from the separate etAssets id.
        AppCompatEditText acetAssets = ViewBindings.findChildViewById(rootView2, R.id.acetAssets);
        if (acetAssets != null) {
            id = R.id.bNextStep;
            ButtonComponentViewImpl nextStepButton2 = ViewBindings.findChildViewById(rootView2, R.id.bNextStep);
            if (nextStepButton2 != null) {
                id = R.id.cvMessage;
                // cvMessage, ivSettings and tvTitle are required in the same way as acetAssets but
                // are not kept in fields.
                CardView cvMessage = ViewBindings.findChildViewById(rootView2, R.id.cvMessage);
                if (cvMessage != null) {
                    id = R.id.documentTravelCountry;
                    CreditLimitDocumentView travelCountryDocument2 = ViewBindings.findChildViewById(rootView2, R.id.documentTravelCountry);
                    if (travelCountryDocument2 != null) {
                        id = R.id.documentViewAuto;
                        CreditLimitDocumentView autoDocument2 = ViewBindings.findChildViewById(rootView2, R.id.documentViewAuto);
                        if (autoDocument2 != null) {
                            id = R.id.documentViewDeclaration;
                            CreditLimitDocumentView declarationDocument2 = ViewBindings.findChildViewById(rootView2, R.id.documentViewDeclaration);
                            if (declarationDocument2 != null) {
                                id = R.id.documentViewWork;
                                CreditLimitDocumentView workDocument2 = ViewBindings.findChildViewById(rootView2, R.id.documentViewWork);
                                if (workDocument2 != null) {
                                    id = R.id.documentViewWorkMoney;
                                    CreditLimitDocumentView workMoneyDocument2 = ViewBindings.findChildViewById(rootView2, R.id.documentViewWorkMoney);
                                    if (workMoneyDocument2 != null) {
                                        id = R.id.etAssets;
                                        // A view with the etAssets id that is not a
                                        // TextInputLayout fails here with ClassCastException
                                        // rather than yielding null.
                                        TextInputLayout assetsLayout2 = ViewBindings.findChildViewById(rootView2, R.id.etAssets);
                                        if (assetsLayout2 != null) {
                                            id = R.id.etHobbies;
                                            EditTextWithStringValueComponentView hobbiesEditText2 = ViewBindings.findChildViewById(rootView2, R.id.etHobbies);
                                            if (hobbiesEditText2 != null) {
                                                id = R.id.ivSettings;
                                                AppCompatImageView ivSettings = ViewBindings.findChildViewById(rootView2, R.id.ivSettings);
                                                if (ivSettings != null) {
                                                    id = R.id.llInfo;
                                                    LinearLayoutDivider llInfo = ViewBindings.findChildViewById(rootView2, R.id.llInfo);
                                                    if (llInfo != null) {
                                                        id = R.id.tvAssetsHint;
                                                        TextView assetsHintText2 = ViewBindings.findChildViewById(rootView2, R.id.tvAssetsHint);
                                                        if (assetsHintText2 != null) {
                                                            id = R.id.tvHobbiesHint;
                                                            TextView hobbiesHintText2 = ViewBindings.findChildViewById(rootView2, R.id.tvHobbiesHint);
                                                            if (hobbiesHintText2 != null) {
                                                                id = R.id.tvTitle;
                                                                AppCompatTextView tvTitle = ViewBindings.findChildViewById(rootView2, R.id.tvTitle);
                                                                if (tvTitle != null) {
                                                                    // Reached only after all fifteen lookups are
                                                                    // non-null; the cast requires the layout root to be
                                                                    // a LinearLayout.
                                                                    return new FragmentCreditLimitDocumentBinding((LinearLayout) rootView2, nextStepButton2, travelCountryDocument2, autoDocument2, declarationDocument2, workDocument2, workMoneyDocument2, assetsLayout2, hobbiesEditText2, llInfo, assetsHintText2, hobbiesHintText2);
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
                    }
                }
            }
        }
        // Example: if tvHobbiesHint is missing, thirteen lookups succeed, id equals
        // R.id.tvHobbiesHint, and the message ends with that id's full resource name.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView2.getResources().getResourceName(id)));
    }
}
