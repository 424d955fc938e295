/*
 * Drives the new-login screen's buttons. Submitting checks the phone input on the current view
 * binding. A valid number goes to the view model together with the old login, and an invalid one
 * makes the input show an empty-fields error. The other two kinds re-run the request or the
 * manager confirmation call through the view model.
 */
package ua.renlalix.ap24v6.services.change_login;

import android.view.View;

import kotlin.reflect.KProperty;

import ua.renlalix.ap24.R;
import ua.renlalix.ap24v6.databinding.ChangeLoginNewLoginFragmentBinding;
import ua.renlalix.core.utils.ExtentionsKt;

// kind 0 submits the entered login, 1 repeats the request, any other kind repeats the manager confirmation call.
public final class ChangeLoginNewLoginClickListener implements View.OnClickListener {
    public final ChangeLoginNewLoginFragment fragment;
    public final int kind;

    public ChangeLoginNewLoginClickListener(ChangeLoginNewLoginFragment fragment, int kind) {
        super();
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        switch(this.kind) {
            case 0: {
                ChangeLoginNewLoginFragment owner = this.fragment;
                KProperty<?>[] properties = ChangeLoginNewLoginFragment.delegatedProperties;
                ChangeLoginNewLoginFragmentBinding binding = owner.getNewLoginBinding();
                String s = null;
                // A missing binding gives null instead of a Boolean, and that null goes through
                // ExtentionsKt.orFalse as the validity result.
                if(ExtentionsKt.orFalse((binding == null ? null : Boolean.valueOf(binding.phoneView.isValid())))) {
                    ChangeLoginNewLoginViewModel viewModel = owner.getViewModel();
                    // The binding is fetched again instead of reusing the one checked above. If it
                    // is null by now, s stays null and the login sent is "".
                    ChangeLoginNewLoginFragmentBinding currentBinding = owner.getNewLoginBinding();
                    if(currentBinding != null) {
                        s = currentBinding.phoneView.getData();
                    }
                    // oldLogin comes from the fragment's delegated value, cast to String. The ""
                    // fallback means setNewLogin never gets a null new login from here.
                    viewModel.setNewLogin(s == null ? "" : s, ((String)owner.oldLogin.getValue()));
                    // Returning skips the error display below once the login has been handed to
                    // the view model.
                    return;
                }
                ChangeLoginNewLoginFragmentBinding currentBinding = owner.getNewLoginBinding();
                // Without a binding the error is not shown at all, and the click has no visible
                // effect.
                if(currentBinding != null) {
                    currentBinding.phoneView.showError(owner.getString(R.string.fields_are_empty));
                }
                break;
            }
            case 1: {
                ChangeLoginNewLoginFragment owner = this.fragment;
                KProperty<?>[] properties = ChangeLoginNewLoginFragment.delegatedProperties;
                // Kind 1 asks the view model to send the last request again.
                owner.getViewModel().repeatRequest();
                break;
            }
            default: {
                ChangeLoginNewLoginFragment owner = this.fragment;
                KProperty<?>[] properties = ChangeLoginNewLoginFragment.delegatedProperties;
                owner.getViewModel().repeatConfirmManagerCall();
            }
        }
    }


}
