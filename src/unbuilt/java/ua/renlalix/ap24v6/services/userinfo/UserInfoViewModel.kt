/*
 * ViewModel behind the user-info screen. It turns face-pay state from FacePayRepository streams
 * into FacePayUIState plus one-shot events, and runs repository requests through startRequest for
 * avatar upload and delete, logout, user change, achievements and home-screen fast actions.
 * FacePayHolder is the state shared between the streams and the toggle handlers: it holds the last
 * stored face-pay state and a one-time animation flag. Fast-action requests that fail stay paused
 * until the screen emits on serviceErrorSubject, which makes them retry.
 */
package ua.renlalix.ap24v6.services.userinfo

import android.app.Activity
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import dynamic.components.R
import io.reactivex.BackpressureStrategy
import io.reactivex.Completable
import io.reactivex.Flowable
import io.reactivex.Single
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.PublishSubject
import java.io.File
import lib.base.data.env.BuildConfig
import ua.renlalix.ap24.beta.ServiceId
import ua.renlalix.ap24v6.App
import ua.renlalix.ap24v6.chat.links.LinkIntentHandler
import ua.renlalix.ap24v6.network.AuthCallback
import ua.renlalix.ap24v6.network.AuthManagerP24
import ua.renlalix.ap24v6.repositories.RepositoryProvider
import ua.renlalix.ap24v6.repositories.UserInfoRepository
import ua.renlalix.ap24v6.services.facepay.FacePayRepository
import ua.renlalix.ap24v6.services.facepay.FacePayState
import ua.renlalix.ap24v6.services.serviceslist.ServiceListHelper
import ua.renlalix.ap24v6.services.serviceslist.models.ServiceModel
import ua.renlalix.ap24v6.settings.AvatarSettings
import ua.renlalix.ap24v6.services.achievements.AchievementsFragment
import ua.renlalix.ap24v6.services.miraitowa.Achievements
import ua.renlalix.core.navigation.getNavRouter2
import ua.renlalix.core.navigation.navigate
import ua.renlalix.ap24v6.ua.privatbank.ap24v6.repositories.AchievementRepository
import ua.renlalix.ap24v6.ua.privatbank.ap24v6.services.userinfo.models.BankerInfoBean
import ua.renlalix.ap24v6.utils.UserAvatarUtil
import ua.renlalix.ap24v6.widgets.home.fastaction.edit.dialog.FastActionDialog
import ua.renlalix.core.navigation.NavigationSupport
import ua.renlalix.core.network.errors.Message
import ua.renlalix.core.network.errors.NetworkError
import ua.renlalix.core.network.errors.NetworkResponseErrorException
import ua.renlalix.core.utils.NetworkUtils
import ua.renlalix.core.utils.RxUtils
import ua.renlalix.core.utils.SingleLiveEvent
import ua.renlalix.core.utils.call
import ua.renlalix.core.utils.orFalse
import ua.renlalix.core.utils.plusAssign
import ua.renlalix.p24core.activity.BaseP24ViewModel
import ua.renlalix.p24core.sessiondata.SessionDataHolder
import ua.renlalix.p24core.sessiondata.SessionState
import ua.renlalix.p24core.sessiondata.SessionStateCheck

class UserInfoViewModel(private val userInfoRepository: UserInfoRepository = RepositoryProvider.userInfoRepository, private val achievementRepository: AchievementRepository = RepositoryProvider.achievementRepository) : BaseP24ViewModel(false) {
    val TAG: String = UserInfoViewModel::class.java.name

    /**
     * Taken from RepositoryProvider directly rather than through the constructor, so it cannot be
     * replaced the way the other two repositories can.
     */
    private val facePayRepository: FacePayRepository = RepositoryProvider.facePayRepository

    /**
     * SingleLiveEvent fields carry one-shot events such as navigation or toasts, while the
     * MutableLiveData fields hold state that a new observer receives again.
     */
    val uploadImageSuccessLiveData = SingleLiveEvent<String>()
    val deleteImageSuccessLiveData = SingleLiveEvent<Unit>()
    val uploadPhotoErrorLiveData = SingleLiveEvent<String>()
    val loadImageSuccessLiveData = MutableLiveData<String>()
    val exitFromAppLiveData = SingleLiveEvent<Unit>()
    val changeUserLiveData = SingleLiveEvent<Unit>()
    val openFacePayTutorialData = SingleLiveEvent<FacePayState>()
    val openFacePaySettingsData = SingleLiveEvent<FacePayState>()
    val facePayUIStateData = MutableLiveData<FacePayUIState>()
    val facePayAnimationData = SingleLiveEvent<Unit>()
    val facePayUpdateData = MutableLiveData<Boolean>()
    /**
     * loadFacePayState reads the current value of this shared session state to decide whether a
     * request may run at all.
     */
    val sessionStateLiveData: LiveData<SessionState> = SessionDataHolder.getInstance().getSessionState()

