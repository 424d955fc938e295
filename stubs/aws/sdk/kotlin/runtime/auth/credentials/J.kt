// Stands in for an R8-merged lambda class of the app (three captured values and a kind): result callbacks and a request interceptor.
package aws.sdk.kotlin.runtime.auth.credentials

import android.content.Context
import android.graphics.Bitmap
import com.google.android.gms.internal.mlkit_vision_text_common.n0
import com.google.mlkit.vision.barcode.common.Barcode
import ua.renlalix.ap24v6.services.scanner.QrScannerFragment
import ua.renlalix.ap24v6.services.transfer.ConfirmRepository
import ua.renlalix.ap24v6.services.transfer.P2pState
import ua.renlalix.ap24v6.services.transfer.unknown_status.RetryPaymentData
import ua.renlalix.core.network.errors.NoInternetConnectionException
import ua.renlalix.core.network.helpers.MutableRequestParams
import ua.renlalix.core.utils.LanguageUtilP24Core
import ua.renlalix.core.utils.ScreenDataHolder

class J(private val a: Any?, private val b: Any?, private val kind: Int, private val c: Any?) : (Any?) -> Any? {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(value: Any?): Any? {
        when (kind) {
            15 -> {
                // ML Kit's barcodes for the bitmap: the first value goes to the scanner callback, none falls back to ZXing.
                val barcodes = value as List<Barcode>?
                if (!barcodes.isNullOrEmpty()) {
                    (a as com.bumptech.glide.load.resource.transcode.c).d(barcodes[0].rawValue)
                } else {
                    (b as QrScannerFragment).decodeWithZxing(c as Bitmap)
                }
            }
            // A state of the retried payment, handled like the states of a first attempt.
            19 -> {
                val data = b as RetryPaymentData
                ConfirmRepository.handleResult(a as ConfirmRepository, data.path, data.params, value as P2pState, c as ScreenDataHolder)
            }
            // The auth api's request interceptor: fails without a connection, adds the app language.
            25 -> {
                if (!n0.a(b as Context)) throw NoInternetConnectionException()
                (value as MutableRequestParams).queries["lang"] = (c as Lazy<LanguageUtilP24Core>).value.getAppLanguage()
            }
            else -> throw UnsupportedOperationException("kind $kind")
        }
        return Unit
    }
}
