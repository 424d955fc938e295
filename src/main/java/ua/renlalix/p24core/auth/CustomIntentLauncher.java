/*
 * Concrete launcher adding nothing to its base: the caller supplies the result callback, contract
 * and trigger live data, all passed straight to the base constructor.
 */
package ua.renlalix.p24core.auth;

import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.contract.ActivityResultContract;

import ua.renlalix.core.utils.SingleLiveData;

public final class CustomIntentLauncher extends BaseIntentLauncher {
    public CustomIntentLauncher(ActivityResultCallback activityResultCallback, ActivityResultContract activityResultContract, SingleLiveData singleLiveData) {
        super(activityResultCallback, activityResultContract, singleLiveData);
    }
}