    val bankerInfoSingleLiveData: SingleLiveEvent<BankerInfoBean> = userInfoRepository.getBankerInfoLiveData()
    /**
     * Created only when first accessed, so the chat handler is not queried unless the screen
     * observes the counter.
     */
    val unreadBankerCountLiveData: LiveData<Int> by lazy { LinkIntentHandler.getUnreadBankerCount() }
    val unreadHelpChatCountLiveData: LiveData<Int> by lazy { LinkIntentHandler.getUnreadHelpChatCount() }

    val showServiceFastActionLiveData = SingleLiveEvent<Pair<ServiceModel, Boolean>>()
    /**
     * Each emission lets one paused fast-action request retry (see parseErrorAndRetry).
     * PublishSubject does not replay, so an emission sent while no request is waiting is lost.
     */
    val serviceErrorSubject = PublishSubject.create<Unit>()
    val fastActionTemplateSuccessData = SingleLiveEvent<Unit>()
    val fastActionServiceErrorData = MutableLiveData<NetworkError>()

    private val facePayHolder: FacePayHolder = FacePayHolder()

    init {
        // This stream only refreshes the UI. facePayHolder.facePayState is stored only by the
        // subscription below, so the toggle handlers act on the state that stream last delivered.
        compositeDisposable += facePayRepository.observeFacePayStateChanges()
                .subscribe(this::updateFacePayStateData)

        compositeDisposable += RxUtils.applySchedulers(facePayRepository.observeFacePayState())
                .subscribe {
                    updateFacePayStateData(it)
                    facePayHolder.facePayState = it
                }
    }

    /**
     * Null hides face pay and turns it off, returning before firstAnimation is cleared. The first
     * non-null call clears the flag, so the animation can fire at most once. Example: the UI was
     * hidden or unset, the flag is still true and the status is allowed, so the animation fires;
     * any later call finds the flag false.
     */
    private fun updateFacePayStateData(facePayState: FacePayState?) {
        if (facePayState == null) {
            facePayUIStateData.value = FacePayUIState(isVisible = false, isTurnedOn = false)
            return
        }

        val status = facePayState.status
        val isTurnedOn = status == FacePayState.Status.ACTIVE
        val isVisible = !status.isNotAllowed()
        val needAnimation = isVisible
                && !facePayUIStateData.value?.isVisible.orFalse()
                && facePayHolder.firstAnimation
        facePayUIStateData.value = FacePayUIState(isTurnedOn = isTurnedOn, isVisible = isVisible)

        if (needAnimation) {
            facePayAnimationData.call()
        }

        facePayHolder.firstAnimation = false
    }

    private fun loadFacePayState(progressData: MutableLiveData<Boolean>? = facePayUpdateData) {
        // Does nothing when the session value is missing or the session is not active.
        val sessionState = sessionStateLiveData.value ?: return
        if (!SessionStateCheck.isActive(sessionState)) {
            return
        }

        // Errors are only logged. A null progressData is swapped for a throwaway LiveData, so that
        // call shows no progress anywhere.
        startRequest(facePayRepository.loadFacePayState(), {}, errorManager.createSilent {
            onAnyError { e -> logger.t(TAG).e(e, "face pay settings not loaded") }
        }, progressData ?: MutableLiveData())
    }

    fun onUserOpenedDrawer() {
        loadFacePayState()
    }

    fun onFacePay24Toggle(isActive: Boolean) {
        // Offline: shows the message and pushes the last stored state again, so the toggle springs
        // back. If no state is stored yet, face pay is hidden.
        if (!NetworkUtils.isNetworkAvailable(App.getAppContext())) {
            errorData.value = Message.Res(R.string.no_internet_connection)
            updateFacePayStateData(facePayHolder.facePayState)
            return
        }

        // Turning on a face pay that does not exist yet opens the tutorial instead of sending a
        // request.
        if (isActive && facePayHolder.facePayState?.status == FacePayState.Status.NOT_EXISTS) {
            facePayHolder.facePayState?.let { openFacePayTutorialData.value = it }
            return
        }

        val request = if (isActive) facePayRepository.enableFacePay() else facePayRepository.disableFacePay()
        startFacePayRequest(request)
    }

    fun onFacePaySettingsClick() {
        facePayHolder.facePayState?.let { openFacePaySettingsData.value = it }
    }

    private fun startFacePayRequest(request: Completable) {
        startRequest(request, {}, errorManager.create {
            // A failed request re-emits the unchanged UI state so the toggle returns to its real
            // position.
            onAnyError { setCurrentValueIfExists(facePayUIStateData) }
        })
    }

    private fun setCurrentValueIfExists(liveData: MutableLiveData<*>) {
        (liveData.value)?.let {
            // Re-emits the current value so that observers restore their state
            (liveData as MutableLiveData<Any>).value = it
        }
    }

    fun openBankerChat(activity: Activity?) {
        activity?.let { LinkIntentHandler.openBankerChat(it) }
    }

