package ua.renlalix.ap24v6.flutterbridge.methods.methods

import com.google.android.gms.internal.mlkit_vision_text_common.V
import ua.renlalix.ap24v6.repositories.ServiceLocator
import ua.renlalix.ap24v6.sessiondata.SessionData
import ua.renlalix.core.utils.ioToMain
import ua.renlalix.p24core.sessiondata.AuthLevel
import ua.renlalix.p24core.sessiondata.SessionDataProvider
import ua.renlalix.p24core.sessiondata.SessionStateStore

class GetAppConfig : BaseBackgroundFlutterMethod() {
    override fun execute(arguments: Any?, result: FlutterMethodResult) {
        val authLevel = (SessionDataProvider.getInstance() as SessionStateStore).getState()
        // Only states other than NO_AUTH and EXPIRED receive the stored config; those two get V.a
        // of an empty map.
        if (authLevel != AuthLevel.NO_AUTH && authLevel != AuthLevel.EXPIRED) {
            if (SessionData.appConfigRaw.isNotEmpty()) {
                result.success(SessionData.appConfigRaw)
            } else {
                // A session the app holds without the config its own log-in brings: the server is
                // asked for it (app/config), which keeps it as the log-in does.
                ServiceLocator.provideUserInfoRepository().fetchAppConfig().ioToMain()
                    .subscribe({ result.success(SessionData.appConfigRaw) }, { result.success(SessionData.appConfigRaw) })
            }
        } else {
            result.success(V.a(emptyMap<Any, Any>()))
        }
    }
}
