/*
 * Sends a scanned QR link to the qrapi controller and reports the outcome through two LiveData
 * streams. The request starts on construction and again on each onRepeatClick. stateLiveData gets
 * Loading first, or an Error when the first check or the request fails. A parsed
 * QrApiResponseModel goes to startServiceLiveData.
 */
package ua.renlalix.ap24v6.v5.sendqr

import android.app.Application
import androidx.lifecycle.MutableLiveData
import com.google.android.gms.internal.mlkit_vision_common.W3
import com.google.android.gms.internal.mlkit_vision_text_common.j0
import com.google.android.gms.internal.mlkit_vision_text_common.n0
import java.io.UnsupportedEncodingException
import java.net.URLEncoder
import org.json.JSONObject
import ua.renlalix.ap24.R
import ua.renlalix.ap24v6.services.serviceslist.retryscreen.getErrorViewDataFromThrowable
import ua.renlalix.ap24v6.services.statements.StatementsCallbacks
import ua.renlalix.ap24v6.qr.QrApiResponseModel
import ua.renlalix.core.jsonconverter.JsonConverterFactory
import ua.renlalix.core.logger.LoggerFactory
import ua.renlalix.core.network.NetworkApi
import ua.renlalix.core.network.errors.Message
import ua.renlalix.core.network.helpers.ParamsHolder
import ua.renlalix.core.utils.SingleLiveData
import ua.renlalix.p24core.activity.BaseP24ViewModel

class SendQrViewModel(
    private val rawLink: String,
    private val networkApi: NetworkApi = j0.a
        ?: throw IllegalStateException("You must invoke Network.init(baserUrl) before first usage of netApi"),
    private val application: Application = W3.a(),
    private val onlineChecker: StatementsCallbacks = com.bumptech.glide.load.model.c(24)
) : BaseP24ViewModel() {

    val startServiceLiveData = SingleLiveData<QrApiResponseModel>()
    val stateLiveData = MutableLiveData<State>()

    sealed class State{

        object Loading: State()
        class Error(val message: Message): State()
    }

    init {
        sendRequest()
    }

    /**
     * Replaces each literal '+' with %2B, because URL decoding reads a bare plus as a space. For
     * example, "a+b" becomes "a%2Bb". Null stays null, and an encoding failure is logged and
     * returns the input unchanged.
     */
    private fun encodePlusInString(str: String?): String? {
        return try {
            str?.replace(
                "\\+".toRegex(),
                URLEncoder.encode("+", "UTF-8")
            )
        } catch (e: UnsupportedEncodingException) {
            LoggerFactory.getInstance().e(e)
            str
        }
    }

    private fun sendRequest() {
        // When this check fails, an Error with the check-connection text is posted and nothing is
        // sent.
        if (!n0.a(W3.a())) {
            stateLiveData.postValue(State.Error(Message.Res(R.string.check_connection_and_try_again)))
            return
        }
        stateLiveData.postValue(State.Loading)

        // Prefers the qrCode field when rawLink holds one. If extraction throws or yields null,
        // the whole rawLink is sent as the code.
        val qrCode: String? = runCatching {
            JsonConverterFactory.getInstance().getStringValueByKeyFromRawString(rawLink, "qrCode")
        }.getOrNull()
        val controllerName = "qrapi"
        val params = com.google.android.gms.internal.mlkit_common.n0.n("qrCode", encodePlusInString(qrCode ?: rawLink))
        // Uses params directly when it is already a JSONObject; otherwise it round-trips params
        // through JSON text to get one.
        val body = if (params is JSONObject) params else JSONObject(networkApi.parser.convertToJsonText(params))
        val paramsHolder =
            ParamsHolder(
                controllerName,
                null,
                null,
                body
            )

        val type = SendQrResponseTypeToken().getType()
        val resultGenericDeferred = com.google.android.gms.internal.mlkit_common.n0.i(networkApi, paramsHolder, null, type)
        val responseParser = SendQrResponseParser(networkApi, type)

        // The parsed result is cast to QrApiResponseModel, which throws ClassCastException for any
        // other type. On success the response goes to startServiceLiveData. On error, State.Error
        // carries getErrorViewDataFromThrowable's message, or an empty message when that is null.
        startRequest(
            resultGenericDeferred.map { responseParser(it) as QrApiResponseModel },
            onSuccessListener = { response: QrApiResponseModel ->
                startServiceLiveData.postValue(response)
            },
            onErrorListener = errorManager.replace {
                anyError { throwable ->
                    stateLiveData.postValue(
                        State.Error(
                            Message.Plain(getErrorViewDataFromThrowable(application, throwable).message ?: "")
                        )
                    )
                }
            },
            fieldLiveData = MutableLiveData<Throwable>()
        )
    }


    /**
     * Reruns the whole flow, including the first check and the Loading state.
     */
    fun onRepeatClick() {
        sendRequest()
    }
}
