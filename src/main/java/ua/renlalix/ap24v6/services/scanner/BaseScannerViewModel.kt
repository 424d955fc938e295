/*
 * Turns scanned text into either a service deep link or a QR API response. Scans enter through
 * pushItem into the scanning processor's subject. initScanProcessing filters out the ignored value
 * and empty text and hands the rest to doResultProcessing. In MAIN mode, parseScannedResult
 * rewrites app-scheme links, builds a Uri for the bank's hosts and delivers recognised services;
 * anything else goes to useQrApi. scannerSourceUsage must be set, and initScanProcessing called,
 * before pushed scans are handled.
 */
package ua.renlalix.ap24v6.services.scanner

import android.net.Uri
import com.google.android.gms.internal.mlkit_common.n0
import com.google.mlkit.vision.barcode.BarcodeScanning
import com.google.android.gms.internal.mlkit_vision_text_common.j0
import com.google.gson.reflect.TypeToken
import io.reactivex.disposables.CompositeDisposable
import org.json.JSONException
import org.json.JSONObject
import java.io.UnsupportedEncodingException
import java.net.URLDecoder
import java.net.URLEncoder
import ua.renlalix.ap24.R
import ua.renlalix.ap24v6.servicenavigation.DeepLinkData
import ua.renlalix.ap24v6.servicenavigation.DeepLinkParser
import ua.renlalix.ap24v6.servicenavigation.FunctionalKey
import ua.renlalix.ap24v6.qr.QrApiResponseModel
import ua.renlalix.core.logger.LoggerFactory
import ua.renlalix.core.navigation.getNavRouter2
import ua.renlalix.core.network.errors.ErrorManager
import ua.renlalix.core.network.errors.Message
import ua.renlalix.core.network.helpers.ParamsHolder
import ua.renlalix.core.utils.SingleLiveData
import ua.renlalix.core.utils.plusAssign
import ua.renlalix.p24core.activity.BaseP24ViewModel

/**
 * Each constructor callback, when given, receives its result in place of the matching LiveData
 * field.
 */
