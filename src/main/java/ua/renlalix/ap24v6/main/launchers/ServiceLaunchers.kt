package ua.renlalix.ap24v6.main.launchers

import android.app.Activity
import ua.renlalix.ap24v6.main.ScreenRoute

/** Opens [route] in the Flutter main activity, with the intent [flags] added. */
fun launchService(activity: Activity, route: ScreenRoute, flags: Int) =
    FlutterLauncher.startFlutterMain(activity, route, flags)

/** Opens the Flutter service [serviceId] with its [data] (JSON). */
fun launchService(activity: Activity, serviceId: String, data: String) =
    FlutterLauncher.startServiceWithAnimation(activity, serviceId, data)
