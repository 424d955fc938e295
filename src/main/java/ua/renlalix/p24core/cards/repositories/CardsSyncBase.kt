package ua.renlalix.p24core.cards.repositories

import com.google.android.gms.internal.mlkit_vision_text_common.y4
import io.reactivex.subjects.BehaviorSubject
import ua.renlalix.ap24v6.auth.HideBalanceRepository
import ua.renlalix.ap24v6.wallet.list.WalletListCallback
import ua.renlalix.confirmcore.shared.DependencyProvider
import ua.renlalix.core.DI
import ua.renlalix.core.TypeHolder
import ua.renlalix.core.base.BaseViewModel
import ua.renlalix.core.dependencyError
import ua.renlalix.p24core.auth.AuthViewModelLauncher
import ua.renlalix.p24core.auth.RestoreSessionLauncherOwner
import ua.renlalix.p24core.sessiondata.AuthLevel
import ua.renlalix.p24core.sessiondata.SessionDataProvider
import ua.renlalix.p24core.sessiondata.SessionStateStore
import ua.renlalix.p24core.utils.Marker
import ua.renlalix.p24core.utils.SessionSettings

abstract class CardsSyncBase {
    /**
     * createDefault(Unit) means every new subscriber gets one emission at once, before any state
     * change.
     */
    val stateSubject = BehaviorSubject.createDefault(Unit)
    /**
     * The number picks which value the initializer builds; each lazy is built only on its first
     * access.
     */
    @Suppress("UNCHECKED_CAST")
    val cardsDataLazy = lazy { CardsRepositoryLambda(this, 0).invoke() as BehaviorSubject<Boolean> }
    @Suppress("UNCHECKED_CAST")
    val cardsServiceLazy = lazy { CardsRepositoryLambda(this, 1).invoke() as BehaviorSubject<Boolean> }
    var restoreLauncher: CardsStateHandler = androidx.camera.camera2.internal.compat.workaround.g()
    abstract fun onAuthStateChanged(authorized: Boolean)
    fun attachRestoreLauncher(hasRestoreSessionAuthLauncherHolder: RestoreSessionLauncherOwner) {
        this.restoreLauncher.setAuthListener(hasRestoreSessionAuthLauncherHolder.restoreSessionAuthLauncherHolder)
    }

    val cardsViewModelLazy = lazy(CardsRepositoryLambda(this, 2))
    val subscriptionLazy = lazy(CardsRepositoryLambda(this, 3))
    /**
     * The cast means only a subclass that is a HideBalanceRepository may call this, or it throws
     * ClassCastException.
     */
    fun updateRestoreLauncher() {
        // The concrete instance is always a HideBalanceRepository
        val enable = (this as HideBalanceRepository).hideBalance
        restoreLauncher = if (enable) {
            com.bumptech.glide.manager.n(14, CardsRepositoryLambda(this, 4), WalletListCallback(this, 21))
        } else {
            androidx.camera.camera2.internal.compat.workaround.g()
        }
    }

    /**
     * Drops what belongs to the signed-out client: no session is left to restore and the stored
     * cards are cleared. With [notify] the subscribers of [stateSubject] are told.
     */
    fun purge(notify: Boolean) {
        restoreLauncher = androidx.camera.camera2.internal.compat.workaround.g()
        if (cardsServiceLazy.isInitialized()) cardsServiceLazy.value.onNext(false)
        CardsServiceHolder.getCardsService().clear()
        if (notify) notifyChanged()
    }

    /** Tells the subscribers of [stateSubject] that the cards state changed. */
    fun notifyChanged() {
        stateSubject.onNext(Unit)
    }

    /** True when a signed-in session has expired, so [restoreSession] has something to restore. */
    val canRestoreSession: Boolean
        get() = (SessionDataProvider.getInstance() as SessionStateStore).getState() != AuthLevel.NO_AUTH &&
            Companion.isSessionExpired()

    fun isSessionExpired(): Boolean = Companion.isSessionExpired()

    fun attachOwner(owner: RestoreSessionLauncherOwner) = attachRestoreLauncher(owner)

    /** A screen's view model gets the restore of an expired session when it can launch it (a [RestoreSessionLauncherOwner]). */
    fun register(viewModel: BaseViewModel) {
        (viewModel as? RestoreSessionLauncherOwner)?.let { attachRestoreLauncher(it) }
    }

    fun restoreSession(restoreSessionAuthLauncherHolder: AuthViewModelLauncher) =
        Companion.restoreSession(restoreSessionAuthLauncherHolder)

    companion object {
        fun restoreSession(restoreSessionAuthLauncherHolder: AuthViewModelLauncher) {
            // Returns early if the user never signed in or the session is still live, so only an
            // expired signed-in session is restored.
            if ((SessionDataProvider.getInstance() as SessionStateStore).getState() == AuthLevel.NO_AUTH || !isSessionExpired()) return
            // Resolve the module that provides the Marker dependency
            val holder = TypeHolder(Marker::class, null)
            // Throws if no DI module provides Marker, rather than skipping the restore.
            val module = DI.modules.firstOrNull { it.contains(holder) }
                ?: throw dependencyError(Marker::class.java)
            y4.a(lazy(DependencyProvider(module, holder, 6)).value as Marker, restoreSessionAuthLauncherHolder)
        }

        /**
         * True when the state is EXPIRED or the session settings report an inactive session.
         */
        fun isSessionExpired(): Boolean {
            return ((SessionDataProvider.getInstance() as SessionStateStore).getState() == AuthLevel.EXPIRED
                    || !SessionSettings.Instance.isSessionActive()
                    || (SessionDataProvider.getInstance() as SessionStateStore).getState() == AuthLevel.EXPIRED)
        }

    }
}
