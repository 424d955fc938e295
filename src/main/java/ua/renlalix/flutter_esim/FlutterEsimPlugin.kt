/*
 * Bridges a Flutter method channel to Android's eSIM APIs: it reports whether eSIM is usable and
 * starts installing an activation code. Engine attachment supplies the application context and
 * channel handler. Activity attachment supplies the Activity that launches the activation code as
 * a link, and registers this object for activity results. If no activity handles the link, the
 * install falls back to EuiccManager.downloadSubscription with a broadcast PendingIntent and a
 * registered A receiver. pendingResult is the one slot for the install in flight, and it gates
 * every call.
 */
package ua.renlalix.flutter_esim

import android.app.Activity
import android.app.PendingIntent
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.net.Uri
import android.os.Build
import android.telephony.euicc.DownloadableSubscription
import android.telephony.euicc.EuiccManager
import android.util.Log

import com.google.android.gms.common.api.internal.A

import io.flutter.embedding.engine.plugins.FlutterPlugin
import io.flutter.embedding.engine.plugins.activity.ActivityAware
import io.flutter.embedding.engine.plugins.activity.ActivityPluginBinding
import io.flutter.plugin.common.MethodCall
import io.flutter.plugin.common.MethodChannel
import io.flutter.plugin.common.PluginRegistry

import ua.renlalix.ap24v6.channels.dataparser.calloffer.NotificationHelper

class FlutterEsimPlugin : FlutterPlugin, MethodChannel.MethodCallHandler, ActivityAware, PluginRegistry.ActivityResultListener {
    lateinit var channel: MethodChannel
    var context: Context? = null
    var activity: Activity? = null
    var activityBinding: ActivityPluginBinding? = null

    /**
     * Null means idle. While it is set, onMethodCall answers every method, isEsimSupported
     * included, with BUSY.
     */
    var pendingResult: MethodChannel.Result? = null
    var pendingIntent: PendingIntent? = null
    var esimReceiver: A? = null

    override fun onAttachedToEngine(flutterPluginBinding: FlutterPlugin.FlutterPluginBinding) {
        context = flutterPluginBinding.applicationContext
        channel = MethodChannel(flutterPluginBinding.binaryMessenger, CHANNEL_NAME)
        channel.setMethodCallHandler(this)
    }

    override fun onMethodCall(call: MethodCall, result: MethodChannel.Result) {
        if (pendingResult != null) {
            result.error("BUSY", "Another eSIM operation is already in progress.", null)
            return
        }

        when (call.method) {
            "isEsimSupported" -> {
                // EuiccManager exists from API 28. Below that, or without a context or manager
                // service, the answer is false; otherwise it mirrors isEnabled.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                    val ctx = context
                    if (ctx != null) {
                        val euiccManager = ctx.getSystemService(Context.EUICC_SERVICE) as? EuiccManager

                        if (euiccManager != null) {
                            result.success(euiccManager.isEnabled)
                        } else {
                            result.success(false)
                        }
                    } else {
                        result.success(false)
                    }
                } else {
                    result.success(false)
                }
            }

            "installEsim" -> {
                val activationCode = call.argument<String>("code")
                // A missing or blank "code" argument is rejected before the busy slot is taken, so
                // it never blocks later calls.
                if (activationCode.isNullOrBlank()) {
                    result.error("INVALID_ARGUMENT", "Activation code is required.", null)
                    return
                }

                // Stored before the API and availability checks so that finishWithError can send
                // those errors through this slot and clear it.
                pendingResult = result

                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.P) {
                    finishWithError("NOT_SUPPORTED_API", "Requires Android 9 (API 28)+", null)
                    return
                }

                val ctx = context
                val act = activity

                if (ctx == null || act == null) {
                    finishWithError("NO_CONTEXT", "Plugin not attached to activity.", null)
                    return
                }

                val estn = ctx.getSystemService(Context.EUICC_SERVICE) as? EuiccManager
                if (estn == null || !estn.isEnabled) {
                    finishWithError("EUICC_DISABLED", "eSIM manager not available or disabled.", null)
                    return
                }

                try {
                    // The inner catch handles only a missing handler. Anything thrown there,
                    // including from startDownload, reaches the outer catch and ends as
                    // ESIM_ERROR.
                    try {
                        val uri = Uri.parse(activationCode)
                        val lpaIntent = Intent(Intent.ACTION_VIEW, uri).apply {
                            addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                        }
                        act.startActivity(lpaIntent)
                    } catch (e: ActivityNotFoundException) {
                        Log.w(
                            "FlutterEsimPlugin",
                            "No system handler for LPA link: ${e.message}"
                        )

                        Log.w(
                            "FlutterEsimPlugin",
                            "No activity found for LPA intent, using EuiccManager fallback."
                        )

                        startDownload(estn, activationCode)
                        // Returns with pendingResult still set, so the install stays in flight and
                        // later calls get BUSY until something clears the slot.
                        return
                    }
                    // Launching the link counts as success. The Dart caller is answered at once,
                    // without waiting for the installation outcome.
                    unregisterReceiver()
                    pendingResult?.success("System LPA intent has started.")
                    pendingResult = null
                    pendingIntent = null
                    esimReceiver = null

                } catch (e: Exception) {
                    Log.e("FlutterEsimPlugin", "Unexpected error launching eSIM setup", e)
                    finishWithError("ESIM_ERROR", e.message, e.stackTraceToString())
                }
            }

