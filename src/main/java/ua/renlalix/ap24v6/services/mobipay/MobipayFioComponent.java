/*
 * Validatable string component over the fioReceiverEdit field of the fragment binding. It takes
 * part only while the fragment's view model reports getNeedFioData as true.
 */
package ua.renlalix.ap24v6.services.mobipay;

import androidx.appcompat.widget.AppCompatEditText;

import dynamic.components.ValidatableComponent;

import ua.renlalix.ap24v6.databinding.MobiPayFragmentBinding;
import ua.renlalix.core.utils.EditTextExtKt;
import ua.renlalix.p24core.cards.utils.CardInputController;

public final class MobipayFioComponent implements ValidatableComponent<String> {
    public final MobiPayFragment fragment;
    public final CardInputController fioValidator;

    public MobipayFioComponent(MobiPayFragment mobiPayFragment, CardInputController fioValidator) {
        this.fragment = mobiPayFragment;
        this.fioValidator = fioValidator;
    }

    @Override
    public final String getData() {
        AppCompatEditText appCompatEditText;
        MobiPayFragmentBinding binding;
        // Returns null when fio data is not needed, when the binding is null or when the edit
        // field is null. Otherwise it returns the field's current text.
        if (this.fragment.getViewModel().getNeedFioData() && (binding = this.fragment.getBinding()) != null && (appCompatEditText = binding.fioReceiverEdit) != null) {
            return EditTextExtKt.getString(appCompatEditText);
        }
        return null;
    }

    @Override
    public final boolean validate() {
        // When fio data is not needed, this returns true without touching the validator. Otherwise
        // validate runs before isValidAndFilled decides the result.
        if (this.fragment.getViewModel().getNeedFioData()) {
            this.fioValidator.validate();
            return this.fioValidator.isValidAndFilled();
        }
        return true;
    }
}
