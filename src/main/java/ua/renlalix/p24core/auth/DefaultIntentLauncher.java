package ua.renlalix.p24core.auth;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

import com.google.android.gms.internal.mlkit_vision_text_common.r0;

import ua.renlalix.core.utils.SingleLiveData;

public class DefaultIntentLauncher extends BaseIntentLauncher {
    /** The callback gets the auth result the started screen returns (none when it returned nothing). */
    public DefaultIntentLauncher(ActivityResultCallback activityResultCallback) {
        // Each instance builds its own trigger, so these launchers never share pending intents.
        super((ActivityResultCallback<ActivityResult>) result -> {
            AuthError authResult = r0.a(result.getResultCode(), result.getData());
            if (authResult != null) activityResultCallback.onActivityResult(authResult);
        }, new androidx.activity.result.contract.ActivityResultContracts.StartActivityForResult(), new SingleLiveData());
    }
}
