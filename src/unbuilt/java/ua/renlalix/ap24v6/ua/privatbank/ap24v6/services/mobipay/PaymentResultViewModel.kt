/*
 * Drives a payment result screen. It shows an error, shows an info state, or polls the payment
 * status through PaymentRepository until a final status, a 30-second timer or repeated failures
 * settle it. Each poll response passes through handleResult, which stores the recipient and
 * reference and hands the first payment to the checker chosen by paymentType. That checker either
 * polls again or moves paymentState to Success or Error. Detail data is fetched once and cached
 * for sharing and navigation, and promo offers load whenever confirmRef is non-null.
 */
package ua.renlalix.ap24v6.ua.privatbank.ap24v6.services.mobipay

import androidx.lifecycle.MutableLiveData
import io.reactivex.Single
import io.reactivex.disposables.Disposable
import java.util.concurrent.TimeUnit
import ua.renlalix.ap24.R
import ua.renlalix.ap24v6.services.archive.models.ArchiveData
import ua.renlalix.ap24v6.services.mobipay.MobipayScreen
import ua.renlalix.ap24v6.services.templates.TemplateType
import ua.renlalix.ap24v6.ua.privatbank.ap24v6.navigation.Achievements
import ua.renlalix.ap24v6.ua.privatbank.ap24v6.navigation.NavigationTarget
import ua.renlalix.ap24v6.ua.privatbank.ap24v6.services.achievements.models.AchievementBean
import ua.renlalix.ap24v6.ua.privatbank.ap24v6.services.magiccheckout.MagicCheckoutScreen
import ua.renlalix.ap24v6.ua.privatbank.ap24v6.services.magiccheckout.model.MagicOffer
import ua.renlalix.ap24v6.ua.privatbank.ap24v6.services.magiccheckout.model.PromoResponse
import ua.renlalix.ap24v6.ua.privatbank.ap24v6.services.magiccheckout.repository.MagicCheckoutApiRepository
import ua.renlalix.ap24v6.ua.privatbank.ap24v6.services.magiccheckout.repository.MagicCheckoutRepository
import ua.renlalix.channels.fcm.NotificationBus
import ua.renlalix.core.navigation.NavigationSupport
import ua.renlalix.core.network.config.NetworkConfig
import ua.renlalix.core.network.errors.NetworkError
import ua.renlalix.core.utils.SingleLiveEvent
import ua.renlalix.p24core.activity.BaseP24ViewModel
import ua.renlalix.p24core.cards.repositories.CardsRepository
import ua.renlalix.p24core.sessiondata.SessionDataHolder
import ua.renlalix.p24core.sessiondata.SessionState

/**
 * receiverName starts as the caller's value and is overwritten by the recipient name from each
 * non-empty status response.
 */
