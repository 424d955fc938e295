/*
 * Loads the shops of one FacePay company and publishes them, or the failure, as a DataResult in
 * marketsData. toolbarData carries the company name and a count subtitle. Loading starts in init
 * and runs again on every onRepeatClick; when offline, it fails at once without a request. Each
 * request failure is posted to marketsData. Only failures outside the four listed network types
 * are also passed to errorManager.parseError.
 */
package ua.renlalix.ap24v6.services.facepay.markets

import androidx.lifecycle.MutableLiveData
import com.google.android.gms.internal.mlkit_vision_common.W3
import com.google.android.gms.internal.mlkit_vision_text_common.n0
import ua.renlalix.ap24.R
import ua.renlalix.ap24v6.repositories.ServiceLocator
import ua.renlalix.ap24v6.services.facepay.FacePayMarker
import ua.renlalix.ap24v6.services.facepay.settings.FacePayCompanyModel
import ua.renlalix.ap24v6.services.statements.StatementsCallbacks
import ua.renlalix.core.network.errors.ErrorManagerBuilder
import ua.renlalix.core.network.errors.HttpException
import ua.renlalix.core.network.errors.Message
import ua.renlalix.core.network.errors.NetworkResponseErrorException
import ua.renlalix.core.network.errors.NoInternetConnectionException
import ua.renlalix.core.network.errors.ResponseParseException
import ua.renlalix.core.utils.orZero
import ua.renlalix.p24core.activity.BaseP24ViewModel

class FacePayMarketsViewModel(
    private val facePayCompanyModel: FacePayCompanyModel,
    private val onlineChecker : StatementsCallbacks = StatementsCallbacks { n0.a(W3.a()) }
) : BaseP24ViewModel(false) {

    val marketsData = MutableLiveData<DataResult<List<FacePayMarketModel>>>()
    val toolbarData = MutableLiveData<ToolbarData>()

    // Throws ClassCastException when the view model is built if limitsStore does not hold a
    // FacePayMarker.
    private val photoIdRepository = ServiceLocator.limitsStore.value as FacePayMarker

    init {
        loadMarkets()
        toolbarData.value = ToolbarData(
            title = facePayCompanyModel.displayName,
            subtitle = if (facePayCompanyModel.partnerName != "atmtso") {
                facePayCompanyModel.count.orZero().let { Message.PluralRes(R.plurals.face_pay_available_in_count, it, it) }
            } else { null }
        )
    }

    private fun loadMarkets() {
        if (!onlineChecker.isOnline()) {
            marketsData.value =
                DataResult(data = null, error = NoInternetConnectionException())
            return
        }

        val providerKeyId = facePayCompanyModel.partnerName

        // The error manager is set to call anyError, so every failure of this request reaches
        // onMarketsError.
        startRequest(
            request = photoIdRepository.getShopsInCompany(providerKeyId),
            onSuccess = ::onMarketsLoaded,
            errorManager = errorManager.replace { onAnyError(this) },
            removePrevCall = false,
        )
    }

    fun onRepeatClick() = loadMarkets()

    private fun onMarketsLoaded(list: List<FacePayMarketModel>) {
        marketsData.value = DataResult(data = list, null)
    }

    private fun onAnyError(errorManagerBuilder: ErrorManagerBuilder) {
        errorManagerBuilder.anyError(::onMarketsError)
    }


    private fun onMarketsError(throwable: Throwable) {
        marketsData.value = DataResult(data = null, error = throwable)
        val nonParseErrorList = listOf(
            NoInternetConnectionException::class,
            HttpException::class,
            ResponseParseException::class,
            NetworkResponseErrorException::class
        )
        if (nonParseErrorList.any { clazz -> clazz.isInstance(throwable) }) return

        errorManager.parseError(throwable)
    }

    data class ToolbarData(
        val title: String,
        val subtitle: Message? = null,
    )

    // isError looks only at error, so a result holding both data and an error counts as an error.
    class DataResult<T>(val data: T? = null, val error: Throwable? = null) {
        fun isError(): Boolean = error != null
    }
}