class BaseScannerViewModel(
    private val scannedServiceIdCallback: ((DeepLinkData) -> Unit)? = null,
    private val scannedApiResponseCallback: ((QrApiResponseModel) -> Unit)? = null,
) : BaseP24ViewModel(false) {

    /**
     * Holds the scan subscription from initScanProcessing. Clearing it after a recognised deep
     * link stops later scans from being handled until initScanProcessing runs again.
     */
    private val disposable = CompositeDisposable()
    /**
     * Read for every scan that passes the filters. If it is not yet set, that read throws
     * UninitializedPropertyAccessException.
     */
    lateinit var scannerSourceUsage: ScannerFragment.ScannerUsage
    val usageScannerOutside = SingleLiveData<String>()
    /**
     * The Uri is null when the link came from the payments URL parser and not from a parsed deep
     * link.
     */
    val scannedServiceIdData = SingleLiveData<Pair<DeepLinkData, Uri?>>()
    val scannedApiResponseData = SingleLiveData<QrApiResponseModel>()
    val scanningProcessor by lazy { ScanningProcessor() }

    override val errorManager: ErrorManager =
        super.errorManager.replace {
            // Any error without a more specific handler posts the you_need_to_auth string resource
            // to errorData.
            defaultError {
                errorData.postValue(Message.Res(R.string.you_need_to_auth))
            }
        }

    /**
     * MAIN parses the scan, OUTSIDE passes the raw text to the host unchanged, and any other usage
     * is ignored.
     */
    private fun doResultProcessing(it: ScanResult) {

        when (scannerSourceUsage) {
            ScannerFragment.ScannerUsage.MAIN -> parseScannedResult(it)
            ScannerFragment.ScannerUsage.OUTSIDE -> usageScannerOutside.value = it.rawValue
            else -> Unit
        }
    }

    /**
     * Replaces each "+" with its URL-encoded form, so "a+b" becomes "a%2Bb". If the encoding
     * fails, the error is logged and the input is returned unchanged.
     */
    private fun encodePlusInString(inputString: String): String =
        try {
            val encodePlus = URLEncoder.encode("+", "UTF-8")
            inputString.replace("+", encodePlus)
        } catch (e: UnsupportedEncodingException) {
            logger.e(e)
            inputString
        }


    private fun parseScannedResult(insertSourceResult: ScanResult) {
        val rawResult = insertSourceResult.rawValue
        var rawValue = if (rawResult.startsWith("bankapp://")) {
            val replacement = when {
                rawResult.contains("www.bankapp.example") -> "https://"
                else -> "https://www.bankapp.example/"
            }
            rawResult.replace("bankapp://", replacement)
        } else {
            rawResult
        }

        val deeplink = when {
            rawValue.contains("?hash=rd/") -> {
                try {
                    val data = rawValue.split("?hash=rd/")
                    Uri.parse(URLDecoder.decode("https://www.bankapp.example/rd/" + data[1], "UTF-8"))
                } catch (e: UnsupportedEncodingException) {
                    LoggerFactory.getInstance().e(e.message)
                    null
                }
            }
            rawValue.contains("https://links.bankapp.example") -> {
                try {
                    Uri.parse(rawValue)
                } catch (e: UnsupportedEncodingException) {
                    LoggerFactory.getInstance().e(e.message)
                    null
                }
            }
            rawValue.contains("https://www.bankapp.example") || rawValue.contains("https://bankapp.example") -> {
                try {
                    Uri.parse(URLDecoder.decode(rawValue, "UTF-8"))
                } catch (e: UnsupportedEncodingException) {
                    LoggerFactory.getInstance().e(e.message)
                    null
                }
            }
            else -> null
        }

        if (deeplink != null) {
            val scanResult = DeepLinkData.parser.parseUri(deeplink)
            // If the parser returns null, the scan produces no result at all.
            if (scanResult != null) {
                // An empty service name or "rq" sends the original, unrewritten scan to the QR
                // API.
                if (scanResult.serviceName.isNotEmpty() && scanResult.serviceName != "rq") {
                    if (scanResult.serviceName == FunctionalKey.send_qr.deepLink) {
                        // send_qr sends its service data to the QR API, or the rewritten scan text
                        // when that data is null or empty.
                        if (!scanResult.serviceData.isNullOrEmpty()) {
                            useQrApi(ScanResult(scanResult.serviceData, insertSourceResult.isFromGallery))
                        } else {
                            useQrApi(ScanResult(rawValue, insertSourceResult.isFromGallery))
                        }
                    } else if (scanResult.serviceName == "pay_travel") {
                        if (!scanResult.serviceData.isNullOrEmpty()) {
                            // Data starting with "{}" is delivered as a deep link. Otherwise JSON
                            // with a "qrcode" string goes to the QR API, and any other data is
                            // delivered as a deep link.
                            if (scanResult.serviceData.startsWith("{}")) {
                                // This path sets the LiveData even when a callback exists, and it
                                // leaves the scan subscription active.
                                scannedServiceIdData.value = Pair(scanResult, deeplink)
                                return
                            } else {
                                val qql = try {
                                    JSONObject(scanResult.serviceData).getString("qrcode")
                                } catch (e: JSONException) {
                                    // Non-JSON data or a missing "qrcode" value is logged and
                                    // falls through to deep-link delivery below.
                                    logger.e(e)
                                    null
                                }
                                if (qql != null) {
                                    useQrApi(ScanResult(qql, insertSourceResult.isFromGallery))
                                    return
                                }
                            }
                        }
                        // Stops further scans before delivering. The callback takes precedence
                        // over the LiveData.
                        disposable.clear()
                        if (scannedServiceIdCallback != null)
                            scannedServiceIdCallback.invoke(scanResult)
                        else
                            scannedServiceIdData.value = Pair(scanResult, deeplink)
                    } else {
                        disposable.clear()
                        if (scannedServiceIdCallback != null)
                            scannedServiceIdCallback.invoke(scanResult)
                        else
                            scannedServiceIdData.value = Pair(scanResult, deeplink)
                    }
                } else {
                    useQrApi(insertSourceResult)
                }
            }
        } else {
            // With no deep link, the original unrewritten text is tried as a payments URL. A match
            // is delivered with a null Uri, and anything else goes to the QR API.
            val scanResult = DeepLinkParser.parsePaymentsUrl(rawResult)

            if (scanResult != null) {
                disposable.clear()
                if (scannedServiceIdCallback != null)
                    scannedServiceIdCallback.invoke(scanResult)
                else
                    scannedServiceIdData.value = Pair(scanResult, null)
            } else {
                useQrApi(insertSourceResult)
            }
        }
    }

    private fun startScanProcessing(it: ScanResult) {
        // Repeats the emptiness check made by the subscription filter.
        if (it.rawValue.isNotEmpty()) {
            doResultProcessing(it)
        }
    }

    /**
     * Posts the scan text with "+" encoded and the gallery flag to "qrapi", then parses the body
     * into QrApiResponseModel. Throws IllegalStateException if j0.a is null.
     */
    private fun useQrApi(it: ScanResult) {
        val netApi = j0.a
            ?: throw IllegalStateException("You must invoke Network.init(baserUrl) before first usage of netApi")
        val params = mapOf(
            "qrCode" to encodePlusInString(it.rawValue),
            "isGallery" to it.isFromGallery
        )
        val type = object : TypeToken<QrApiResponseModel>() {}.type
        val bodyFlow = n0.h(netApi, type, ParamsHolder("qrapi", null, params), null, type)
            .map { body: String ->
                if (QrApiResponseModel::class.java.isInstance("string")) {
                    body as QrApiResponseModel
                } else {
                    netApi.parser.parseByType<QrApiResponseModel>(body, type)
                }
            }
        // On success, invoke returns Unit, so the LiveData is set only when no response callback
        // exists. Any error clears the requests and navigates back.
        startRequest(
            bodyFlow,
            { result: QrApiResponseModel ->
                compositeDisposable.clear()
                scannedApiResponseCallback?.invoke(result)
                    ?: let {
                        scannedApiResponseData.value = result
                    }
            },
            errorManager.extend {
                anyError {
                    compositeDisposable.clear()
                    getNavRouter2().back()
                }
            })
    }

    /**
     * Camera scans use the default isFromGallery value of false.
     */
    fun pushItem(result: String, isFromGallery: Boolean = false) =
        scanningProcessor.resultSubject.onNext(ScanResult(result, isFromGallery))

    /**
     * Each call adds another subscription, so calling it twice without a clear processes every
     * scan twice.
     */
    fun initScanProcessing() {
        // Drops the ignored value and empty values.
        val ignoredChecked = scanningProcessor.resultSubject
            .filter { result: ScanResult -> result.rawValue != IGNORED_RAW_VALUE }
        val emptyChecked = ignoredChecked.filter { result: ScanResult -> result.rawValue.isNotEmpty() }
        disposable.plusAssign(
            emptyChecked.subscribe { result: ScanResult -> startScanProcessing(result) }
        )
    }

    fun onResume() {
        // This empty item is dropped by the emptiness filter, so it starts no processing. The
        // processor is then reset and given a new ML Kit barcode client with default options.
        scanningProcessor.resultSubject.onNext(ScanResult("", false))
        scanningProcessor.reset()
        scanningProcessor.state = BarcodeScanning.getClient()
    }

    companion object {
        /**
         * Only an exact match is dropped. For example, "bank.example/apps/x" still passes the
         * filter.
         */
        const val IGNORED_RAW_VALUE = "bank.example/apps"

        /**
         * Returns a new processor that is separate from the lazily created scanningProcessor
         * field.
         */
        @JvmStatic
        fun createScanningProcessor(): ScanningProcessor = ScanningProcessor()

        /** The scan filter's first check: true when the scan is not the ignored value, so it is kept. */
        @JvmStatic
        fun isIgnoredRawValue(result: ScanResult): Boolean = result.rawValue != IGNORED_RAW_VALUE

        /** The scan filter's second check: true when the scan has text, so it is kept. */
        @JvmStatic
        fun isEmptyResult(result: ScanResult): Boolean = result.rawValue.isNotEmpty()
    }
}
