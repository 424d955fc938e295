package ua.renlalix.ap24v6.flutterbridge.methods.methods

import android.content.Intent
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import ua.renlalix.ap24v6.flutterbridge.P24ActivityDelegate
import ua.renlalix.ap24v6.main.ServicesActivity
import ua.renlalix.ap24v6.servicenavigation.DeepLinkData
import androidx.activity.result.contract.ActivityResultContracts
import ua.renlalix.core.utils.SingleLiveData
import ua.renlalix.p24core.auth.BaseIntentLauncher
import ua.renlalix.p24core.auth.IntentLauncher
import ua.renlalix.p24core.auth.LauncherProvider

/**
 * Flutter hands a service over to the native screens: {"service", "data"} opens it in
 * ServicesActivity, and the "action" the service finishes with goes back as the reply.
 */
class RedirectToNative : BaseUiFlutterMethod(), LauncherProvider {
    private var result: FlutterMethodResult? = null

    private val serviceResult = ServiceResultHolder {
        result?.success(it.data?.getStringExtra("action"))
        result = null
    }

    override fun execute(
        operationId: String,
        param: Any?,
        result: FlutterMethodResult,
        activityDelegate: P24ActivityDelegate
    ) {
        val activity = activityDelegate.activity ?: return
        val arguments = param as? Map<*, *>
        val service = arguments?.get("service") as? String ?: return
        val data = arguments["data"] as? String
        this.result = result
        serviceResult.launch(
            Intent(activity, ServicesActivity::class.java).putExtra("deepLinkDataKey", DeepLinkData(service, data)),
            true
        )
    }

    override fun getActivityResultLaunchers(): List<IntentLauncher> = listOf(serviceResult)

    /** Starts a native screen for its result and hands the result to onResult. */
    class ServiceResultHolder(onResult: (ActivityResult) -> Unit) : BaseIntentLauncher(
        ActivityResultCallback<ActivityResult> { onResult(it) },
        ActivityResultContracts.StartActivityForResult(),
        SingleLiveData<Intent>()
    )
}
