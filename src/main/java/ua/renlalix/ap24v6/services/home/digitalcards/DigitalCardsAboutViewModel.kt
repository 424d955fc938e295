/*
 * Drives a screen that describes two cards: it publishes two fixed card summaries, a description
 * list per page and a bottom button state. The description lists are built once in init from
 * string arrays, so onPageChanged only switches which list is posted. Each identification status
 * event picks a BottomActionType and a BottomActionState together; the stored type later decides
 * what a bottom button click does. A click closes the screen, starts the auth launcher, or runs
 * the documents check, whose outcome is posted either as JSON text or as a pair of unavailability
 * messages.
 */
package ua.renlalix.ap24v6.services.home.digitalcards

import android.text.Html

import androidx.annotation.StringRes
import androidx.lifecycle.MutableLiveData

import com.google.android.gms.internal.mlkit_vision_common.W3
import com.google.android.gms.internal.mlkit_vision_text_common.P

import ua.renlalix.ap24.R
import ua.renlalix.ap24v6.channels.ChannelsIdentificationPayload
import ua.renlalix.ap24v6.repositories.ServiceLocator
import ua.renlalix.ap24v6.services.home.remoteidentification.DocumentsCheckBean
import ua.renlalix.ap24v6.services.home.remoteidentification.IdentificationStatus
import ua.renlalix.ap24v6.services.home.remoteidentification.RemoteIdentificationEmptyState
import ua.renlalix.ap24v6.services.home.remoteidentification.RemoteIdentificationErrorState
import ua.renlalix.ap24v6.services.home.remoteidentification.RemoteIdentificationListener
import ua.renlalix.ap24v6.services.home.remoteidentification.RemoteIdentificationResultState
import ua.renlalix.core.jsonconverter.JsonConverterFactory
import ua.renlalix.core.navigation.AnalyticsProvider
import ua.renlalix.core.navigation.DetailedAnalytic
import ua.renlalix.core.network.errors.Message
import ua.renlalix.core.utils.SingleLiveData
import ua.renlalix.core.utils.callSet
import ua.renlalix.core.utils.plusAssign
import ua.renlalix.p24core.activity.BaseP24ViewModel
import ua.renlalix.p24core.auth.AuthError
import ua.renlalix.p24core.auth.DefaultIntentLauncher
import ua.renlalix.p24core.auth.ExceptionAuthError
import ua.renlalix.p24core.auth.LauncherProvider

