/*
 * Performs one session or push maintenance step as an RxJava Action, chosen by the action code:
 * deleting or setting up the push token, clearing notifications, ending the session, wiping user
 * data, or reading the database instance. Codes 4 and 6 both end the session and differ only in
 * the flag they pass. Code 3 does nothing, and any code outside 0 to 6 reads the database. The
 * companion function restarts actualization on its own, without needing an instance.
 */
package ua.renlalix.ap24v6.channels

import com.google.android.datatransport.runtime.i
import com.google.android.gms.tasks.Tasks
import com.google.android.gms.internal.mlkit_vision_common.W3
import com.google.android.gms.internal.mlkit_vision_common.a4
import com.google.firebase.messaging.FirebaseMessaging
import io.reactivex.functions.Action
import ua.renlalix.ap24v6.channels.push.PushTokenManager
import ua.renlalix.ap24v6.actualization.SwitchRunnable
import ua.renlalix.ap24v6.inappreview.InAppReviewManager
import ua.renlalix.ap24v6.repositories.ServiceLocator
import ua.renlalix.ap24v6.sessiondata.SessionData
import ua.renlalix.ap24v6.storage.database.AppDatabaseHolder
import ua.renlalix.p24core.sessiondata.SessionPrefs

class MaintenanceTask(
    val action: Int,
) : Action {
    override fun run() {
        when (action) {
            0 -> deletePushToken()
            1 -> initPush()
            2 -> SessionData.clearNotifications()
            3 -> Unit
            4 -> end(false)
            5 -> clearUserData()
            6 -> end(true)
            // Only reads the database instance.
            else -> AppDatabaseHolder.database
        }
    }

    companion object {
        /**
         * The device changed: the documents actualization starts again for a client who was not
         * authorized or already actual (SwitchRunnable kind 0 stores the new status).
         */
        @JvmStatic
        fun startActualization() = SwitchRunnable(ServiceLocator.actualizationRepository, 0).run()
    }

    private fun doNothing() {
        //nothing
    }

    private fun deletePushToken() {
        val pushManager = ChannelManager.getPushManager()
        val app = W3.a()
        val config = pushManager.getConfig()
        // The lazy value is cast to PushTokenManager; a value of any other type makes the cast
        // throw before the token deletion starts.
        val pushTokenManager = (i(app, config).d as Lazy<*>).value as PushTokenManager
        try {
            // Tasks.await blocks the calling thread until the deletion finishes; any exception is
            // only logged, so run() returns normally.
            Tasks.await(FirebaseMessaging.getInstance().deleteToken())
        } catch (e: Exception) {
            pushTokenManager.logger.e("Failed to delete FCM token $e")
        }
    }

    private fun initPush() {
        val pushManager = ChannelManager.getPushManager()
        val app = W3.a()
        val config = pushManager.getConfig()
        ((i(app, config).d as Lazy<*>).value as PushTokenManager).initPush()
    }

    private fun end(value: Boolean) {
        SessionData.expiredDocumentsStatus = ""
        SessionData.endSession(value)
    }

    private fun clearUserData() {
        SessionData.clear()
        ServiceLocator.getCurrencyRates().syncRates()
        // An InAppReviewManager is created only when none is stored yet, and its preferences are
        // then cleared.
        if (a4.a == null) {
            a4.a = InAppReviewManager()
        }
        a4.a?.preferences?.edit()?.clear()?.apply()
        val editor = SessionPrefs.preferences.edit()
        // Writing the key and then removing it, each committed synchronously, leaves the key
        // absent while still producing two changes to it.
        editor.putBoolean("shared_preferences_delegate_clear_trigger_key", true).commit()
        editor.remove("shared_preferences_delegate_clear_trigger_key").commit()
        val tutorialsRepository = ServiceLocator.getTutorialsRepository()
        // Tutorials are cleared before the subject emits, so subscribers see the empty state.
        tutorialsRepository.serviceLinks = emptyList()
        tutorialsRepository.savedTutorials = null
        tutorialsRepository.tutorialsSubject.onNext(false)

    }
}
