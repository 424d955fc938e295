/*
 * Reacts to focus changes of a card input field and validates its text when the field loses focus.
 * The int mode picks the text source: 0 reads the text through
 * CardInputController.getCardNumberText, while any other value reads the EditText directly, can
 * strip spaces and honours allowEmpty. Both paths forward the focus flag to onFocusChanged first.
 * They then set the controller's empty and valid flags and show or clear an error on the
 * TextInputLayout.
 */
package ua.renlalix.p24core.cards.utils;

import android.widget.EditText;

import com.google.android.material.textfield.TextInputLayout;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.text.StringsKt;

import ua.renlalix.ap24.R;
import ua.renlalix.core.utils.EditTextExtKt;

/**
 * Implements Kotlin's Function1 so it can be passed as a one-argument function; the argument must
 * be a Boolean and the result is always Unit.INSTANCE.
 */
public final class ValidationCallback implements Function1 {

    /**
     * 0 selects the card-number path; every other value falls to the default branch.
     */
    public final int mode;
    public final CardInputController controller;
    public final TextInputLayout layout;

    public ValidationCallback(CardInputController controller, TextInputLayout layout, int mode) {
        this.mode = mode;
        this.controller = controller;
        this.layout = layout;
    }

    @Override
    public final Object invoke(Object obj) {
        int mode = this.mode;
        Boolean isFocused = (Boolean) obj;
        switch (mode) {
            case 0: {
                boolean focused = isFocused;
                CardInputController controller = this.controller;
                TextInputLayout layout = this.layout;
                Function1 onFocusChanged = controller.onFocusChanged;
                if (onFocusChanged != null) {
                    // Forwarded on both gaining and losing focus, before any validation, so
                    // listeners hear of the change even when no check runs.
                    onFocusChanged.invoke(isFocused);
                }
                // Checks run only on focus loss; gaining focus leaves the flags and the error
                // untouched.
                if (!focused) {
                    if (CardInputController.getCardNumberText(controller, layout).length() == 0) {
                        controller.empty = true;
                        // On this path an empty field is always an error, and valid keeps its
                        // previous value.
                        controller.showError(layout, R.string.field_cant_be_empty);
                    } else {
                        controller.empty = false;
                        Function1 additionalValidator = controller.additionalValidator;
                        // With no additionalValidator this check counts as passed. If it returns
                        // false, the main validator is skipped and the field is marked invalid.
                        boolean isValid = additionalValidator != null ? ((Boolean) additionalValidator.invoke(CardInputController.getCardNumberText(controller, layout))).booleanValue() : true;
                        if (isValid) {
                            isValid = ((Boolean) controller.validator.invoke(CardInputController.getCardNumberText(controller, layout))).booleanValue();
                        }
                        controller.valid = isValid;
                        if (isValid) {
                            controller.clearError(layout);
                        } else {
                            controller.showError(layout, controller.errorMessageRes);
                        }
                    }
                }
                return Unit.INSTANCE;
            }
            default: {
                final boolean focused = isFocused;
                final CardInputController controller = this.controller;
                final TextInputLayout layout = this.layout;
                Function1 onFocusChanged = controller.onFocusChanged;
                if (onFocusChanged != null) {
                    onFocusChanged.invoke(isFocused);
                }
                if (!focused) {
                    // Holds the whole field text, and stays empty when the EditText or its string
                    // is null, which then counts as an empty field.
                    String lastFourDigits = "";
                    // With removeSpaces the text goes through StringsKt.replace before any check, so validators
                    // see that result, not the raw input.
                    if (controller.removeSpaces) {
                        final EditText editText = layout.getEditText();
                        if (editText != null) {
                            final String string = EditTextExtKt.getString(editText);
                            if (string != null) {
                                lastFourDigits = StringsKt.replace(string, " ", "", false);
                            }
                        }
                    } else {
                        final EditText editText = layout.getEditText();
                        if (editText != null) {
                            final String string = EditTextExtKt.getString(editText);
                            if (string != null) {
                                lastFourDigits = string;
                            }
                        }
                    }
                    // allowEmpty is called on every focus loss, so its answer can change between
                    // calls. An allowed empty field counts as valid, and with removeSpaces a field
                    // of only spaces is empty here too.
                    if (((Boolean) controller.allowEmpty.invoke()).booleanValue() && lastFourDigits.length() == 0) {
                        controller.empty = true;
                        controller.valid = true;
                        controller.clearError(layout);
                    } else if (lastFourDigits.length() == 0) {
                        controller.empty = true;
                        controller.showError(layout, R.string.field_cant_be_empty);
                    } else {
                        controller.empty = false;
                        Function1 additionalValidator = controller.additionalValidator;
                        // Same order as the card-number path: e.g. for "1234", an additional
                        // validator returning false gives valid = false without calling validator.
                        boolean isValid = additionalValidator != null ? ((Boolean) additionalValidator.invoke(lastFourDigits)).booleanValue() : true;
                        if (isValid) {
                            isValid = ((Boolean) controller.validator.invoke(lastFourDigits)).booleanValue();
                        }
                        controller.valid = isValid;
                        if (isValid) {
                            controller.clearError(layout);
                        } else {
                            controller.showError(layout, controller.errorMessageRes);
                        }
                    }
                }
                return Unit.INSTANCE;
            }
        }
    }
}