class DigitalCardsAboutViewModel(
    private val remoteIdentificationRepository: RemoteIdentificationListener =
        ServiceLocator.remoteIdentificationService.value as RemoteIdentificationListener
) : BaseP24ViewModel(false), LauncherProvider {
    /**
     * Holds no value until onPageChanged first runs.
     */
    val descriptionListLiveData = MutableLiveData<List<IconTextItem>>()

    val cardsLiveData = MutableLiveData<List<CardSummaryItem>>()

    val buttonActionStateLiveData = MutableLiveData<BottomActionState>()

    /**
     * Like secondList, this is a val, so init must assign it exactly once; it is never rebuilt
     * afterwards.
     */
    private val firstList: List<IconTextItem>

    private val secondList: List<IconTextItem>

    val openRemoteIdentificationServiceData = SingleLiveData<String>()

    val remoteIdentificationUnavailableLiveData = SingleLiveData<Pair<Message, Message>>()

    /**
     * Stays null until the first status event arrives, and while it is null onBottomButtonClick
     * does nothing.
     */
    private var bottomActionType: BottomActionType? = null


    /**
     * This launcher is started on BECOME_CLIENT and returned by getActivityResultLaunchers; its
     * result is passed on to onAuthResult.
     */
    private val authCheckDocumentsAndContinueFlow = DefaultIntentLauncher {
        onAuthResult(it as AuthError)
    }

    init {
        // Both summaries are fixed: the image file names and amount texts are literals, and only
        // the title is a string resource.
        cardsLiveData.value = listOf(
            CardSummaryItem(
                R.string.universal_card,
                "mc_kun.jpg",
                "500 000 UAH"
            ),
            CardSummaryItem(
                R.string.card_for_payment,
                "mc_kdv.jpg",
                "UAH"
            )
        )

        // The subscription is kept in compositeDisposable; an error goes to logger.e and, as with
        // any Rx stream, ends the subscription, so no further status events are handled.
        remoteIdentificationRepository.statusEvents()
            .subscribe(::channelEventAction, logger::e)
            .let { compositeDisposable += it }

        val digitalCardsUniversal =
            W3.a().resources.getStringArray(R.array.digital_card_universal_description)
        // getOrNull keeps this list at five entries even if the array is shorter; a missing index
        // becomes an item with empty text.
        firstList = listOf(
            prepareListItem(R.drawable.check_ic, digitalCardsUniversal.getOrNull(0)),
            prepareListItem(R.drawable.ic_calendar_map_opaque, digitalCardsUniversal.getOrNull(1)),
            prepareListItem(R.drawable.cash_ic, digitalCardsUniversal.getOrNull(2)),
            prepareListItem(R.drawable.check_ic, digitalCardsUniversal.getOrNull(3)),
            prepareListItem(R.drawable.star_outline_ic, digitalCardsUniversal.getOrNull(4))
        )


        val digitalCardsKdv =
            W3.a().resources.getStringArray(R.array.digital_card_kdv_description)
        // Six entries (indices 0 to 5), one more than firstList; short arrays are handled the same
        // way.
        secondList = listOf(
            prepareListItem(R.drawable.check_ic, digitalCardsKdv.getOrNull(0)),
            prepareListItem(R.drawable.chevron_double_down_ic, digitalCardsKdv.getOrNull(1)),
            prepareListItem(R.drawable.cash_ic, digitalCardsKdv.getOrNull(2)),
            prepareListItem(R.drawable.check_ic, digitalCardsKdv.getOrNull(3)),
            prepareListItem(R.drawable.usd_themed_ic, digitalCardsKdv.getOrNull(4)),
            prepareListItem(R.drawable.star_outline_ic, digitalCardsKdv.getOrNull(5))
        )
    }

    /**
     * postValue is used so this callback can run off the main thread; the observer receives the
     * check result serialized as JSON.
     */
    private fun documentsCheckedAction(d: DocumentsCheckBean) {
        addAnalytics()
        openRemoteIdentificationServiceData.postValue(
            JsonConverterFactory.getInstance().convertToJsonText(d)
        )

    }

    private fun addAnalytics() {
        AnalyticsProvider.detailedScreenEvent(
            DetailedAnalytic(
                type = "ov",
                service = "ri_start",
                view = "home",
                sourceView = "cards_from_PB",
                sourceService = "home"
            )
        )
    }

    /**
     * The event's own status decides only the first two cases. A null, unparseable or
     * newNotAuthorized status gives BECOME_CLIENT, and new_ gives PROVIDE_DOCS. Any other status
     * falls through to the saved status: one in activeStates gives IDENTIFICATION_IN_PROCESS, one
     * in terminalStates gives IDENTIFICATION_FAIL, and anything else gives BECOME_CLIENT.
     */
    private fun channelEventAction(d: ChannelsIdentificationPayload) {
        val status: IdentificationStatus? =
            IdentificationStatus.parse(d.bean.status)

        val (bottom, state) = if (status != null && status != IdentificationStatus.newNotAuthorized) {
            if (status == IdentificationStatus.new_) {
                BottomActionType.PROVIDE_DOCS to BottomActionState(
                    buttonText = R.string.button_provide_docs,
                    description = R.string.greeting_provide_docs
                )
            } else {
                // A missing saved status, or one that does not parse, counts as not in progress.
                val isInProgress =
                    remoteIdentificationRepository.loadSavedStatus()
                        ?.let { IdentificationStatus.parse(it.bean.status ?: "") }
                        ?.let { remoteIdentificationRepository.activeStates.contains(it) }
                        ?: false

                if (isInProgress) {
                    BottomActionType.IDENTIFICATION_IN_PROCESS to BottomActionState(
                        buttonText = R.string.button_understand,
                        description = R.string.info_identification_in_progress
                    )
                } else {
                    // The saved status is loaded again here; a missing status becomes "", and if
                    // that does not parse, isFail is false.
                    val isFail =
                        IdentificationStatus.parse(remoteIdentificationRepository.loadSavedStatus()?.bean?.status ?: "")
                            ?.let { remoteIdentificationRepository.terminalStates.contains(it) }
                            ?: false

                    if (isFail) {
                        BottomActionType.IDENTIFICATION_FAIL to BottomActionState(
                            buttonText = R.string.button_understand,
                            description = R.string.info_identification_failed
                        )
                    } else {
                        BottomActionType.BECOME_CLIENT to BottomActionState(R.string.button_become_pb_client)
                    }
                }

            }
        } else {
            BottomActionType.BECOME_CLIENT to BottomActionState(R.string.button_become_pb_client)
        }

        bottomActionType = bottom
        // setValue must run on the main thread, so status events have to be delivered there.
        buttonActionStateLiveData.value = state
    }

    private fun onAuthResult(authError: AuthError) {
        // Only an ExceptionAuthError result goes on to the documents check; any other result is
        // ignored.
        if (authError is ExceptionAuthError) {
            checkDocumentsAndContinueFlow()
        }
    }

    private fun checkDocumentsAndContinueFlow() {

        // A null result means the service is available, so the documents request is started; a
        // non-null state picks the message to show or closes the screen.
        val checkAvailability = remoteIdentificationRepository.checkAvailability()
        if (checkAvailability == null) {
            startRequest(remoteIdentificationRepository.checkDocuments(), ::documentsCheckedAction)
        } else {
            when (checkAvailability) {
                is RemoteIdentificationErrorState -> remoteIdentificationUnavailableLiveData.postValue(
                    Pair(checkAvailability.primary, checkAvailability.secondary)
                )
                // The empty state closes the screen instead of showing a message.
                RemoteIdentificationEmptyState -> closeScreenData.callSet()
                is RemoteIdentificationResultState -> remoteIdentificationUnavailableLiveData.postValue(
                    Pair(checkAvailability.primary, checkAvailability.secondary)
                )
            }
        }
    }

    /**
     * Null text becomes "", which yields an empty Spanned; legacy mode puts block-level HTML
     * elements on separate lines.
     */
    private fun prepareListItem(icon: Int, text: String?): IconTextItem =
        IconTextItem(icon, Html.fromHtml(text.orEmpty(), Html.FROM_HTML_MODE_LEGACY))

    override fun getActivityResultLaunchers(): List<DefaultIntentLauncher> =
        listOf(authCheckDocumentsAndContinueFlow)

    /**
     * In-process and failed states only close the screen, BECOME_CLIENT goes through the auth
     * launcher first, and PROVIDE_DOCS checks documents directly.
     */
    fun onBottomButtonClick() {
        when (bottomActionType) {
            BottomActionType.IDENTIFICATION_FAIL, BottomActionType.IDENTIFICATION_IN_PROCESS -> closeScreenData.callSet()
            BottomActionType.BECOME_CLIENT -> P.a(this, authCheckDocumentsAndContinueFlow)
            BottomActionType.PROVIDE_DOCS -> checkDocumentsAndContinueFlow()
            null -> Unit
        }
    }

    /**
     * Any page other than 1, including negative ones, shows the first list.
     */
    fun onPageChanged(page: Int) {
        when (page) {
            0 -> descriptionListLiveData.postValue(firstList)
            1 -> descriptionListLiveData.postValue(secondList)
            else -> descriptionListLiveData.postValue(firstList)
        }
    }

    enum class BottomActionType {
        BECOME_CLIENT, PROVIDE_DOCS, IDENTIFICATION_IN_PROCESS, IDENTIFICATION_FAIL
    }

    /**
     * description is left null for the BECOME_CLIENT state.
     */
    data class BottomActionState(
        @StringRes val buttonText: Int,
        @StringRes val description: Int? = null
    )
}
