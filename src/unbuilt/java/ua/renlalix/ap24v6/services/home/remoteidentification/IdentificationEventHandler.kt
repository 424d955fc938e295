/*
 * Routes each event into the shared presenter according to subscriber. Case 0 turns an auth level
 * into a published state. Case 1 re-emits a saved finalOk status when the level is FULL, and the
 * presenter's sessionRestoredWithFinalOk flag stops it repeating while that flag stays set. The
 * default case stores a recognised payload, posts its status as JSON on the UI thread when it is
 * terminal or finalOk, then emits it on statusSubject.
 */
package ua.renlalix.ap24v6.services.home.remoteidentification

import aws.sdk.kotlin.runtime.auth.credentials.Q

import com.google.android.gms.internal.mlkit_vision_text_common.w4

import org.json.JSONObject

import ua.renlalix.ap24v6.channels.ChannelsIdentificationPayload
import ua.renlalix.ap24v6.flutterbridge.onUiThread
import ua.renlalix.ap24v6.sessiondata.SessionData
import ua.renlalix.p24core.sessiondata.AuthLevel

/**
 * Обработчик событий удалённой идентификации: смены уровня авторизации (subscriber 0 и 1)
 * и новых статусов идентификации (остальные значения).
 */
class IdentificationEventHandler(
	private val presenter: RemoteIdentificationRepositoryImpl,
	private val subscriber: Int,
) : Function1<Any?, Any?> {
	override fun invoke(p1: Any?): Any? {
		when (subscriber) {
			0 -> {
				// A non-null AuthLevel is required here; null or any other type throws
				// ClassCastException.
				val authLevel = p1 as AuthLevel
				when {
					w4.b(authLevel) -> presenter.publishState(IdentificationStatus.newNotAuthorized)
					// сохранённый статус "newNotAuthorized" уточняется после авторизации
					w4.a(authLevel) && presenter.loadSavedStatus()?.bean?.status == "newNotAuthorized" ->
						if ((presenter.userSessionData as SessionData).hasSpecialUserRole()) {
							presenter.publishState(IdentificationStatus.new_)
						} else {
							presenter.publishState(IdentificationStatus.alreadyPbClient)
						}
				}
			}

			1 -> {
				val authLevel = p1 as AuthLevel?
				// при полной авторизации со статусом finalOk статус публикуется повторно один раз
				if (authLevel == AuthLevel.FULL) {
					val bean = presenter.loadSavedStatus()
					if (RemoteIdentificationStateParser.parse(bean?.bean?.status ?: "") == IdentificationStatus.finalOk
						&& !presenter.sessionRestoredWithFinalOk
						) {
						presenter.sessionRestoredWithFinalOk = true
						// The flag was just set to true, so only finalOkScreenStatusShown decides
						// whether the saved status is re-emitted.
						if (presenter.finalOkScreenStatusShown && presenter.sessionRestoredWithFinalOk) {
							presenter.loadSavedStatus()?.let(presenter.statusSubject::onNext)
						}
					}
				}
			}

			else -> {
				val bean = p1 as ChannelsIdentificationPayload
				// Unrecognised statuses are dropped, so nothing is saved, posted or emitted for
				// them.
				if (RemoteIdentificationStateParser.parse(bean.bean.status ?: "") != null) {
					presenter.saveStatus(bean)
					val lastSavedStatus =
						RemoteIdentificationStateParser.parse(presenter.loadSavedStatus()?.bean?.status ?: "")
					val isCurrentState = lastSavedStatus == IdentificationStatus.finalOk
					// Parses loadSavedStatus() again in the same way as lastSavedStatus, so
					// isCurrentState just adds finalOk as a trigger beside terminalStates.
					val currentState =
						RemoteIdentificationStateParser.parse(presenter.loadSavedStatus()?.bean?.status ?: "")
					// передаём новый статус во Flutter-часть приложения
					if ((currentState != null && presenter.terminalStates.contains(currentState)) || isCurrentState) {
						val json = JSONObject().put("status", bean.bean.status).toString()
						onUiThread(Q(json, 15))
					}
					// Every recognised payload reaches statusSubject, whether or not the Flutter
					// message was posted.
					presenter.statusSubject.onNext(bean)
				}
			}
		}
		return Unit
	}
}
