/*
 * One click listener class serves two buttons of the biometric suggestion fragment, chosen by
 * kind. Kind 0 reads the fingerprint_password argument and hands it to the view model's continue
 * handler. Any other kind calls the turn-on-later handler.
 */
package ua.renlalix.confirmcore.biometric.screens;

import android.os.BaseBundle;
import android.view.View;

public final class BiometricClickListener implements View.OnClickListener {
    /**
     * 0 selects continue; every other value, not just 1, selects turn-on-later.
     */
    public final int kind;
    public final BiometricSuggestionFragment fragment;

    public BiometricClickListener(BiometricSuggestionFragment fragment, int kind) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        switch (kind) {
            case 0: {
                BiometricSuggestionFragment biometricSuggestionFragment = this.fragment;
                BiometricSuggestionViewModel viewModel = biometricSuggestionFragment.getViewModel();
                BaseBundle arguments = biometricSuggestionFragment.getArguments();
                String password = null;
                if (arguments != null) {
                    password = arguments.getString("fingerprint_password");
                }
                // Missing arguments and a missing key both become an empty string, so
                // onContinueButtonClick never receives null.
                if (password == null) password = "";
                viewModel.onContinueButtonClick(password);
                return;
            }
            default:
                this.fragment.getViewModel().onTurnOnLaterButtonClick();
                return;
        }
    }
}
