/*
 * Zero-argument callback for the settings fragment that acts by kind. Kind 0 navigates back and
 * returns Unit. Any other kind builds a new FacePaySettingsViewModel from the FacePayState held by
 * the fragment's lazy delegate.
 */
package ua.renlalix.ap24v6.services.facepay.settings;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import ua.renlalix.ap24v6.services.facepay.FacePayState;

public final class FacePaySettingsFactory implements Function0<Object> {
    public final int kind;
    public final FacePaySettingsFragment owner;

    public FacePaySettingsFactory(FacePaySettingsFragment facePaySettingsFragment, int i) {
        this.kind = i;
        this.owner = facePaySettingsFragment;
    }

    @Override
    public final Object invoke() {
        FacePaySettingsFragment facePaySettingsFragment = this.owner;
        switch (this.kind) {
            case 0:
                facePaySettingsFragment.navigateBack();
                return Unit.INSTANCE;
            default:
                // Each call with a non-zero kind creates a fresh view model rather than reusing
                // one.
                return new FacePaySettingsViewModel((FacePayState) facePaySettingsFragment.getLazyDelegate().getValue());
        }
    }
}
