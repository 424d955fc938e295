/*
 * Builds intents that open FlutterMainActivity with a "service_args" payload. The payload is
 * either a given ScreenRoute, one derived from an incoming intent, or a route created from a
 * service name and started for a result with an optional transition type.
 */
package ua.renlalix.ap24v6.main.launchers

import android.app.Activity
import android.content.Context
import android.content.Intent
import com.google.android.gms.internal.mlkit_vision_common.b4
import com.google.android.gms.internal.mlkit_vision_text_common.N
import org.json.JSONObject
import ua.renlalix.ap24v6.main.FlutterMainActivity
import ua.renlalix.ap24v6.main.ScreenRoute
import ua.renlalix.core.base.TransitionType
import ua.renlalix.core.navigation.AnalyticsProvider

object FlutterLauncher {

    fun startFlutterMain(context: Context, screenRoute: ScreenRoute, flags: Int) {
        val intent = Intent(context, FlutterMainActivity::class.java).apply {
            putExtra("service_args", screenRoute.route)
            putExtra("additional", true)
            putExtra("use_deeplink_flow", true)
            addFlags(flags)
        }

        // Start the activity
        context.startActivity(intent)
    }

    fun startFromIntent(activity: Activity, intent: Intent) {
        val channelsInfo = intent.getStringExtra("channels_info")
        val deeplink = intent.data?.toString().orEmpty()
        // Only an ACTION_VIEW intent with a URI counts as external. For example, ACTION_VIEW with
        // a URI gives {"type":"deeplink","isExternalDeeplink":true,"uri":...}, while the same URI
        // under another action gives false.
        val isExternal = intent.action == Intent.ACTION_VIEW && deeplink.isNotEmpty()
        // A deeplink outranks channels_info; with neither present, args is an empty string.
        val args = when {
            deeplink.isNotEmpty() -> JSONObject()
                .put("type", "deeplink")
                .put("isExternalDeeplink", isExternal)
                .put("uri", deeplink)
                .toString()

            channelsInfo.isNullOrEmpty()                           -> ""
            else                                                   -> b4.a(channelsInfo)
        }

        // The new val is not yet in scope inside its own initializer, so the "retry" read below
        // comes from the incoming intent, defaulting to false.
        val intent = Intent(activity, FlutterMainActivity::class.java).putExtra("service_args", args)
            .addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT)
            .addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP)
            .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
            .putExtra("retry", intent.getBooleanExtra("retry", false))

        N.a(activity, args)

        activity.startActivity(intent)
    }

    fun startServiceWithAnimation(
        context: Activity,
        service: String,
        args: String? = null,
        flags: Int? = null,
        transitionType: TransitionType? = null,
    ) {

        // The current analytics position is passed as text, or null when there is none.
        val serviceRequest = ScreenRoute.create(service, args, AnalyticsProvider.getCurrentPosition()?.toString())
        val intent =
            Intent(context, FlutterMainActivity::class.java).putExtra("service_args", serviceRequest.route)
                .putExtra("extra_animation_type", transitionType?.name)
                .putExtra("additional", true)
        flags?.let { intent.addFlags(it) }

        context.startActivityForResult(intent, 134434)
    }
}
