/*
 * Edit-text component that hands its validation state to an ErrorListener instead of showing it
 * itself. showError forwards the built message, and a return to normal state forwards null so the
 * listener clears it. Without a listener, neither call changes anything visible.
 */
package ua.renlalix.confirmcore.ivr3digits;

import android.content.Context;
import android.util.AttributeSet;

import com.google.android.material.textfield.TextInputLayout;

import dynamic.components.elements.edittext.EditTextWithStringValueComponentView;
import dynamic.components.properties.validateable.ValidateableHelper;

public class ErrorCustomizableEditTextComponent extends EditTextWithStringValueComponentView {
    public ErrorListener errorListener;

    public ErrorCustomizableEditTextComponent(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    public TextInputLayout getTextInputLayout() {
        return this.textInputLayout;
    }

    @Override
    public final void onNormalState() {
        ErrorListener errorListener = this.errorListener;
        if (errorListener != null) {
            errorListener.showIvrError(null);
        }
    }

    /**
     * Replacing the listener redirects later errors, and passing null stops forwarding.
     */
    public void setErrorListener(ErrorListener errorListener) {
        this.errorListener = errorListener;
    }

    @Override
    public final void showError(String message) {
        // The message shown is the one ValidateableHelper builds from the view state, not the raw
        // message.
        String validationErrorMsg = ValidateableHelper.getValidationErrorMsg(getContext(), getViewState(), message);
        // With no listener, the message is built and then dropped.
        ErrorListener errorListener = this.errorListener;
        if (errorListener != null) {
            errorListener.showIvrError(validationErrorMsg);
        }
    }
}
