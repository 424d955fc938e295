/*
 * Runs one of two home-screen actions, chosen by func. With func 0, a user with a special role is
 * sent to the invite screen, which slides in from the top. Otherwise, when the session holds an
 * achievement id, the action shows progress and requests the "achievements" list. The reply passes
 * through a parser and further mapping steps, is delivered on the main thread to
 * GamificationConsumer(activity, 0), and errors go to ActivityCallback wrapped in
 * ObserverDispatcher. Any other func starts the "communication.home" Flutter service with an empty
 * payload.
 */
package ua.renlalix.ap24v6.servicenavigation

import androidx.fragment.app.FragmentActivity
import com.google.android.gms.internal.mlkit_common.n0
import com.google.android.gms.internal.mlkit_vision_text_common.j0
import dynamic.components.elements.phone.PhoneActionFunction
import org.json.JSONObject
import ua.renlalix.ap24v6.actualization.SwitchRunnable
import ua.renlalix.ap24v6.channels.push.PushCallbackAdapter
import ua.renlalix.ap24v6.flutterbridge.methods.ActivityCallback
import ua.renlalix.ap24v6.gpay.GpayResponseParser
import ua.renlalix.ap24v6.main.launchers.FlutterLauncher
import ua.renlalix.ap24v6.repositories.DefaultRepository
import ua.renlalix.ap24v6.repositories.ObserverDispatcher
import ua.renlalix.ap24v6.repositories.ServiceLocator
import ua.renlalix.ap24v6.repositories.StringTypeToken
import ua.renlalix.ap24v6.repositories.SwitchMapFunction
import ua.renlalix.ap24v6.sessiondata.SessionData
import ua.renlalix.core.base.BaseActivity
import ua.renlalix.core.navigation.SlideFromTopAnim
import ua.renlalix.core.navigation.navigate
import ua.renlalix.core.network.helpers.ParamsHolder
import ua.renlalix.core.utils.ioToMain

class HomeServicesAction(val `$activity`: FragmentActivity, val func: Int) : () -> Unit {
    override fun invoke() {
        when (func) {
            0 -> {
                val activity = `$activity`
                if (SessionData.hasSpecialUserRole()) {
                    (activity as BaseActivity<*>).navRouter2.navigate(
                        HomeServicesList.invite_to_pb,
                        animation = SlideFromTopAnim
                    )
                } else {
                    val id = SessionData.getAchievementId()
                    // Without an achievement id nothing happens, and no progress is shown.
                    if (id != null) {
                        (activity as BaseActivity<*>).onProgress(true)
                        // Makes sure the repository is initialized
                        ServiceLocator.serviceStore.value as DefaultRepository
                        val netApi = j0.a
                            ?: throw IllegalStateException("You must invoke Network.init(baserUrl) before first usage of netApi")
                        // Every value is a string. The map is turned into JSON text by the network
                        // parser and then into a JSONObject for the request's params.
                        val requestParams = mapOf(
                            "action" to "list",
                            "withInfo" to "true",
                            "withItems" to "true",
                            "scheme" to "2"
                        )
                        val params = JSONObject(netApi.parser.convertToJsonText(requestParams))
                        val type = StringTypeToken().type
                        // The params are sent under the "achievements" name together with the
                        // requested type.
                        val request = n0.i(netApi, ParamsHolder("achievements", null, null, params), null, type)
                        val parser = GpayResponseParser(netApi, type, 6)
                        // The order of steps matters: the reply is parsed first, and the flatMap
                        // then gets the parsed value.
                        val parsed = request.map(SwitchMapFunction(0, parser))
                        // The achievement id enters the chain only through this function, which
                        // the flatMap applies.
                        val phoneAction = PhoneActionFunction(id, 2)
                        val achievements = parsed.flatMap<Any>(PushCallbackAdapter(phoneAction, 14))
                        // doFinally runs SwitchRunnable(activity, 6) once the stream ends, whether
                        // by success or by error, and also when it is disposed.
                        val finished = achievements.ioToMain()
                            .doFinally(SwitchRunnable(activity, 6))
                        val onSuccess = GamificationConsumer(activity, 0)
                        val onError = ActivityCallback(activity, 3)
                        finished.subscribe(onSuccess, ObserverDispatcher(16, onError))
                    }
                }
            }
            else ->
                FlutterLauncher.startServiceWithAnimation(
                    `$activity`,
                    "communication.home",
                    ""
                )
        }
    }
}
