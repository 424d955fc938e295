package ua.renlalix.p24core.auth;

import android.content.Intent;

import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.contract.ActivityResultContract;

import ua.renlalix.core.utils.SingleLiveData;

public interface IntentLauncher {
    ActivityResultCallback getActivityResultCallback();

    ActivityResultContract getActivityResultContact();

    SingleLiveData getTriggerLiveData();

    /**
     * post selects whether the intent is posted or set on the trigger; both paths are in
     * BaseIntentLauncher.
     */
    void launch(Intent intent, boolean post);
}
