/*
 * Supplies a card list screen with cards filtered by an optional FilterConfig, the auth state,
 * progress and errors, and runs re-authentication when needed. cardsData maps the repository's
 * card LiveData through filterCard. isAuthData maps the session store's state. When the session
 * starts as NO_AUTH, a retry callback exists and re-auth is started, its result comes back through
 * authActivityResultHolder to onAuthResult. Errors emitted by the repository's singleCards go
 * through handleInitError. Which path it takes depends on whether cards are already shown.
 */
package ua.renlalix.p24core.cards.ui

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData

import com.google.android.gms.internal.mlkit_vision_text_common.s0
import com.google.android.gms.internal.mlkit_vision_text_common.y4

import dynamic.components.elements.cards.CardsComponentPresenterImpl

import ua.renlalix.ap24v6.network.AuthLauncherLambda
import ua.renlalix.ap24v6.network.AuthSessionManager
import ua.renlalix.core.network.errors.SessionExpiredException
import ua.renlalix.core.utils.callPost
import ua.renlalix.core.utils.map
import ua.renlalix.p24core.auth.AuthError
import ua.renlalix.p24core.auth.AuthFailure
import ua.renlalix.p24core.auth.AuthViewModelLauncher
import ua.renlalix.p24core.auth.DefaultIntentLauncher
import ua.renlalix.p24core.auth.ExceptionAuthError
import ua.renlalix.p24core.auth.LauncherProvider
import ua.renlalix.p24core.auth.NoAuthError
import ua.renlalix.p24core.auth.RestoreSessionLauncherOwner
import ua.renlalix.p24core.cards.FilterConfig
import ua.renlalix.p24core.cards.models.CardModel
import ua.renlalix.p24core.cards.repositories.CardsCallback
import ua.renlalix.p24core.cards.repositories.CardsRepository
import ua.renlalix.p24core.cards.repositories.CardsServiceHolder
import ua.renlalix.p24core.cards.utils.CardUtils
import ua.renlalix.p24core.sessiondata.AuthLevel
import ua.renlalix.p24core.sessiondata.SessionDataProvider
import ua.renlalix.p24core.sessiondata.SessionStateStore
import ua.renlalix.p24core.utils.Marker

class CheckCardViewModel @JvmOverloads constructor(
    private val filtersBeans: FilterConfig?,
    private val cardsRepository: CardsRepository = CardsServiceHolder.getInstance()
) : BaseCheckCardViewModel(), RestoreSessionLauncherOwner, LauncherProvider {

    /**
     * Casts the launcher result to AuthError? and passes it to onAuthResult; it is the only
     * launcher returned by getActivityResultLaunchers, so the host can register it.
     */
    private val authActivityResultHolder: DefaultIntentLauncher = DefaultIntentLauncher { onAuthResult(it as AuthError?) }
    override val restoreSessionAuthLauncherHolder: AuthViewModelLauncher = AuthViewModelLauncher(this, null)
    override val cardsData: LiveData<ArrayList<CardGroupItem>> =
        cardsRepository.cardsLiveData.map(::mapCards)
    /**
     * True for every auth level except NO_AUTH.
     */
    override val isAuthData: LiveData<Boolean> =
        (SessionDataProvider.getInstance() as SessionStateStore).stateLive.map { state ->
            state != AuthLevel.NO_AUTH
        }
    /**
     * The repository's own instance, not a copy, so progress changes show through directly.
     */
    override val progressData: MediatorLiveData<Boolean> = cardsRepository.progressData

    init {
        if ((SessionDataProvider.getInstance() as SessionStateStore).getState() == AuthLevel.NO_AUTH) {
            // Does nothing while RetryHolder.screenCallback is null, because startAuth returns at
            // once for a null marker.
            startAuth(RetryHolder.screenCallback)
        }
        errorHolderData.addSource(cardsRepository.singleCards) {
            handleInitError(it)
        }
    }

    override fun getActivityResultLaunchers(): List<DefaultIntentLauncher> = listOf(authActivityResultHolder)

    fun startAuth(retryHolder: Marker?) {
        // The marker is only a guard and is not passed on.
        retryHolder ?: return
        AuthSessionManager.startReAuth(null, AuthLauncherLambda(authActivityResultHolder, 1))
    }

    /**
     * A null list gives an empty result; each model that passes filterCard is wrapped in a
     * CardGroupItem in a new ArrayList.
     */
    private fun mapCards(t: List<CardModel>?): ArrayList<CardGroupItem> =
        t.orEmpty()
            .asSequence()
            .filter(::filterCard)
            .mapTo(ArrayList()) { CardGroupItem(it) }

    /**
     * Only the FULL level takes the first path. Any lower level goes to the retry callback with
     * the auth launcher, and only if that callback is set.
     */
    override fun updateData() {
        if ((SessionDataProvider.getInstance() as SessionStateStore).getState() == AuthLevel.FULL) {
            s0.a(cardsRepository)
        } else {
            RetryHolder.screenCallback?.let { y4.a(it, authActivityResultHolder) }
        }
    }

    /**
     * Each model is converted to a Card first; with no filtersBeans the condition passed is null.
     */
    private fun filterCard(it: CardModel): Boolean = CardsComponentPresenterImpl.Companion.isConditionPass(
        CardUtils.toCard(it), filtersBeans?.applyTo(null), false
    )

    /**
     * A null throwable is ignored. With cards already on screen, session expiry starts the retry
     * flow and other errors reset singleCards to null before parsing. That reset emits null, which
     * returns here at once. With no cards yet, errorHolderData is posted instead.
     */
    private fun handleInitError(throwable: Throwable?) {
        if (throwable != null) {
            if (cardsData.value?.isNotEmpty() == true) {
                when (throwable) {
                    is SessionExpiredException ->
                        RetryHolder.screenCallback?.let { y4.a(it, authActivityResultHolder) }
                    else -> {
                        cardsRepository.singleCards.value = null
                        errorManager.parseError(throwable)
                    }
                }
            } else {
                errorHolderData.callPost()
            }
        }
    }

    /**
     * ExceptionAuthError makes the same call as updateData at FULL level. AuthFailure posts its
     * message and NoAuthError posts a cancel event. postValue lets this run off the main thread.
     * null and other results do nothing.
     */
    internal fun onAuthResult(status: AuthError?) = when (status) {
        is ExceptionAuthError -> {
            s0.a(cardsRepository)
        }

        is AuthFailure -> {
            errorData.postValue(status.message)
        }

        is NoAuthError -> {
            cancelAuthData.postValue(Unit)
        }

        else -> Unit
    }

}