class PaymentResultViewModel(
        val paymentType: TemplateType?,
        val confirmRef: String?,
        mobipayScreen: MobipayScreen?,
        var receiverName: String? = null,
        private val repository: PaymentRepository = PaymentRepository(),
        private val magicCheckoutRepository: MagicCheckoutRepository = MagicCheckoutApiRepository(confirmRef ?: "", NetworkConfig)
) : BaseP24ViewModel(), NotificationBus.AchNotificationListener {

    private var timer: Disposable? = null
    private val maxErrorTries = 5
    private var payRef: String? = null
    private var archiveData: ArchiveData? = null
    /**
     * Counts consecutive failed or empty status responses. Any non-empty response resets it to 0,
     * and it is compared with maxErrorTries only after finished is set.
     */
    private var errorTries = 0
    private val timeOut = 30L
    var promo: PromoResponse? = null
    /**
     * Written by the timer callback, which Single.timer runs on RxJava's computation scheduler,
     * and read by check, so the write must be visible across threads.
     */
    @Volatile
    private var finished = false

    val sharedData = SingleLiveEvent<ArchiveData>()
    var achievementData = MutableLiveData<AchievementBean>()
        get() = field
        set(value) {
            field = value
        }
    val paymentState = MutableLiveData<PaymentState>()
    val successPayVibrationLiveData = SingleLiveEvent<Unit>()

    var isAnimationNeeded = true
        private set

    var isAchievAnimNeeded = true
        private set

    /**
     * For payment types other than P2P and MOBIPAY this stays null, and handleResult then stores
     * the reference without requesting anything further.
     */
    var checkStatus: ((Payment) -> Unit)? = null

    init {
        checkStatus = when (paymentType) {
            TemplateType.P2P -> ::p2pStatusCheck
            TemplateType.MOBIPAY -> ::mobipayStatusCheck
            else -> null
        }
        // A MobipayScreen.Error goes straight to the error state with no polling and no timer;
        // only the promo load still runs.
        if (mobipayScreen is MobipayScreen.Error) {
            paymentState.setValue(PaymentState.Error(null, mobipayScreen.msg?.let { NetworkError.MessageError(it) }))
        } else {
            if (!confirmRef.isNullOrEmpty()) {
                paymentState.setValue(PaymentState.Processing)
                // The first request passes isWait false; every later poll passes true.
                check()
                setUpTimer()
            } else {
                applyInfoState()
            }
        }
        loadPromos()
    }

    fun mobipayStatusCheck(payment: Payment?) {
        val payStatus = payment?.status

        // A missing payment, a missing status or the in-progress status all lead to another poll.
        if (payment == null || payStatus == null || payStatus == ServiceCheckboxStore.Status.inProgressStatus()) {
            check(true)
        } else if (payStatus == "p" || payStatus == "b") {
            applySuccesState(payment)
        } else if (payStatus == "s" || payStatus == "e" || payStatus == "d") {
            paymentErrorInfo()
        } else {
            // An unrecognised status keeps polling, so only the timer or the error count ends it.
            check(true)
        }
    }

    fun p2pStatusCheck(payment: Payment?) {
        val payStatus = payment?.status

        if (payment == null || payStatus == null || payStatus == ServiceCheckboxStore.Status.inProgressStatus()) {
            check(true)
        } else if (payStatus == ServiceCheckboxStore.Status.successStatus()) {
            applySuccesState(payment)
        } else if (payStatus == ServiceCheckboxStore.Status.errorStatus()) {
            paymentErrorInfo()
        } else {
            check(true)
        }
    }

    private fun applyInfoState() {
        timer?.dispose()
        paymentState.setValue(PaymentState.Info(receiverName))
        isAnimationNeeded = false
    }

    private fun applySuccesState(payStatus: Payment) {
        timer?.dispose()
        paymentState.setValue(PaymentState.Success(payStatus.recipientName, payStatus.amount))
        successPayVibrationLiveData.setValue(Unit)
        isAnimationNeeded = false
        // An expired session is only promoted to FULL; cards are preloaded only when the session
        // is not expired.
        if (SessionDataHolder.getInstance().state == SessionState.EXPIRED) {
            //просто обновляем сестию, ничего не показываем и не загружаем
            SessionDataHolder.getInstance().updateState(SessionState.FULL)
        } else {
            CardsRepository.getInstance().preloadCards()
        }
    }


    // Polls the payment status until a final status arrives or the timer marks the wait as finished
    private fun check(isWait: Boolean = false) {
        if (finished) {
            // Suppose five requests fail in a row before the timer fires. errorTries is then 5,
            // which is not below 5, so the state becomes Unknown. If one non-empty response
            // arrives first, the count resets to 0 and the state becomes Info.
            if (errorTries < maxErrorTries) applyInfoState() else errorStatusUnknown()
        } else
            startRequest(repository.check(isWait, confirmRef ?: ""), ::handleResult,
                errorManager.buildHandler {
                    onAnyError { checkError() }
                }, MutableLiveData(), false)
    }

    private fun checkAchievement() {
        // Waits 300 ms before asking for achievements. Only the first bean is published, and
        // isAchievAnimNeeded drops to false so that bean is not animated again.
        startRequest(Single.timer(300, TimeUnit.MILLISECONDS)
                .flatMap { repository.checkAchs(payRef, confirmRef) }, { list: List<AchievementBean> ->
            if (!list.isEmpty()) {
                achievementData.setValue(list[0])
                isAchievAnimNeeded = false
            }
        }, errorManager.buildHandler { }, MutableLiveData(), false)
    }

    private fun checkError() {
        // A failure adds no delay of its own; the next attempt relies on the isWait flag passed to
        // the repository.
        errorTries++
        check(true)
    }

    private fun errorStatusUnknown() {
        paymentState.setValue(PaymentState.Unknown(receiverName))
        isAnimationNeeded = false
    }

    fun share() {
        getDetailData { sharedData.setValue(it) }
    }

    fun toDetail() {
        getDetailData { NavigationSupport.navigator(this).navigateTo(NavigationTarget().forArchive(it, true)) }
    }

    fun toAchievScreen() {
        startRequest(repository.getAchievements(), { NavigationSupport.navigator(this).navigateTo(Achievements(it, true)) })
    }

    private fun getDetailData(callback: (data: ArchiveData) -> Unit) {
        // callback returns Unit, which is non-null, so the request branch runs only when nothing
        // is cached. share and toDetail therefore reuse a single fetched result.
        archiveData?.let { data -> callback(data) } ?: startRequest(repository.getDetailData(payRef), {
            archiveData = it
            callback(it)
        })
    }

    override fun onCleared() {
        timer?.dispose()
        super.onCleared()
    }

    private fun handleResult(result: PaymentStatusResponse?) {
        val payments = result?.payments
        // A null or empty payment list counts the same as a failed request.
        if (payments.isNullOrEmpty()) checkError()
        else {
            // Only the first payment in the response is examined.
            errorTries = 0
            with(payments[0]) {
                receiverName = recipientName
                payRef = reference
                checkStatus?.invoke(this)
            }
        }
    }

    private fun loadPromos() {
        confirmRef?.let {
            startRequest(magicCheckoutRepository.getPromos(), {
                promo = it
            }, errorManager.buildHandler {
                // Any Exception is absorbed, so a failed promo load leaves promo null and shows
                // nothing.
                addAction(Exception::class to { _: Throwable -> })
            }, SingleLiveEvent(), false)
        }
    }

    fun selectPromo(promoBean: MagicOffer?) {
        promoBean?.let {
            startRequest(magicCheckoutRepository.selectOffer(it.id), {
                // Navigation happens only after selectOffer succeeds.
                NavigationSupport.navigator(this).navigateTo(MagicCheckoutScreen().forPromo(confirmRef, it))
            })
        }
    }

    private fun paymentErrorInfo() {
        // Both outcomes stop the timer and end in Error. A successful lookup supplies the payer
        // name and server message; a failed lookup falls back to receiverName and a string
        // resource.
        startRequest(repository.getDetailData(payRef), {
            timer?.dispose()

            paymentState.setValue(PaymentState.Error(it.payer?.name, NetworkError.MessageError(it.error?.message ?: "")))
            isAnimationNeeded = false
        }, errorManager.buildHandler {
            onAnyError {
                timer?.dispose()

                paymentState.setValue(PaymentState.Error(receiverName, NetworkError.ResourceButtonText(R.string.check_payment_error)))
                isAnimationNeeded = false
            }
        }, MutableLiveData(), false)
    }

    // After timeOut seconds the next status check stops polling
    private fun setUpTimer() {
        // Firing sets only the flag, so polling stops at the next check call, not at the moment
        // the timer fires.
        timer = Single.timer(timeOut, TimeUnit.SECONDS)
                .subscribe({ finished = true }, { it.printStackTrace() })
    }

    /**
     * Stays null until a non-empty status response supplies a reference.
     */
    override val paymentRef: String?
        get() = payRef
}
