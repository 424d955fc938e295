package ua.renlalix.confirmcore.biometric.api.android.androidxbiometric;

import androidx.appcompat.app.D;
import androidx.biometric.BiometricPrompt;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Cancellable;

/**
 * The kind value picks the cancel path, and promptRef must match it: a BiometricPrompt for kind 0, a D
 * otherwise. A mismatch makes the cast throw.
 */
public final class BiometricPromptCanceller implements Cancellable {

    public final int kind;
    public final Object promptRef;

    public BiometricPromptCanceller(Object promptRef, int kind) {
        this.kind = kind;
        this.promptRef = promptRef;
    }

    @Override
    public final void cancel() {
        switch (kind) {
            case 0: {
                // Cancels the running androidx biometric prompt.
                ((BiometricPrompt) this.promptRef).cancelAuthentication();
                return;
            }
            default: {
                // Disposes the pending subscription, if any.
                Disposable disposable = (Disposable) ((D) this.promptRef).c_2;
                // A null subscription means nothing is pending, so there is nothing to dispose.
                if (disposable != null) {
                    disposable.dispose();
                }
                return;
            }
        }
    }
}
