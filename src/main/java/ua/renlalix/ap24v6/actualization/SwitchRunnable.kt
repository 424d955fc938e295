/*
 * Bundles several unrelated completion actions into one RxJava Action selected by kind, with
 * payload cast to the type each branch needs. Kind 0 moves a notAuthorized or alreadyActual status
 * to new_. Kinds 1 and 4 to 9 log a call-offer acknowledgement, clear loading flags, stop a camera
 * source, encode tracked asset files as Base64 or hide contacts. Every other kind, 2 and 3
 * included, runs a session reset. A payload of the wrong type throws ClassCastException when the
 * action runs.
 */
package ua.renlalix.ap24v6.actualization

import android.util.Base64
import com.google.android.gms.internal.mlkit_vision_common.a4
import io.reactivex.functions.Action
import ua.renlalix.ap24v6.channels.dataparser.calloffer.CallOfferCommand
import ua.renlalix.ap24v6.inappreview.InAppReviewManager
import ua.renlalix.ap24v6.repositories.CurrencyRatesRepository
import ua.renlalix.ap24v6.repositories.ServiceLocator
import ua.renlalix.ap24v6.repositories.LogoutRepository
import ua.renlalix.ap24v6.services.facepay.camera.FacePayCameraFragment
import ua.renlalix.ap24v6.services.facepay.camera.FrameResultHolder
import ua.renlalix.ap24v6.services.transfer.phone_transfer.contacts.Contact
import ua.renlalix.ap24v6.sessiondata.SessionData
import ua.renlalix.core.base.BaseActivity
import ua.renlalix.p24core.sessiondata.SessionPrefs

class SwitchRunnable(val payload: Any?, val kind: Int) : Action {
    override fun run() {
        when (kind) {
            0 -> {
                val repo = payload as ActualizationRepository
                // Any other status, or null, leaves the stored status unchanged.
                val newStatus = when (repo.currentStatus()) {
                    ActualizationStatus.notAuthorized -> ActualizationStatus.new_
                    ActualizationStatus.alreadyActual -> ActualizationStatus.new_
                    else -> null
                }
                if (newStatus != null) {
                    repo.saveStatus(newStatus)
                }
            }
            1 -> (payload as CallOfferCommand).logger.t(
                CallOfferCommand::class.java.simpleName
            ).d("callOfferAck success")
            4 -> (payload as CurrencyRatesRepository).also {
                // Publishes false to observers and also resets the plain isLoading field.
                it.loadingState.postValue(false)
                it.isLoading = false
            }
            5 -> (payload as LogoutRepository)
                .loading?.set(false)
            6 -> (payload as BaseActivity<*>).onProgress(false)
            7 ->
                (payload as FacePayCameraFragment).preview.cameraSource?.stop()
            8 -> {
                val holder = payload as FrameResultHolder
                // Each asset becomes one Base64 string, appended in the order of photosPathsList.
                holder.results.addAll(holder.tracker.photosPathsList.map { path: String ->
                    holder.tracker.assetManager.open(path).use { input ->
                        val buffer = ByteArray(input.available())
                        input.read(buffer)
                        return@map Base64.encodeToString(buffer, Base64.DEFAULT)
                    }
                }.toList())
            }
            // Each contact in the list is marked as not excluded and hidden.
            9 ->
                (payload as ArrayList<Contact>).forEach { it.isExcluded = false; it.isHidden = true }
            else -> {
                // Any kind other than 0, 1 and 4 to 9 runs this reset; here payload is an optional callback
                // invoked last.
                SessionData.clearNotifications()
                (ServiceLocator.getRepository() as CurrencyRatesRepository).syncRates()
                // An InAppReviewManager is created when a4.a is null, and that manager's
                // preferences are then cleared.
                if (a4.a == null) {
                    a4.a = InAppReviewManager()
                }
                val reviewManager = a4.a
                if (reviewManager != null) {
                    reviewManager.preferences.edit().clear().apply()
                }

                val sharedPreferences = SessionPrefs.sharedPreferences
                val editor = sharedPreferences.edit()
                // The trigger key is written and then removed, each step with its own synchronous
                // commit, so the key ends up absent.
                editor.putBoolean("shared_preferences_delegate_clear_trigger_key", true).commit()
                editor.remove("shared_preferences_delegate_clear_trigger_key").commit()

                // Empties the tutorial links, drops saved tutorials and emits false on the
                // tutorials subject.
                val tutorialsRepository = ServiceLocator.getTutorialsRepository()
                tutorialsRepository.serviceLinks = emptyList()
                tutorialsRepository.savedTutorials = null
                tutorialsRepository.tutorialsSubject.onNext(false)
                (payload as (() -> Unit)?)?.invoke()
            }
        }
    }
}
