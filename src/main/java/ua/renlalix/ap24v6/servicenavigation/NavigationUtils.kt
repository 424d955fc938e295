package ua.renlalix.ap24v6.servicenavigation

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
