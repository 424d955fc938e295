/*
 * Keeps a persisted score of user events and decides when to ask the user for an in-app review.
 * Events enter through applyEvent, which turns each event type or service name into a point delta
 * for addScores. addScores counts the delta only for a live user and only once 90 days have passed
 * since the last form. It keeps the score at -200 or above, and when isReviewDue holds it posts
 * reviewRequested, resets the score and records the date. At construction the manager observes
 * session state and registers a ReviewAuthCallback of kind 0, which charges auth errors and posts
 * deferred form requests after an auth success.
 */
package ua.renlalix.ap24v6.inappreview

import android.content.Context
import androidx.lifecycle.Observer
import com.google.android.gms.internal.mlkit_vision_common.W3
import com.google.android.gms.internal.mlkit_vision_common.Z3
import ua.renlalix.ap24v6.currencyexchange.ExchangeObserver2
import ua.renlalix.ap24v6.network.AuthSessionManager
import ua.renlalix.ap24v6.sessiondata.SessionData
import ua.renlalix.ap24v6.sessiondata.SessionDataContract
import ua.renlalix.core.logger.LoggerFactory
import ua.renlalix.core.utils.SingleLiveData
import ua.renlalix.core.utils.storage.BooleanPrefDelegate
import ua.renlalix.core.utils.storage.IntPrefDelegate
import ua.renlalix.core.utils.storage.LongPrefDelegate
import ua.renlalix.p24core.cards.models.CardStatusCodes
import ua.renlalix.p24core.cards.repositories.CardsServiceHolder
import ua.renlalix.p24core.sessiondata.SessionDataProvider
import ua.renlalix.p24core.sessiondata.SessionStateStore
import java.util.Date
import java.util.concurrent.TimeUnit

class InAppReviewManager {

    /**
     * All four delegated properties below read and write this one private preferences file, so
     * their values outlive the process; summaryScores is stored under the key "rates" within it.
     */
    val preferences = W3.a().getSharedPreferences("rates", Context.MODE_PRIVATE)
    val cardsRepository = CardsServiceHolder.getCardsService()
    val userSessionData: SessionDataContract = SessionData

    var summaryScores: Int by IntPrefDelegate(preferences, "rates", 0)
    var dateOfFirstFormAppearance: Long by LongPrefDelegate(
        preferences,
        "dateOfFirstFormAppearance",
        0
    )
    var isActiveCardsAndDeposit: Boolean by BooleanPrefDelegate(
        preferences, "isActiveCardsAndDeposit", false
    )
    var showRateFormAfterSessionRestore: Boolean by BooleanPrefDelegate(
        preferences,
        "showRateFormAfterSessionRestore",
        false
    )

    /**
     * Observers are told to show the review form; it is posted from addScores when a review
     * becomes due and from ReviewAuthCallback after a deferred request.
     */
    val reviewRequested = SingleLiveData<Unit>()

    init {
        val stateLive = (SessionDataProvider.getInstance() as SessionStateStore).stateLive
        // The observer gets the live data and its own delegate
        val observeDelegate = com.google.android.gms.tasks.q(13)
        var observe: Observer<Any?> by observeDelegate
        observe = ExchangeObserver2(this, stateLive, 4, observeDelegate)
        stateLive.observeForever(observe)

        LoggerFactory.getInstance().t("IN_APP_REVIEW_LOGS").d("Общее кол-во баллов $summaryScores")
        // Kind 0 makes the callback use this manager as its target: auth errors apply ErrorEvent,
        // and an auth success posts a request left pending by showRateFormAfterSessionRestore.
        AuthSessionManager.reviewAuthCallbacks.add(ReviewAuthCallback(this, 0))
    }

    fun applyServiceEvent(serviceId: String) {
        applyEvent(ServiceReviewEvent(serviceId))
    }

