/*
 * Backs a face-payment settings screen: on creation it loads a partner list and a market list in
 * parallel under one progress indicator, caches both, and lets the tab handlers swap which one
 * partnersData shows. Photo status and save-button visibility come from the passed FacePayState
 * plus a flag set when the camera flow reports added photos. Saving with no stored photos first
 * requests a confirm reference and runs a confirmation flow through the launcher exposed by
 * getActivityResultLaunchers; otherwise it succeeds at once. Success posts a message and then
 * navigates back with a re-init result.
 */
package ua.renlalix.ap24v6.services.facepay.settings

import android.os.Handler

import androidx.lifecycle.MutableLiveData

import com.google.android.gms.internal.mlkit_common.n0
import com.google.android.gms.internal.mlkit_vision_common.W3
import com.google.android.gms.internal.mlkit_vision_common.h4
import com.google.android.gms.internal.mlkit_vision_common.x4
import com.google.android.gms.internal.mlkit_vision_text_common.j0

import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers

import java.lang.reflect.Type
import java.util.Date

import org.json.JSONObject

import ua.renlalix.ap24.R
import ua.renlalix.ap24v6.network.SharedState
import ua.renlalix.ap24v6.network.ConfirmResult
import ua.renlalix.ap24v6.network.ConfirmSuccess
import ua.renlalix.ap24v6.repositories.ServiceLocator
import ua.renlalix.ap24v6.services.cardsetting.limit.credit.CreditLimitResponseParser
import ua.renlalix.ap24v6.services.change_login.ChangeLoginActionHandler
import ua.renlalix.ap24v6.services.change_login.ChangeLoginCallback
import ua.renlalix.ap24v6.services.facepay.FacePayMarker
import ua.renlalix.ap24v6.services.facepay.FacePayMapper
import ua.renlalix.ap24v6.services.facepay.FacePayState
import ua.renlalix.ap24v6.services.facepay.PartnersInfoTypeToken
import ua.renlalix.ap24v6.services.facepay.SaveFaceUserTypeToken
import ua.renlalix.ap24v6.services.facepay.markets.FacePayMarketModel
import ua.renlalix.ap24v6.services.transfer.settings.PaymentsSettingsEvent
import ua.renlalix.confirm.shared.InitListener
import ua.renlalix.core.navigation.NavResult
import ua.renlalix.core.navigation.NavigationResultListener
import ua.renlalix.core.navigation.getNavRouter2
import ua.renlalix.core.network.NetworkApi
import ua.renlalix.core.network.errors.Message
import ua.renlalix.core.network.helpers.ParamsHolder
import ua.renlalix.core.utils.SingleLiveData
import ua.renlalix.core.utils.callSet
import ua.renlalix.core.utils.ioToMain
import ua.renlalix.core.utils.plusAssign
import ua.renlalix.p24core.activity.BaseP24ViewModel
import ua.renlalix.p24core.auth.LauncherProvider
import unnamed.ConfirmFlowFactory

