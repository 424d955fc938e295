package ua.renlalix.p24core.auth;

import androidx.activity.result.ActivityResultCallback;

import ua.renlalix.core.utils.SingleLiveData;

public class DefaultIntentLauncher extends BaseIntentLauncher {
    /** The callback gets the AuthError the started screen returns (null when it returned none). */
    public DefaultIntentLauncher(ActivityResultCallback activityResultCallback) {
        // Each instance builds its own trigger, so these launchers never share pending intents.
        super(activityResultCallback, new androidx.activity.result.contract.k(2), new SingleLiveData());
    }
}
