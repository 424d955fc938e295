/*
 * Turns a raw response string into an object of the given type through the network API's parser.
 * SendQrViewModel then casts that object to QrApiResponseModel.
 */
package ua.renlalix.ap24v6.v5.sendqr

import java.lang.reflect.Type
import ua.renlalix.ap24v6.qr.QrApiResponseModel
import ua.renlalix.core.network.NetworkApi

class SendQrResponseParser(private val networkApi: NetworkApi, private val type: Type) :
    (String) -> Any? {
    override fun invoke(response: String): Any? {
        return if (QrApiResponseModel::class.java.isInstance("string")) {
            response as QrApiResponseModel
        } else {
            networkApi.parser.parseByType(response, type)
        }
    }
}
