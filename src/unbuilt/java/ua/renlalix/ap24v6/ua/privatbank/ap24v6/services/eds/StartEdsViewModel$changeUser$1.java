/*
 * Callback run by the startRequest call in changeUser; it calls onUserChanged and returns Unit.
 */
package ua.renlalix.ap24v6.ua.privatbank.ap24v6.services.eds;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import ua.renlalix.ap24v6.settings.AvatarSettings;

final class StartEdsViewModel$changeUser$1 extends Lambda implements Function0 {
    /**
     * A single shared instance is enough because the lambda holds no state, and changeUser passes
     * this same object on every call.
     */
    public static final StartEdsViewModel$changeUser$1 INSTANCE = new StartEdsViewModel$changeUser$1();

    StartEdsViewModel$changeUser$1() {
        super(0);
    }

    @Override
    public Object invoke() {
        onUserChanged();
        return Unit.INSTANCE;
    }

    public final void onUserChanged() {
        AvatarSettings.setFlag$default(AvatarSettings.FeatureFlags, null, 1, null);
    }
}