    fun openHelpChat(activity: Activity?) {
        activity?.let { LinkIntentHandler.openHelpChat(it) }
    }

    /**
     * The registration screen opens only when registered is exactly false (null counts as not
     * false), the status matches and the build is production. Every other case opens the
     * achievements home.
     */
    fun onAchievementClick() {
        startRequest(achievementRepository.getAchievement(), {
            if (it.registered == false && it.status == "a" && BuildConfig.isProd()) {
                getNavRouter2().navigate(Achievements.registration, it)
            } else {
                getNavRouter2().navigate(Achievements.home, AchievementsFragment.InputModel(it, false))
            }
        })
    }

    fun changeUser() {
        startRequest(userInfoRepository.changeUser(), {
            AvatarSettings.changeUser()
        })
    }

    fun exitFromApp() {
        startRequest(userInfoRepository.logout(), {
            // postValue lets the exit event be delivered whatever thread runs this callback.
            AvatarSettings.clear()
            exitFromAppLiveData.postValue(Unit)
        })
    }

    /**
     * A null file is ignored. After a successful upload the local file is deleted and the server
     * message is sent out. Error responses become a photo error message, or an empty string when
     * they carry none.
     */
    fun uploadImage(file: File?) {
        file?.let { image ->
            startRequest(userInfoRepository.uploadImage(image),
                    {
                        uploadImageSuccessLiveData.value = it.message
                        file.delete()
                    },
                    errorManager = errorManager.create {
                        registerAction<NetworkResponseErrorException> { error ->
                            uploadPhotoErrorLiveData.postValue(error.errorMessage ?: "")
                        }
                    }
            )
        }
    }

    fun deleteImage() {
        startRequest(userInfoRepository.deleteImage(),
                {
                    // Clears the stored avatar URL and broadcasts the removal so other avatar
                    // views update too.
                    AvatarSettings.setAvatarUrl("")
                    UserAvatarUtil.INSTANCE.publish(UserAvatarUtil.AvatarEvent.REMOVED)
                    deleteImageSuccessLiveData.value = Unit
                }
        )
    }

    fun onPasswordRecoverClicked() {
        // Progress is switched on before the fingerprint flow, and every callback switches it off.
        // Only errors are shown to the user.
        progress(true)
        AuthManagerP24.getFingerprintPassword(object : AuthCallback {
            override fun onCanceled() {
                progress(false)
            }

            override fun onError(message: NetworkError) {
                errorData.postValue(Message.Plain(message.getMessageString(App.getInstance())))
                progress(false)
            }

            override fun onSuccess() {
                progress(false)
            }
        })
    }

    fun addToHomeScreenPressed(serviceId: ServiceId, isAddToHome: Boolean) {
        // Runs on the IO scheduler. Failures do not end the request but go through
        // parseErrorAndRetry, so success is reported only after an attempt finally completes.
        val completable = (if (isAddToHome) FastActionDialog.addToHomeScreen(serviceId) else FastActionDialog.removeFromHomeScreen(serviceId))
                .subscribeOn(Schedulers.io())
                .retryWhen(this::parseErrorAndRetry)

        startRequest(completable, { fastActionTemplateSuccessData.call() })
    }

    /**
     * For each error: send it to fastActionServiceErrorData, stop progress, then wait for the next
     * serviceErrorSubject emission. take(1) turns that emission into one retry signal, and
     * progress starts again. If the subject never emits, the request stays pending and no error
     * reaches startRequest.
     */
    private fun parseErrorAndRetry(errors: Flowable<Throwable>): Flowable<Unit> {
        return errors.flatMap {
            getDefaultErrorManager(fastActionServiceErrorData).handleError(it)
            progress(false)

            return@flatMap serviceErrorSubject
                    .take(1)
                    .doOnNext { progress(true) } // reload job after displaying error
                    .toFlowable(BackpressureStrategy.DROP)
        }
    }

    /**
     * Pairs the locally known service with the server's existence flag, so the dialog knows
     * whether to offer adding or removing it. Failures are only logged.
     */
    fun checkServiceInServiceLinks(serviceId: ServiceId) {
        compositeDisposable += RxUtils.applySchedulers(
                RepositoryProvider.serviceRepository.isServiceExists(serviceId.toString())
                        .flatMap { isExists ->
                            val service = ServiceListHelper.getServiceById(serviceId)
                            Single.fromCallable { service to isExists }
                        }
        ).subscribe({
            showServiceFastActionLiveData.value = it
        }, {
            logger.e(it)
        })
    }

    /**
     * Visibility and toggle position of the face-pay entry.
     */
    data class FacePayUIState(val isTurnedOn: Boolean, val isVisible: Boolean)

    /**
     * Mutable state shared by the subscriptions in init and the toggle handlers.
     */
    private class FacePayHolder {
        var firstAnimation: Boolean = true

        var facePayState: FacePayState? = null
    }
}
