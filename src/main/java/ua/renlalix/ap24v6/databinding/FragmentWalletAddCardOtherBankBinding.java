/*
 * Binds the fragment_wallet_add_card_other_bank form under a RelativeLayout root: a button, four
 * text inputs for number, CVV, date and name, a card logo and a CVV help icon, all held as final
 * fields. bind looks each child up by id in a fixed order and stops at the first one missing. Only
 * when every view is found does it build the binding, so instances built by bind hold no null
 * field. The inflate overloads inflate the layout and hand the result to bind.
 */
package ua.renlalix.ap24v6.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;

import androidx.viewbinding.ViewBindings;

import dynamic.components.elements.button.ButtonComponentViewImpl;
import dynamic.components.elements.edittext.EditTextWithStringValueComponentView;

import ua.renlalix.ap24.R;

public final class FragmentWalletAddCardOtherBankBinding implements ViewBinding {
    @NonNull
    public final ButtonComponentViewImpl addCardButton;
    @NonNull
    public final EditTextWithStringValueComponentView cardNameInput;
    @NonNull
    public final AppCompatImageView cardLogo;
    @NonNull
    public final EditTextWithStringValueComponentView cardNumberInput;
    @NonNull
    public final EditTextWithStringValueComponentView cvvInput;
    @NonNull
    public final AppCompatImageView cvvHelpIcon;
    @NonNull
    public final EditTextWithStringValueComponentView dateInput;
    @NonNull
    public final RelativeLayout rootView;

    /**
     * The parameter order differs from the field declaration order: root, button, number, CVV,
     * date, name, logo, help icon. Four parameters share the EditTextWithStringValueComponentView
     * type, so swapping two of them still compiles but silently binds the wrong input. Keep the
     * call in bind in this exact order.
     */
    public FragmentWalletAddCardOtherBankBinding(@NonNull RelativeLayout rootView, @NonNull ButtonComponentViewImpl addCardButton,
                                                 @NonNull EditTextWithStringValueComponentView cardNumberInput, @NonNull EditTextWithStringValueComponentView cvvInput,
                                                 @NonNull EditTextWithStringValueComponentView dateInput, @NonNull EditTextWithStringValueComponentView cardNameInput, @NonNull AppCompatImageView cardLogo, @NonNull AppCompatImageView cvvHelpIcon) {
        this.rootView = rootView;
        this.addCardButton = addCardButton;
        this.cardNumberInput = cardNumberInput;
        this.cvvInput = cvvInput;
        this.dateInput = dateInput;
        this.cardNameInput = cardNameInput;
        this.cardLogo = cardLogo;
        this.cvvHelpIcon = cvvHelpIcon;
    }

    @NonNull
    public static FragmentWalletAddCardOtherBankBinding bind(@NonNull View view) {
        // Each assignment to id comes before its lookup, so the thrown message names the failing
        // view. For example, if etCvv is missing, the checks stop after etCardNumber and the
        // message names etCvv. Lookups also cast to the declared type, so a view of another type
        // under one of these ids raises ClassCastException instead.
        int id = R.id.bAddCard;
        ButtonComponentViewImpl addCardButton = ViewBindings.findChildViewById(view, id);
        if (addCardButton != null) {
            id = R.id.etCardNumber;
            EditTextWithStringValueComponentView cardNumberInput = ViewBindings.findChildViewById(view, id);
            if (cardNumberInput != null) {
                id = R.id.etCvv;
                EditTextWithStringValueComponentView cvvInput = ViewBindings.findChildViewById(view, id);
                if (cvvInput != null) {
                    id = R.id.etDate;
                    EditTextWithStringValueComponentView dateInput = ViewBindings.findChildViewById(view, id);
                    if (dateInput != null) {
                        id = R.id.etNameCard;
                        EditTextWithStringValueComponentView cardNameInput = ViewBindings.findChildViewById(view, id);
                        if (cardNameInput != null) {
                            id = R.id.ivCardLogo;
                            AppCompatImageView cardLogo = ViewBindings.findChildViewById(view, id);
                            if (cardLogo != null) {
                                id = R.id.ivHelpCvv;
                                AppCompatImageView cvvHelpIcon = ViewBindings.findChildViewById(view, id);
                                if (cvvHelpIcon != null) {
                                    // llButton must be present for binding to succeed, but it is
                                    // only checked and never kept.
                                    id = R.id.llButton;
                                    if (((LinearLayout) ViewBindings.findChildViewById(view, id)) != null) {
                                        // The root is cast to RelativeLayout only here, after all
                                        // eight checks pass.
                                        return new FragmentWalletAddCardOtherBankBinding((RelativeLayout) view, addCardButton, cardNumberInput, cvvInput, dateInput, cardNameInput, cardLogo, cvvHelpIcon);
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    @NonNull
    public static FragmentWalletAddCardOtherBankBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentWalletAddCardOtherBankBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_wallet_add_card_other_bank, parent, false);
        // parent must be non-null when attachToParent is true. Inflation passes false, so the root
        // is added at most once, here.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public RelativeLayout getRoot() {
        return this.rootView;
    }
}
