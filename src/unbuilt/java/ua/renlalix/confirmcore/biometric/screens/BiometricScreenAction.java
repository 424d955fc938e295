/*
 * One Function1 class serves two callbacks of the biometric suggestion fragment, chosen by kind.
 * Kind 0 ignores its argument and tells the activity's manager that the biometric screen has
 * finished. Any other kind expects a FingerprintDialogDataHolder and takes its password and
 * BiometricApi. It wraps the password with the fragment and dialog params whose third value is the
 * localized cancel string. It then asks that BiometricApi to show the encryption dialog over the
 * current activity. Both paths return Unit.INSTANCE, the value a Kotlin function with no result
 * returns.
 */
package ua.renlalix.confirmcore.biometric.screens;

import androidx.fragment.app.FragmentActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import ua.renlalix.ap24.R;
import ua.renlalix.confirmcore.base.BaseAuthActivity;
import ua.renlalix.confirmcore.base.BaseManager;
import ua.renlalix.confirmcore.biometric.api.BiometricApi;
import ua.renlalix.confirmcore.biometric.api.DialogParams;

public final class BiometricScreenAction implements Function1 {
    /**
     * 0 selects the finish notification; every other value selects the encryption dialog.
     */
    public final int kind;
    public final BiometricSuggestionFragment fragment;

    public BiometricScreenAction(BiometricSuggestionFragment fragment, int kind) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public Object invoke(Object obj) {
        switch (kind) {
            case 0: {
                // Lets the auth activity's manager know the biometric screen is finished.
                FragmentActivity activity = this.fragment.getActivity();
                // instanceof also rejects a null activity, such as when the fragment is detached,
                // so nothing is sent then.
                if (activity instanceof BaseAuthActivity) {
                    BaseManager manager = ((BaseAuthActivity) activity).getManager();
                    // A missing manager is skipped silently, and Unit is still returned.
                    if (manager != null) {
                        manager.onBiometricScreenFinish();
                    }
                }
                return Unit.INSTANCE;
            }
            default: {
                // Shows the dialog that encrypts the password with biometrics.
                BiometricSuggestionViewModel.FingerprintDialogDataHolder it =
                        (BiometricSuggestionViewModel.FingerprintDialogDataHolder) obj;
                BiometricSuggestionFragment biometricSuggestionFragment =
                        this.fragment;
                FragmentActivity activity = biometricSuggestionFragment.getActivity();
                // Without an activity the dialog is not shown, but the call still completes
                // normally.
                if (activity != null) {
                    ua.renlalix.confirmcore.biometric.api.BiometricApi biometricApi = it.getBiometricApi();
                    String password = it.getPassword();
                    BiometricApi.EncryptionArguments encryptionArguments =
                            new BiometricApi.EncryptionArguments(
                                    password, fragment, new DialogParams(null, null,
                                    biometricSuggestionFragment.getString(R.string.cancel)), null);
                    biometricApi.showEncryptionDialog(activity, biometricSuggestionFragment,
                            encryptionArguments);
                }
                return Unit.INSTANCE;
            }
        }
    }
}