    /**
     * The date only feeds the 90-day gate in addScores and defaults to now; an event of a type not
     * listed here changes nothing, while an unknown service name adds 0 but is still logged.
     */
    fun applyEvent(event: Z3, date: Date = Date()) {
        when (event) {
            is MajorPenaltyEvent -> {
                addScores(date, -150)
            }
            is ErrorEvent -> {
                addScores(date, -50)
            }
            is BonusEvent -> {
                addScores(date, 10)
            }
            is ServiceReviewEvent -> when (event.serviceName) {
                "my_payments" -> addScores(date, 10)
                "transfers_swift" -> addScores(date, 15)
                "cash_take" -> {
                    addScores(date, 15)
                    val d = Date()
                    // This check uses the current time rather than the date argument; when due,
                    // the saved flag lets ReviewAuthCallback post the form request on the next
                    // successful auth.
                    if (isReviewDue(d)) showRateFormAfterSessionRestore = true
                }
                "transfer_money" -> addScores(date, 15)
                "tickets_train" -> addScores(date, 15)
                "city_ticket" -> addScores(date, 10)
                "internet_limit" -> addScores(date, 5)
                "credit_limit" -> addScores(date, 5)
                "virtual_card" -> addScores(date, 5)
                else -> addScores(date, 0)
            }
        }
    }

    fun addScores(startDate: Date, scores: Int) {
        if (!userSessionData.isUserAlive) {
            return
        }

        // With the default first-appearance date of 0, this gate passes for any current date, so
        // points accrue from the first event; after a form is shown it stays closed for 90 days,
        // e.g. an event 30 days later is only logged.
        val isDaysSinceFirstOpenCorrect =
            TimeUnit.MILLISECONDS.toDays(startDate.time - dateOfFirstFormAppearance) >= 90L

        // Once the score sits at the -200 floor, further penalties are dropped while positive
        // points still count.
        val isContraintNegativePointsOk = summaryScores <= -200 && scores < 0

        if (isDaysSinceFirstOpenCorrect && !isContraintNegativePointsOk) {
            summaryScores = summaryScores + scores

            // Floor example: -180 plus an ErrorEvent's -50 gives -230, which is stored as -200.
            if (summaryScores < -200) {
                summaryScores = -200
            }

            val endDate = Date()
            // Example: 95 plus 10 gives 105, which with the gate open requests the form, resets
            // the score to 0 and restarts the 90-day wait from now.
            if (isReviewDue(endDate)) {
                reviewRequested.postValue(Unit)
                summaryScores = 0
                dateOfFirstFormAppearance = endDate.time
            }

            LoggerFactory.getInstance().t("IN_APP_REVIEW_LOGS").d("Добавили $scores")
            LoggerFactory.getInstance().t("IN_APP_REVIEW_LOGS").d("Общая сумма очков $summaryScores")
        } else {
            LoggerFactory.getInstance().t("IN_APP_REVIEW_LOGS").d("Не добавили очки по какой-то причине, общая сумма очков $summaryScores")
        }
    }

    /**
     * Scores the loaded cards once (isActiveCardsAndDeposit is set afterwards): three or more
     * active cards, that is neither deposits (CardStatusCodes.expiredCodes) nor blocked, add 10
     * points, which may make the review due and show the form.
     */
    fun showInAppReview() {
        val cards = cardsRepository.getCards2()
        val activeCards = cards.count { !CardStatusCodes.expiredCodes.contains(it.product) && !it.isBlocked() }
        if (activeCards >= 3) {
            addScores(Date(), 10)
            LoggerFactory.getInstance().t("IN_APP_REVIEW_LOGS").d("Добавили 10 очков за активные карты")
        }
        isActiveCardsAndDeposit = true
    }

    /**
     * Both a score of at least 100 and 90 whole days since the last form are needed: 120 points
     * 100 days after gives true, the same points after 60 days gives false.
     */
    fun isReviewDue(endDate: Date): Boolean {
        val isScoresEnough = summaryScores >= 100
        val isSetInterval =
            TimeUnit.MILLISECONDS.toDays(endDate.time - dateOfFirstFormAppearance) >= 90L

        return isScoresEnough && isSetInterval
    }

}
