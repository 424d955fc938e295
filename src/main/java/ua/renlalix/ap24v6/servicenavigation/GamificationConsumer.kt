/*
 * Opens the screen that an achievements result calls for. With func 0, an
 * AchievementResponseBeanDataHolder is routed through the activity's navRouter2 to the
 * registration or home screen, and a JSON text picks a Flutter gamification service, which is
 * started with that text as its payload. Any other func expects a HashMap with "serviceId" and an
 * optional "data" entry and starts that service. HomeServicesAction subscribes func 0 as the
 * success consumer of its achievements request.
 */
package ua.renlalix.ap24v6.servicenavigation

import androidx.fragment.app.FragmentActivity
import com.google.android.gms.internal.mlkit_vision_text_common.V
import dynamic.components.utils.GsonParser
import io.reactivex.functions.Consumer
import ua.renlalix.ap24v6.main.launchers.FlutterLauncher
import ua.renlalix.ap24v6.repositories.DefaultRepository
import ua.renlalix.ap24v6.repositories.ServiceLocator
import ua.renlalix.ap24v6.services.achievements.AchievementsFragment
import ua.renlalix.ap24v6.services.achievements.models.AchievementResponseBeanDataHolder
import ua.renlalix.ap24v6.services.miraitowa.AchievementsNav
import ua.renlalix.core.base.BaseActivity
import ua.renlalix.core.navigation.navigate
import ua.renlalix.p24core.settingsdata.AppSettings

class GamificationConsumer(val `$activity`: FragmentActivity, val func: Int) : Consumer<Any?> {
    override fun accept(value: Any?) {
        when (func) {
            0 -> {
                val activity = `$activity`
                if (value is AchievementResponseBeanDataHolder) {
                    // A holder whose bean is null opens nothing.
                    if (value.achievementResponseBean != null) {
                        // The activity must be a BaseActivity, or this cast throws
                        // ClassCastException.
                        val activityNavRouter = (activity as BaseActivity<*>).navRouter2
                        // Makes sure the repository is initialized
                        ServiceLocator.serviceStore.value as DefaultRepository
                        val achievmentBean = value.achievementResponseBean!!
                        // Registration needs registered to be exactly false, so a null value does
                        // not count, and status to be "a". The early return keeps home from also
                        // opening; if either check fails, home opens.
                        if (achievmentBean.registered == false && achievmentBean.status == "a") {
                            if (AppSettings.isEnabledByDefault) {
                                activityNavRouter.navigate(AchievementsNav.registration, achievmentBean)
                                return
                            }
                        }
                        activityNavRouter.navigate(
                            AchievementsNav.home,
                            AchievementsFragment.InputModel(achievmentBean, false)
                        )
                    }
                } else {
                    // Any value that is not a holder must be a String, or this cast throws
                    // ClassCastException.
                    val text = value as String
                    val json =
                        GsonParser.instance().parseAsObject(text)
                    val registeredElement = json.get("registered")
                    // A missing "registered" field counts as false, and a missing "status" field
                    // never matches "f".
                    val registered = registeredElement != null && registeredElement.getAsJsonPrimitive().getAsBoolean()
                    val statusElement = json.get("status")
                    val finished = (if (statusElement != null) statusElement.getAsJsonPrimitive().getAsString() else null) == "f"
                    FlutterLauncher.startServiceWithAnimation(
                        activity,
                        when {
                            // For example, registered false with status "f" gives info, registered
                            // true gives home whatever the status, and registered false with
                            // status "a" gives registration.
                            !registered && finished -> "gamification.info"
                            registered -> "gamification.home"
                            else -> "gamification.registration"
                        }, text
                    )
                }
            }
            else -> {
                // A value that is not a HashMap is ignored.
                val map = (value as? HashMap<*, *>)
                if (map != null) {
                    val serviceId = map.get("serviceId")?.toString()
                    // The payload stays empty when "data" is absent or V.a returns null.
                    var data = ""
                    map.get("data")?.let {
                        data = V.a(it) ?: ""
                    }
                    // Without a serviceId nothing starts.
                    serviceId?.let {
                        FlutterLauncher.startServiceWithAnimation(`$activity`, serviceId, data)
                    }
                }
            }
        }
    }
}
