/*
 * Sends a "removeCar" request for one car number to the "parking" endpoint. When the request run
 * by startRequest succeeds, it posts that number to successDeleteCarData as a one-shot event. The
 * request body is built from a map, turned into JSON text by the API's parser and wrapped in a
 * JSONObject before the request is assembled.
 */
package ua.renlalix.ap24v6.services.parking.main.ui

import com.google.android.gms.internal.mlkit_common.n0
import org.json.JSONObject
import ua.renlalix.ap24v6.repositories.SwitchMapFunction
import ua.renlalix.ap24v6.services.cardsetting.limit.credit.CreditLimitResponseParser
import ua.renlalix.ap24v6.services.parking.ParkingCallback
import ua.renlalix.ap24v6.services.parking.ParkingRepository
import ua.renlalix.ap24v6.services.parking.StringTypeTokenH
import ua.renlalix.core.base.BaseViewModel
import ua.renlalix.core.network.helpers.ParamsHolder
import ua.renlalix.core.utils.SingleLiveData

class ParkingEditViewModel(val repository: ParkingCallback = ParkingRepository()) : BaseViewModel() {

    val successDeleteCarData = SingleLiveData<String>()

    fun onClickDelete(car: String) {
        // The cast throws ClassCastException when the view model was built with any
        // ParkingCallback other than ParkingRepository.
        val parkingRepository = repository as ParkingRepository
        val requestMap = mapOf(
            "action" to "removeCar",
            "carNumber" to car
        )
        val api = parkingRepository.networkApi
        val jsonObject = JSONObject(api.parser.convertToJsonText(requestMap))
        val type = StringTypeTokenH().type
        val request = n0.i(api, ParamsHolder("parking", null, null, jsonObject), null, type)
            .map(SwitchMapFunction(2, CreditLimitResponseParser(api, type, 28)))
        startRequest(request) {
            successDeleteCarData.postValue(car)
        }
    }
}
