// Stands in for helpers of an obfuscated library class: the logout request of the session.
package com.google.android.gms.internal.mlkit_vision_common

import io.reactivex.Completable
import ua.renlalix.ap24v6.repositories.LogoutRepository
import ua.renlalix.ap24v6.sessiondata.LogoutManager
import ua.renlalix.p24core.sessiondata.AuthLevel
import ua.renlalix.p24core.sessiondata.SessionDataProvider

object n4 {

    /**
     * Logs the session out on the server through repository. A LogoutRepository reports the
     * request as loading while it runs; a repository that cannot log out itself is served by a
     * new LogoutRepository. The app leaves the signed-in state at once; once the server has logged
     * the session out, the stored session is cleared.
     */
    @JvmStatic
    fun a(repository: Any?): Completable = when (repository) {
        is LogoutRepository -> repository.logout()
            .doOnSubscribe { repository.loading?.set(true) }
            .doFinally { repository.loading?.set(false) }
        else -> LogoutRepository().logout()
    }.andThen(LogoutManager.clearSession()).also { SessionDataProvider.getInstance().setState(AuthLevel.NO_AUTH) }
}
