/*
 * Stores the result callback, result contract and trigger live data that an intent launcher
 * exposes, and launches by pushing an intent into that trigger. Whoever observes the trigger
 * receives the intent; this class starts no activity itself.
 */
package ua.renlalix.p24core.auth;

import android.content.Intent;

import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.contract.ActivityResultContract;

import ua.renlalix.core.utils.SingleLiveData;

public abstract class BaseIntentLauncher implements IntentLauncher {
    private final ActivityResultCallback activityResultCallback;
    private final ActivityResultContract activityResultContact;
    private final SingleLiveData<Intent> triggerLiveData;

    public BaseIntentLauncher(ActivityResultCallback activityResultCallback, ActivityResultContract activityResultContract, SingleLiveData singleLiveData) {
        this.activityResultCallback = activityResultCallback;
        this.activityResultContact = activityResultContract;
        this.triggerLiveData = singleLiveData;
    }

    @Override
    public ActivityResultCallback getActivityResultCallback() {
        return this.activityResultCallback;
    }

    @Override
    public void launch(Intent intent, boolean post) {
        // postValue may be called from any thread and hands the intent to the main thread later,
        // so several quick posts can collapse into the last one.
        if (post) {
            getTriggerLiveData().postValue(intent);
        } else {
            // setValue delivers at once but must be called on the main thread.
            getTriggerLiveData().setValue(intent);
        }
    }

    @Override
    public ActivityResultContract getActivityResultContact() {
        return this.activityResultContact;
    }

    @Override
    public SingleLiveData<Intent> getTriggerLiveData() {
        return this.triggerLiveData;
    }
}
