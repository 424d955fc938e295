package ua.renlalix.confirmcore.biometric.api.android.androidxbiometric;

import android.util.Log;

import androidx.appcompat.app.D;
import androidx.biometric.BiometricFragment;
import androidx.fragment.app.FragmentManager;

import com.google.android.gms.auth.api.signin.internal.h;

import io.reactivex.functions.Cancellable;

/**
 * The kind value picks the cancel path, and promptRef must match it: an h for kind 0, a D
 * otherwise. A mismatch makes the cast throw.
 */
public final class BiometricPromptCanceller implements Cancellable {

    public final int kind;
    public final Object promptRef;

    public BiometricPromptCanceller(Object obj, int kind) {
        this.kind = kind;
        this.promptRef = obj;
    }

    @Override
    public final void cancel() {
        switch (kind) {
            case 0: {
                // Cancels the running androidx biometric prompt.
                FragmentManager value = (FragmentManager) ((h) this.promptRef).b_2;
                // Both lookups can miss. Each miss is logged, and cancel returns without throwing.
                if (value == null) {
                    Log.e("BiometricPromptCompat", "Unable to start authentication. Client fragment manager was null.");
                    return;
                }
                BiometricFragment fragment = (BiometricFragment) value.findFragmentByTag("androidx.biometric.BiometricFragment");
                if (fragment == null) {
                    Log.e("BiometricPromptCompat", "Unable to cancel authentication. BiometricFragment not found.");
                    return;
                }
                fragment.r(3);
                return;
            }
            default: {
                // Disposes the pending subscription, if any.
                io.reactivex.disposables.c disposable = (io.reactivex.disposables.c) ((D) this.promptRef).c_2;
                // A null subscription means nothing is pending, so there is nothing to dispose.
                if (disposable != null) {
                    disposable.dispose();
                }
                return;
            }
        }
    }
}