class FacePaySettingsViewModel(facePayState: FacePayState) : BaseP24ViewModel(),
        LauncherProvider, NavigationResultListener {

    /**
     * Held nullable and read with safe calls, but nothing here reassigns it, so it keeps the
     * constructor state for the screen's lifetime.
     */
    private var facePayState: FacePayState? = facePayState

    private val facePayRepository: FacePayMarker = ServiceLocator.facePayRepository

    /**
     * Built as a field initializer, so the launcher exists before init runs; every result is cast
     * to ConfirmResult and routed to onFaceUserConfirmResult.
     */
    private val saveFaceUserConfirmResultLauncher = ConfirmFlowFactory(0) {
        onFaceUserConfirmResult(it as ConfirmResult)
    }.createRequest()

     val photoStateData = MutableLiveData<PhotoState>()
     val partnersData = MutableLiveData<List<FacePayCompanyInfo>>()
     val openMarketsScreenData = SingleLiveData<FacePayCompanyModel>()
    /**
     * Mirrors hasUnsavedChanges and is refreshed only by updateScreenData.
     */
    val bottomLayoutSaveButtonVisibilityData = MutableLiveData<Boolean>()
     val photoSavedData = SingleLiveData<Message>()

     val openCameraScreenData = SingleLiveData<FacePayState>()
     val showExitAlertDialogData = SingleLiveData<Unit>()

    /**
     * Set when the camera flow returns FacePay24PhotosAdded and never cleared here, so from then
     * on the screen counts as having unsaved changes.
     */
    private var needUpdatePhotos = false

    /**
     * Both lists start empty and are filled by the loaders; the tab handlers only switch between
     * them and never reload.
     */
    private var atmList = listOf<MarketListItem>()
    private var companiesList = listOf<CompanyListItem>()

    init {
        val params = LinkedHashMap<String, Any>()
        val netApi: NetworkApi = j0.a
                ?: throw IllegalStateException("You must invoke Network.init(baserUrl) before first usage of netApi")
        val requestParams = JSONObject(netApi.parser.convertToJsonText(params))
        val type: Type = PartnersInfoTypeToken().type
        val partnersSingle = n0.i(netApi, ParamsHolder("get_partner_info", null, null, requestParams), null, type)
                .map(FacePayMapper(0, CreditLimitResponseParser(netApi, type, 15)))
                .map { it as List<FacePayCompanyModel> }
        // Each Single already has its success handler moved to the main thread, so the list fields
        // and LiveData are written there.
        runSinglesWithSameLoader(listOf(
            partnersSingle.doOnSuccessMainThread(::onPartnersLoaded),
            facePayRepository.getShopsInCompany("atmtso").doOnSuccessMainThread(::onMarketsLoaded))
        )
        // Written again by updateScreenData with the same values; the save-button state is set
        // only there.
        photoStateData.value = PhotoState(true, facePayState.getLastUpdateDate())
        updateScreenData()
    }

    private fun onPartnersLoaded(partnersList: List<FacePayCompanyModel>) {
        // The "atmtso" partner is dropped here because its shops are loaded separately into
        // atmList for the ATM tab.
        companiesList = partnersList
                .filter { it.partnerName != "atmtso" }
                .map { CompanyListItem(it) }
        // The companies list is shown first, before any tab is selected.
        partnersData.value = companiesList
    }

    private fun onMarketsLoaded(marketsList: List<FacePayMarketModel>) {
        atmList = marketsList.map { MarketListItem(it) }
    }

    /**
     * observeOn comes before doOnSuccess so the consumer runs on the main thread whatever
     * scheduler the source uses.
     */
    private fun <T> Single<T>.doOnSuccessMainThread(consumer: (T) -> Unit): Single<T> {
        return this.observeOn(AndroidSchedulers.mainThread()).doOnSuccess(consumer)
    }



    /**
     * Photos Methods
     */

    fun onPhotoIdChangePhotoClicked() {
        facePayState?.let { openCameraScreenData.value = it }
    }

    /**
     * Status NOT_EXISTS counts as unsaved even while needUpdatePhotos is false, so a screen
     * without photos shows the save button and asks before leaving.
     */
    private fun hasUnsavedChanges() = needUpdatePhotos || isPhotosNotExists()

    private fun isPhotosNotExists(): Boolean {
        // A null state yields false here.
        return facePayState?.status == FacePayState.Status.NOT_EXISTS
    }

    fun onSaveClicked() {
        // Without stored photos, the save request must return a confirm reference first; with
        // photos it goes straight to the success path.
        if (isPhotosNotExists()) {
            val params = LinkedHashMap<String, Any>()
            val netApi: NetworkApi = j0.a
                    ?: throw IllegalStateException("You must invoke Network.init(baserUrl) before first usage of netApi")
            val requestParams = JSONObject(netApi.parser.convertToJsonText(params))
            val type: Type = SaveFaceUserTypeToken().type
            n0.i(netApi, ParamsHolder("save_eface_user", null, null, requestParams), null, type)
                    .map(FacePayMapper(0, CreditLimitResponseParser(netApi, type, 18)))
                    .map(ChangeLoginCallback(ChangeLoginActionHandler(13), 9))
                    .map { it as String }
                    .startRequest(::onSaveConfirmRef)
        } else {
            onSuccessPhotosAdded()
        }
    }


    /**
     * InitListener turns the progress indicator on and off while the confirmation flow is being
     * set up.
     */
    private fun onSaveConfirmRef(confirmRef: String) {
        h4.a(SharedState(), W3.a(), confirmRef, saveFaceUserConfirmResultLauncher,
                object: InitListener {
                    override fun onStartInit() {
                        progress(true)
                    }

                    override fun onStopInit() {
                        progress(false)
                    }
                }, null, null, null, false, null, 1008)
    }

    private fun onFaceUserConfirmResult(it: ConfirmResult) {
        // A result that is not ConfirmSuccess is ignored: no message, and the screen stays open.
        if (it is ConfirmSuccess) {
            x4.a(facePayRepository).startRequest(::onFacePhotoSaved)
        }
    }

    /**
     * The returned state is not stored, so facePayState still reports NOT_EXISTS and
     * onSuccessPhotosAdded chooses the "created" message.
     */
    private fun onFacePhotoSaved(it: FacePayState) {
        onSuccessPhotosAdded()
    }

    private fun onSuccessPhotosAdded() {
        // The message follows the pre-save status: NOT_EXISTS gives face_pay_data_created, any
        // other status gives face_pay_data_updated.
        photoSavedData.value = Message.Res(if (isPhotosNotExists()) {
            R.string.face_pay_data_created
        } else {
            R.string.face_pay_data_updated
        })

        // Handler() binds to the calling thread's looper; navigation is posted 100 ms later
        // instead of running inside this call.
        Handler().postDelayed({
            getNavRouter2().backWithResult(NavResult(PaymentsSettingsEvent.FacePay24ReInit))
        }, 100)
    }

    private fun updateScreenData() {
        photoStateData.value = PhotoState(true, facePayState?.getLastUpdateDate())
        bottomLayoutSaveButtonVisibilityData.value = hasUnsavedChanges()
    }




    /**
     * Callbacks
     */

    fun onBackPressed() {
        // Same rule as onNavigationIconClick: unsaved changes raise the exit dialog instead of
        // closing.
        if (hasUnsavedChanges()) {
            showExitAlertDialogData.callSet()
        } else {
            closeScreenData.callSet()
        }
    }

    override fun onNavigationIconClick() {
        if (hasUnsavedChanges()) {
            showExitAlertDialogData.callSet()
        } else {
            super.onNavigationIconClick()
        }
    }

    override fun onNavigationResult(result: NavResult) {
        val resultCode = result.result
        // Any other navigation result is ignored.
        if (resultCode == PaymentsSettingsEvent.FacePay24PhotosAdded) {
            needUpdatePhotos = true
            updateScreenData()
        }
    }

    fun onAtmTabSelected() {
        // Before the market request succeeds, this shows an empty list.
        partnersData.value = atmList
    }

    fun onCompaniesTabSelected() {
        partnersData.value = companiesList
    }

    fun onListItemClick(listItem: FacePayCompanyModel) {
        openMarketsScreenData.value = listItem
    }


    /**
     * Helper methods
     */

    // Shows one loader for all requests and hides it once every request has finished
    private fun runSinglesWithSameLoader(singles: List<Single<*>>) {
        // All callbacks share this counter, and ioToMain delivers them on the main thread. With
        // two requests, the first success makes it 1 and the loader stays; the second finishing,
        // even with an error, makes it 2 and hides the loader.
        var requestsCount = 0
        singles.forEach {
            compositeDisposable += it
                .attachSessionRetryHelper()
                .ioToMain()
                .doOnSubscribe { progressData.postValue(true) }
                .doOnSuccess {
                    requestsCount++
                    if (requestsCount == singles.size) {
                        progressData.postValue(false)
                    }
                }
                .doOnError { error ->
                    errorManager.parseError(error)
                    // A failed request still counts, so the loader hides once every request has
                    // finished.
                    requestsCount++
                    if (requestsCount == singles.size) {
                        progressData.postValue(false)
                    }
                }
                .subscribe({

                }, {
                    // The error was already passed to errorManager in doOnError, so it is only
                    // logged here.
                    logger.e(it)
                })
        }
    }

    override fun getActivityResultLaunchers() = listOf(saveFaceUserConfirmResultLauncher)

    /**
     * Every PhotoState built here passes true for isValid.
     */
    data class PhotoState(val isValid: Boolean, val lastUpdate: Date?)
}
