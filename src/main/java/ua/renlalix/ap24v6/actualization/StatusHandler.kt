/*
 * A single function object whose behaviour depends on kind: 0 maps a status payload to whether it
 * is docsSigned, 1 rewrites the stored status from an auth level, and any other kind records a
 * finalOk session restore on FULL auth. The repository supplies the stored status and persistence
 * for each kind. Kinds other than 0 return Unit and act only through repository side effects.
 */
package ua.renlalix.ap24v6.actualization

import com.google.android.gms.internal.mlkit_vision_text_common.w4
import ua.renlalix.ap24v6.channels.ChannelsIdentificationPayload
import ua.renlalix.ap24v6.sessiondata.SessionData
import ua.renlalix.p24core.sessiondata.AuthLevel

class StatusHandler(val repository: ActualizationRepository, val kind: Int) : Function1<Any, Any> {
    override fun invoke(p1: Any): Any {
        when (kind) {
            0 -> {
                val status = (p1 as ChannelsIdentificationPayload).bean.status ?: ""
                val actualizationStatus = try {
                    ActualizationStatus.valueOf(status)
                } catch (ignored: Exception) {
                    null
                }
                // An unknown or empty status name makes valueOf throw, which is caught as null and
                // returns false.
                return actualizationStatus == ActualizationStatus.docsSigned
            }
            1 -> {
                val authLevel = p1 as AuthLevel
                // The two checks are tried in order; when neither holds, the stored status is not
                // changed.
                if (w4.b(authLevel)) {
                    repository.saveStatus(ActualizationStatus.notAuthorized)
                } else if (w4.a(authLevel)) {
                    val status = repository.loadBean()?.bean?.status
                    val expiredDocumentsStatus = (repository.userSessionData as SessionData).expiredDocumentsStatus2
                    // only INFO and BLOCK values are treated as an actualization type
                    val result = if (expiredDocumentsStatus == ActualizationType.INFO.value
                        || expiredDocumentsStatus == ActualizationType.BLOCK.value) {
                        // result is non-null only when expiredDocumentsStatus equals the INFO or
                        // BLOCK value.
                        ActualizationType.values().find { expiredDocumentsStatus == it.value }
                    } else {
                        null
                    }
                    // Example: if expiredDocumentsStatus matches INFO and the stored status is
                    // "alreadyActual", the status becomes new_; a stored "docsSigned" is left
                    // alone; with no match the status becomes alreadyActual whatever was stored.
                    if (result == null) {
                        repository.saveStatus(ActualizationStatus.alreadyActual)
                    } else if (status == null || status == ActualizationStatus.notAuthorized.name || status == ActualizationStatus.alreadyActual.name) {
                        repository.saveStatus(ActualizationStatus.new_)
                    }
                }
                return Unit
            }
            else -> {
                if ((p1 as AuthLevel) == AuthLevel.FULL) {
                    // The flag is written only while still false, so repeated FULL updates do not
                    // write it again.
                    if (repository.currentStatus() == ActualizationStatus.finalOk && !(repository._wasSessionRestoredWithFinalOk)) {
                        repository._wasSessionRestoredWithFinalOk = true
                    }
                }
                return Unit
            }
        }
    }
}
