package ua.renlalix.p24core.auth;

import androidx.activity.result.ActivityResultCallback;

import ua.renlalix.core.utils.SingleLiveData;

public class DefaultIntentLauncher extends BaseIntentLauncher {
    public DefaultIntentLauncher(ActivityResultCallback activityResultCallback) {
        // Each instance builds its own trigger, so these launchers never share pending intents.
        super(activityResultCallback, new androidx.activity.result.contract.ActivityResultContracts.StartActivityForResult(), new SingleLiveData());
    }
}
