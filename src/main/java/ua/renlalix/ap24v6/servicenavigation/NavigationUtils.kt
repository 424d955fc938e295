package ua.renlalix.ap24v6.servicenavigation

import androidx.fragment.app.FragmentActivity
import org.json.JSONObject
import ua.renlalix.ap24v6.main.ScreenRoute
import ua.renlalix.ap24v6.main.launchers.FlutterLauncher
import ua.renlalix.core.navigation.ScreenRequest
import ua.renlalix.core.utils.SingleShotObserver
import ua.renlalix.p24core.sessiondata.SessionDataProvider
import ua.renlalix.p24core.sessiondata.SessionStateStore

object NavigationUtils {

@JvmStatic
fun observeSessionData(action: () -> Unit) {
    val sessionStateLiveData = (SessionDataProvider.getInstance() as SessionStateStore).stateLive
    // observeForever ignores lifecycle, so the observer stays registered until removed; it is
    // given the LiveData it watches.
    sessionStateLiveData.observeForever(SingleShotObserver(2, sessionStateLiveData, action))
}

/**
 * A null clazzList is launched as empty data.
 */
@JvmStatic
fun navigateTo(rout: ScreenRequest, s: String?, clazzList: String?) {
    FlutterLauncher.startServiceWithAnimation(
        rout.activity,
        s.orEmpty(),
        clazzList ?: ""
    )
}

/** The names the other handlers use for [navigateTo]. */
@JvmStatic
fun navigate(rout: ScreenRequest, s: String?, clazzList: String?) = navigateTo(rout, s, clazzList)

@JvmStatic
fun openService(rout: ScreenRequest, s: String?, clazzList: String?) = navigateTo(rout, s, clazzList)
}

/**
 * Opens what the reply of a Flutter background event asks for (e.g. that of
 * redirectMsbP2PToBiplanEvent; BackgroundWorkDelegate delivers the reply's payload, or
 * "empty_result"): a service request, a map or its JSON text with "service" and optional "data",
 * opens the way navigateTo opens a service; any other text is a route (ScreenRoute's JSON form) and
 * opens in FlutterMainActivity. No activity, no payload, a blank one or "empty_result" open nothing.
 */
fun handleRequest(request: Any?, activity: FragmentActivity?) {
    if (activity == null || request == null) return
    val text = request as? String
    if (text != null && (text.isBlank() || text == "empty_result")) return
    val fields: Map<*, *>? = when (request) {
        is Map<*, *> -> request
        else -> runCatching { JSONObject(text.orEmpty()) }.getOrNull()
            ?.let { json -> json.keys().asSequence().associateWith { json.opt(it) } }
    }
    val service = fields?.get("service") as? String
    if (service != null) {
        FlutterLauncher.startServiceWithAnimation(activity, service, fields?.get("data")?.toString().orEmpty())
    } else if (text != null) {
        FlutterLauncher.startFlutterMain(activity, ScreenRoute(text), 0)
    }
}
