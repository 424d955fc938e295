// Stands in for helpers of an obfuscated library class: hooking intent launchers up to an activity or fragment, and reading auth results.
package com.google.android.gms.internal.mlkit_vision_text_common

import android.app.Activity
import android.content.Intent
import androidx.activity.ComponentActivity
import androidx.activity.result.ActivityResultCallback
import androidx.activity.result.ActivityResultCaller
import androidx.activity.result.contract.ActivityResultContract
import androidx.fragment.app.Fragment
import androidx.lifecycle.LifecycleOwner
import ua.renlalix.app_locale_switcher.IntentExtras
import ua.renlalix.core.utils.isTiramisu
import ua.renlalix.p24core.auth.AuthError
import ua.renlalix.p24core.auth.IntentLauncher
import ua.renlalix.p24core.auth.LauncherProvider
import ua.renlalix.p24core.auth.NoAuthError

object r0 {

    /**
     * The outcome of an auth screen: NoAuthError when it was cancelled, else the AuthError it put
     * in its result as "session_callback_event" (null when there is none).
     */
    @JvmStatic
    fun a(resultCode: Int, data: Intent?): AuthError? {
        if (resultCode == Activity.RESULT_CANCELED) return NoAuthError.INSTANCE
        data ?: return null
        return (if (isTiramisu()) IntentExtras.getSessionCallbackEvent(data)
        else data.getSerializableExtra("session_callback_event")) as? AuthError
    }

    /** Registers every launcher of provider with fragment. */
    @JvmStatic
    fun b(fragment: Fragment, provider: LauncherProvider) = registerAll(fragment, fragment, provider)

    /** Registers every launcher of provider with activity. */
    @JvmStatic
    fun c(activity: ComponentActivity, provider: LauncherProvider) = registerAll(activity, activity, provider)

    /** Registers launcher with fragment. */
    @JvmStatic
    fun d(fragment: Fragment, launcher: IntentLauncher) = register(fragment, fragment, launcher)

    /** Registers every launcher of the view model with fragment. */
    @JvmStatic
    fun e(fragment: Fragment, viewModel: LauncherProvider) = registerAll(fragment, fragment, viewModel)

    /** Registers every launcher of the view model with activity. */
    @JvmStatic
    fun e(activity: ComponentActivity, viewModel: LauncherProvider) = registerAll(activity, activity, viewModel)

    private fun registerAll(caller: ActivityResultCaller, owner: LifecycleOwner, provider: LauncherProvider) {
        provider.activityResultLaunchers?.forEach { register(caller, owner, it as IntentLauncher) }
    }

    /**
     * Registers the launcher's contract and callback with caller; every intent later put on the
     * launcher's trigger, while owner is alive, starts that contract.
     */
    @Suppress("UNCHECKED_CAST")
    private fun register(caller: ActivityResultCaller, owner: LifecycleOwner, launcher: IntentLauncher) {
        val resultLauncher = caller.registerForActivityResult(
            launcher.activityResultContact as ActivityResultContract<Intent, Any?>,
            launcher.activityResultCallback as ActivityResultCallback<Any?>
        )
        (launcher.triggerLiveData as androidx.lifecycle.LiveData<Intent?>).observe(owner) { intent ->
            intent?.let { resultLauncher.launch(it) }
        }
    }
}
