/*
 * Turns scanned raw strings into screen events: pushItem feeds the scanning processor's result
 * stream, and initScanProcessing subscribes to it, skipping IGNORED_RAW_VALUE and empty strings.
 * With OUTSIDE usage the raw text is forwarded as is. With MAIN usage it is parsed as a deep link,
 * and the view model either posts the service id with its parameter or queries the qrapi endpoint
 * and posts that response. A failed query closes the scanner instead.
 */
package ua.renlalix.ap24v6.ua.privatbank.ap24v6.services.scanner

import com.google.gson.reflect.TypeToken
import java.io.UnsupportedEncodingException
import java.net.URLEncoder
import ua.renlalix.ap24.R
import ua.renlalix.ap24.beta.DeepLinks
import ua.renlalix.ap24.beta.ServiceId
import ua.renlalix.ap24.beta.modules.qr.sendQr.model.QrApiResponseModel
import ua.renlalix.ap24v6.services.scanner.ScanningProcessor
import ua.renlalix.ap24v6.ua.privatbank.ap24v6.services.scanner.Scanner.ScannerSourceUsage
import ua.renlalix.core.network.config.NetworkConfig
import ua.renlalix.core.network.errors.ErrorManager
import ua.renlalix.core.network.errors.ErrorMessage
import ua.renlalix.core.network.helpers.NetworkRequest
import ua.renlalix.core.utils.SingleLiveEvent
import ua.renlalix.core.utils.emit
import ua.renlalix.core.utils.plus
import ua.renlalix.p24core.activity.BaseP24ViewModel

class BaseScannerViewModel : BaseP24ViewModel(false) {

    private var disposable = g.b.i0.a()

    /**
     * This is lateinit, so doResultProcessing throws if a value arrives before it is assigned.
     */
    lateinit var scannerSourceUsage: ScannerSourceUsage
    val usageScannerOutside = SingleLiveEvent<String>()
    val scannedServiceIdData = SingleLiveEvent<Pair<String, String?>>()
    val scannedApiResponseData = SingleLiveEvent<QrApiResponseModel>()
    val closeScannerData = SingleLiveEvent<Unit>()

    val scanningProcessor by lazy { ScanningProcessor() }

    override val errorManager: ErrorManager = super.errorManager.withHandlers {
        onUnauthorized { errorData.send(ErrorMessage.ResourceButtonText(R.string.you_need_to_auth)) }
    }

    fun disableDistinctUntilChanged() {
        scanningProcessor.disableDistinctUntilChanged()
    }

    fun initScanProcessing() {
        // The predicate passes only values that differ from IGNORED_RAW_VALUE.
        disposable + scanningProcessor.result.e().a { item -> item != IGNORED_RAW_VALUE }.d {
            startScanProcessing(it)
        }
    }

    private fun startScanProcessing(result: String) {
        if (result.isNotEmpty()) {
            doResultProcessing(result)
        }
    }

    private fun doResultProcessing(result: String) {
        when (scannerSourceUsage) {
            ScannerSourceUsage.MAIN -> parseScannedResult(result)
            ScannerSourceUsage.OUTSIDE -> usageScannerOutside.post(result)
        }
    }

    /**
     * Emits into the same result stream that the subscription made in initScanProcessing reads.
     */
    fun pushItem(result: String) {
        scanningProcessor.result.onNext(result)
    }

    private fun parseScannedResult(result: String) {
        val toParse = if (result.startsWith("bankapp://")) {
            result.replace("bankapp://", "https://www.bank.example/")
        } else {
            result
        }
        val uri = DeepLinks.parser.toUri(toParse)
        val serviceId = DeepLinks.parser.serviceId(uri)
        val parameter = DeepLinks.parser.parameter(serviceId, uri)
        // Both an empty service id and the send_qr id fall through to the QR API with the
        // rewritten string.
        if (serviceId.isNotEmpty() && serviceId != ServiceId.send_qr.name) {
            disposable.a()
            scannedServiceIdData.post(serviceId to parameter)
        } else {
            useQrApi(toParse)
        }
    }

    /**
     * Turns each '+' into %2B so the plus signs survive when the code is sent as a request
     * parameter. On an encoding error, the text is returned unchanged.
     */
    private fun encodePlusInString(data: String): String {
        var result = data
        try {
            val encodedPlus = URLEncoder.encode("+", "UTF-8")
            result = result.replace("+", encodedPlus)
        } catch (e: UnsupportedEncodingException) {
            logger.log(e)
        }
        return result
    }

    private fun useQrApi(qrCode: String) {
        val api = NetworkConfig.api()
        val params = mapOf("qrCode" to encodePlusInString(qrCode))
        val resultType = object: TypeToken<QrApiResponseModel>(){}.type
        val requestData = NetworkRequest("qrapi", null, params)
        val request = api.networkConfiguration.request(requestData, null, resultType).map {
            // a String result type is passed through without parsing
            if (QrApiResponseModel::class.java.isInstance("string"))
                it as QrApiResponseModel
            else
                api.responseParser().parse<QrApiResponseModel>(it, resultType)
        }
        // On success the parsed model is posted. On failure closeScannerData is emitted instead,
        // so the observer closes the scanner rather than showing a result.
        startRequest(
                request,
                {
                    compositeDisposable.a()
                    scannedApiResponseData.post(it)
                },
                errorManager.handle {
                    onFailure {
                        compositeDisposable.a()
                        closeScannerData.emit()
                    }
                }
        )
    }

    companion object {
        /**
         * This raw value is excluded by the predicate in initScanProcessing.
         */
        const val IGNORED_RAW_VALUE = "bank.example/apps"
    }
}