            else -> result.notImplemented()
        }
    }

    override fun onAttachedToActivity(binding: ActivityPluginBinding) {
        activity = binding.activity
        activityBinding = binding
        binding.addActivityResultListener(this)
    }

    /**
     * Also runs on configuration changes through the override below, so a rotation during a
     * pending install fails it with ACTIVITY_DETACHED.
     */
    override fun onDetachedFromActivity() {
        activityBinding?.removeActivityResultListener(this)
        activityBinding = null
        activity = null
        if (pendingResult != null) {
            finishWithError("ACTIVITY_DETACHED", "Activity was detached during eSIM installation.", null)
        }
    }

    override fun onReattachedToActivityForConfigChanges(binding: ActivityPluginBinding) = onAttachedToActivity(binding)
    override fun onDetachedFromActivityForConfigChanges() = onDetachedFromActivity()

    override fun onDetachedFromEngine(binding: FlutterPlugin.FlutterPluginBinding) {
        unregisterReceiver()
        context = null
        channel.setMethodCallHandler(null)
    }

    /**
     * Claims request code 1001 and only logs. It neither completes nor fails the pending install.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?): Boolean {
        if (requestCode == REQUEST_PREPARE_EMBEDDED_SUB) {
            Log.d("FlutterEsimPlugin", "USER ON ACTIVITY RESULT NOW")
            if (resultCode == Activity.RESULT_OK) {
                Log.d("FlutterEsimPlugin", "User accepted resolution, waiting for broadcast...")
            }
            return true
        }
        return false
    }

    fun startDownload(estn: EuiccManager, activationCode: String) {
        // Without a context, nothing is registered or downloaded, and the method returns silently.
        val ctx = context ?: return

        val subscription = DownloadableSubscription.forActivationCode(activationCode)
        val action = "ua.renlalix.flutter_esim.ESIM_RESULT_DOWNLOAD"
        // setPackage limits delivery of the result broadcast to this app.
        val intent = Intent(action).setPackage(ctx.packageName)

        // Android 12+ requires an explicit mutability flag. Mutable lets the system add result
        // extras to the broadcast intent.
        val flags = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S)
            PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_MUTABLE
        else
            PendingIntent.FLAG_UPDATE_CURRENT

        // Request code 0 with FLAG_UPDATE_CURRENT means repeated downloads reuse one PendingIntent
        // identity and update it rather than creating another.
        pendingIntent = PendingIntent.getBroadcast(ctx, 0, intent, flags)

        esimReceiver = A(this, estn)
        val intentFilter = IntentFilter(action)

        // From API 33, registration goes through NotificationHelper; earlier versions register
        // directly with the same filter.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            NotificationHelper.registerReceiver(ctx, esimReceiver, intentFilter)
        } else {
            ctx.registerReceiver(esimReceiver, intentFilter)
        }

        // The receiver is registered before the download starts, so the callback broadcast cannot
        // arrive unheard. The true argument asks for the profile to be switched to after download.
        estn.downloadSubscription(subscription, true, pendingIntent)
    }

    /**
     * The receiver goes first. Nulling the slot right after the error means each Dart caller is
     * answered at most once.
     */
    fun finishWithError(code: String, message: String?, details: Any?) {
        unregisterReceiver()
        pendingResult?.error(code, message, details)
        pendingResult = null
        pendingIntent = null
        esimReceiver = null
    }

    /**
     * The catch covers a receiver that was never registered or was already unregistered. The
     * finally clears the field either way, and a null context just drops it.
     */
    fun unregisterReceiver() {
        esimReceiver?.let {
            try {
                context?.unregisterReceiver(it)
            } catch (e: Exception) { /* already unregistered */
            } finally {
                esimReceiver = null
            }
        }
    }

    companion object {
        private const val CHANNEL_NAME = "ua.renlalix.flutter_esim/flutter_esim"
        private const val REQUEST_PREPARE_EMBEDDED_SUB = 1001
    }
}
