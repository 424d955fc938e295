package ua.renlalix.ap24v6.sessiondata

import android.annotation.SuppressLint
import com.google.android.gms.internal.mlkit_vision_common.n4
import io.reactivex.Completable
import ua.renlalix.ap24v6.repositories.ServiceLocator
import ua.renlalix.core.utils.ioToMain

/** A full logout: the server is told, then the stored session is cleared and the caller told. */
object LogoutManager {

    // Off the main thread: clearing empties the database's tables, which Room refuses there. The ended session's ids
    // and tokens go too, as when the server refuses a session.
    fun clearSession(): Completable = Completable.fromAction { SessionData.clearAuthSessionData() }

    /**
     * The session is cleared whether or not the logout request succeeds, since the app has left
     * the signed-in state either way.
     */
    @SuppressLint("CheckResult")
    fun logout(onComplete: () -> Unit) {
        // n4.a clears the session once the request succeeds; a failed request clears it here.
        n4.a(ServiceLocator.getLogoutRepository())
            .onErrorResumeNext { clearSession() }
            .ioToMain()
            .subscribe { onComplete() }
    }
}
