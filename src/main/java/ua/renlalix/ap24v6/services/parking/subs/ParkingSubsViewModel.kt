/*
 * Loads the prolongation details for model.paymentRef as soon as the view model is created and
 * exposes them through SingleLiveData fields. The buy and renew clicks publish the data needed to
 * open a Flutter screen. Each one also registers a callback on the shared P24FlutterEngine method
 * delegate. When Flutter closes with a matching serviceId, the returned JSON is parsed and its
 * status is forwarded to buySubscriptionDataResult. The delegate holds a single global callback,
 * so each registration replaces the one before. It is cleared after a handled close and in
 * onCleared.
 */
package ua.renlalix.ap24v6.services.parking.subs

import com.google.android.gms.internal.mlkit_common.n0
import io.reactivex.Single
import java.util.Locale
import org.json.JSONObject
import ua.renlalix.ap24.R
import ua.renlalix.ap24v6.flutterbridge.P24FlutterEngine
import ua.renlalix.ap24v6.flutterbridge.methods.HostMethod
import ua.renlalix.ap24v6.repositories.SwitchMapFunction
import ua.renlalix.ap24v6.services.parking.ParkingCallback
import ua.renlalix.ap24v6.services.parking.ParkingRepository
import ua.renlalix.ap24v6.services.parking.ProlongSubsTypeToken
import ua.renlalix.ap24v6.services.parking.TypedParseFunction
import ua.renlalix.ap24v6.services.parking.main.BuySubscriptionPayload
import ua.renlalix.ap24v6.services.parking.main.BuySubscriptionResponse
import ua.renlalix.ap24v6.services.parking.main.model.ParkingBuySubscription
import ua.renlalix.ap24v6.services.parking.main.model.ParkingCity
import ua.renlalix.ap24v6.services.parking.subs.model.ParkingSubsModel
import ua.renlalix.ap24v6.services.parking.subs.model.ProlongSubsModel
import ua.renlalix.core.jsonconverter.JsonConverterFactory
import ua.renlalix.core.network.errors.NetworkResponseErrorException
import ua.renlalix.core.network.helpers.ParamsHolder
import ua.renlalix.core.utils.SingleLiveData
import ua.renlalix.p24core.activity.BaseP24ViewModel

/**
 * getData and clickBuySubscription cast repository to ParkingRepository, so any other
 * ParkingCallback implementation fails there with ClassCastException.
 */
class ParkingSubsViewModel(private val model: ParkingSubsModel,
                               private val repository: ParkingCallback = ParkingRepository()
) : BaseP24ViewModel() {

    val prolongSubsModelLiveData = SingleLiveData<ProlongSubsModel>()
    val stateLiveData = SingleLiveData<Boolean>()
    val goHomeLiveData = SingleLiveData<String>()
    val buySubscriptionData = SingleLiveData<ParkingBuySubscription>()
    val renewSubscriptionData = SingleLiveData<ProlongSubsModel>()
    /**
     * The first value is always "SUCCESS", "IN_PROGRESS" or "FAILURE", in upper case.
     */
    val buySubscriptionDataResult = SingleLiveData<Pair<String, BuySubscriptionPayload>>()


    /**
     * The request starts on construction, so the screen does not need to trigger the first load.
     */
    init {
        getData()
    }

    fun getData() {
        val parkingRepository = repository as ParkingRepository
        val paymentRef = model.paymentRef
        // Asks the parking endpoint for the prolongAbonement action of this payment reference.
        val params = mapOf("action" to "prolongAbonement", "paymentRef" to paymentRef)
        val api = parkingRepository.networkApi
        // the parameters are sent as a JSON body unless they already are one
        val body = params as? JSONObject ?: JSONObject(api.parser.convertToJsonText(params))
        val type = ProlongSubsTypeToken().type
        val response: Single<*> = n0.i(api, ParamsHolder("parking", null, null, body), null, type)
        val parser = TypedParseFunction(api, type, 7)
        @Suppress("UNCHECKED_CAST")
        val request = response.map(SwitchMapFunction(2, parser)) as Single<ProlongSubsModel>
        // On success stateLiveData is posted before the model. Every error goes to goHomeLiveData:
        // the server's errorMessage for NetworkResponseErrorException, and a generic text
        // otherwise.
        startRequest(request, { result ->
            stateLiveData.postValue(true)
            prolongSubsModelLiveData.postValue(result)
        }, errorManager.replace {
            anyError {
                if (it is NetworkResponseErrorException) {
                    goHomeLiveData.postValue(it.errorMessage)
                } else {
                    goHomeLiveData.postValue(getString(R.string.error_during_the_operation))
                }
            }
        })
    }

    /**
     * Re-posts the current values so observers receive them again; before a successful load both
     * values are null.
     */
    fun onResume() {
        prolongSubsModelLiveData.postValue(prolongSubsModelLiveData.value)
        stateLiveData.postValue(stateLiveData.value)
    }

    /**
     * Fetches the cars first and builds the purchase only when they arrive. The city falls back to
     * empty strings if the prolong model has not loaded.
     */
    fun clickBuySubscription(carNumber: String?) {
        startRequest((repository as ParkingRepository).cars) { cars ->
            val idCity = prolongSubsModelLiveData.value?.idCity ?: ""
            val city = prolongSubsModelLiveData.value?.city ?: ""
            val parkingCity = ParkingCity(idCity, city)
            buySubscriptionData.value = ParkingBuySubscription(parkingCity, cars, carNumber)
            // Replaces any callback already on the delegate, so only this view model receives the
            // next close.
            P24FlutterEngine.methodDelegate?.onCallMethodCallback = { method, o ->
                onHostMethodCallback(method, o)
            }
        }
    }


    fun clickRenewSubscription() {
        // Publishes the loaded model, which is null if getData has not succeeded yet.
        renewSubscriptionData.value = prolongSubsModelLiveData.value
        P24FlutterEngine.methodDelegate?.onCallMethodCallback = { method, o ->
            onHostMethodCallback(method, o)
        }
    }


    override fun onCleared() {
        super.onCleared()
        // Clears the global callback so the engine stops calling into a view model that has been
        // cleared.
        P24FlutterEngine.methodDelegate?.onCallMethodCallback = null
    }


    private fun onFinishBuySubscription(payload: BuySubscriptionPayload) {
        // Upper-casing with Locale.ROOT makes the match case-insensitive, e.g. "success" becomes
        // "SUCCESS"; any other status is dropped.
        val uppercase = payload.status.uppercase(Locale.ROOT)
        when (uppercase) {
          "SUCCESS", "IN_PROGRESS", "FAILURE" ->  buySubscriptionDataResult.value = Pair(uppercase, payload)
        }
    }

    internal fun onHostMethodCallback(method: HostMethod, o: Any?) {
        // Only a close call with a String payload is handled; other methods leave the callback in
        // place.
        if (method == HostMethod.close && o is String) {
            val purchaseData = JsonConverterFactory.getInstance().convertToPojoModel(o, BuySubscriptionResponse::class.java)
            // A parse result of null, or any other serviceId, fails this check and keeps the
            // callback registered.
            if (purchaseData?.serviceId == "parking.home" || purchaseData?.serviceId == "parking.forecast") {
                onFinishBuySubscription(purchaseData.payload)
                // Cleared after the first handled result, so later closes are ignored until a
                // click registers the callback again.
                P24FlutterEngine.methodDelegate?.onCallMethodCallback = null
            }
        }
    }

}
