package ua.renlalix.p24core.auth

import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import androidx.activity.result.contract.ActivityResultContracts
import com.google.android.gms.internal.mlkit_vision_text_common.r0
import ua.renlalix.core.utils.SingleLiveData
import ua.renlalix.p24core.activity.BaseP24ViewModel

/**
 * Starts the auth screen for [viewModel] (its fragment registers this launcher) and reads what it
 * returns: a failure is shown through the view model's error data, and [onResult] gets every
 * outcome (none when the screen sent back nothing).
 */
open class AuthViewModelLauncher @JvmOverloads constructor(
    viewModel: BaseP24ViewModel,
    onResult: ActivityResultCallback<AuthError>? = null,
) : BaseIntentLauncher(
    ActivityResultCallback<ActivityResult> { result ->
        val authResult = r0.a(result.resultCode, result.data)
        if (authResult is AuthFailure) viewModel.errorData.postValue(authResult.message)
        if (authResult != null) onResult?.onActivityResult(authResult)
    },
    ActivityResultContracts.StartActivityForResult(),
    SingleLiveData<Any>(),
)

typealias RestoreSessionAuthLauncherHolder = AuthViewModelLauncher
