/*
 * Handles clicks for two buttons of the change-password fragment, with the kind given at
 * construction choosing the action. Kind 0 asks the view model to repeat. Any other kind first
 * masks both password inputs, then passes the new-password text to the view model's next-button
 * handler. The binding is read at click time and checked for null on each use, so a click after
 * the view is gone still reaches the view model.
 */
package ua.renlalix.ap24v6.services.change_password;

import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatEditText;

import ua.renlalix.ap24v6.databinding.ChangePasswordFragmentBinding;
import ua.renlalix.core.utils.EditTextExtKt;

public final class ChangePasswordClickListener implements View.OnClickListener {
    /**
     * Only 0 selects the repeat action; every other value, not just 1, takes the submit path.
     */
    public final int kind;
    public final ChangePasswordFragment fragment;

    public ChangePasswordClickListener(ChangePasswordFragment fragment, int kind) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        ChangePasswordFragment this_ = fragment;
        switch (kind) {
            case 0: {
                this_.getViewModel().onRepeatClick();
                return;
            }
            default: {
                // Hide both password fields again before submitting
                ChangePasswordFragmentBinding changePasswordFragmentBinding = this_.getBinding();
                TextView newPasswordView;
                if (changePasswordFragmentBinding != null && (newPasswordView = changePasswordFragmentBinding.newPasswordInput) != null) {
                    newPasswordView.setTransformationMethod(PasswordTransformationMethod.getInstance());
                }
                ChangePasswordFragmentBinding changePasswordFragmentBinding2 = this_.getBinding();
                TextView repeatPasswordView;
                if (changePasswordFragmentBinding2 != null && (repeatPasswordView = changePasswordFragmentBinding2.repeatPasswordInput) != null) {
                    repeatPasswordView.setTransformationMethod(PasswordTransformationMethod.getInstance());
                }
                ChangePasswordViewModel viewModel = this_.getViewModel();
                ChangePasswordFragmentBinding changePasswordFragmentBinding3 = this_.getBinding();
                AppCompatEditText newPasswordEdit;
                // Only the new-password field is read; the repeat field is just masked. A missing
                // binding or input gives null here, and the next step turns that into an empty
                // string, so the view model never receives null.
                String string = (changePasswordFragmentBinding3 == null || (newPasswordEdit = changePasswordFragmentBinding3.newPasswordInput) == null) ? null : EditTextExtKt.getString(newPasswordEdit);
                viewModel.onNextButtonClicked(string != null ? string : "");
                return;
            }
        }
    }
}
