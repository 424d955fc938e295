// Stands in for an R8-merged lambda class of the app (three captured values and a kind): result callbacks, a request
// interceptor, the contacts list observer, the NBU limit opened for a card, the fillers of a retried payment's result
// screen and the download of a train ticket's refund receipt.
package aws.sdk.kotlin.runtime.auth.credentials

import android.content.Context
import io.reactivex.Single
import java.io.File
import ua.renlalix.ap24v6.repositories.FileDownloadTask
import org.json.JSONObject
import ua.renlalix.ap24v6.services.cardsetting.NBULimit
import ua.renlalix.core.base.BaseViewModel
import ua.renlalix.core.navigation.navRouter2
import android.graphics.Bitmap
import android.view.View
import androidx.fragment.app.Fragment
import com.google.android.gms.internal.mlkit_vision_text_common.n0
import com.google.mlkit.vision.barcode.common.Barcode
import ua.renlalix.ap24.R
import ua.renlalix.ap24v6.services.mobipay.ErrorStatus
import ua.renlalix.ap24v6.services.mobipay.PaymentBundleHolder
import ua.renlalix.ap24v6.services.scanner.QrScannerFragment
import ua.renlalix.ap24v6.services.templates.TemplateType
import ua.renlalix.ap24v6.services.transfer.phone_transfer.contacts.Contact
import ua.renlalix.ap24v6.services.transfer.phone_transfer.contacts.ContactsAdapter
import ua.renlalix.ap24v6.services.transfer.phone_transfer.contacts.ContactsData
import ua.renlalix.ap24v6.services.transfer.phone_transfer.contacts.ContactsLoading
import ua.renlalix.ap24v6.services.transfer.unknown_status.ShouldRepeatPaymentFragment
import ua.renlalix.ap24v6.services.transfer.unknown_status.UnknownPaymentStatusFragment
import ua.renlalix.ap24v6.services.transfer.ConfirmRepository
import ua.renlalix.ap24v6.services.transfer.P2pState
import ua.renlalix.ap24v6.services.transfer.unknown_status.RetryPaymentData
import ua.renlalix.core.network.errors.Message
import ua.renlalix.core.network.errors.NoInternetConnectionException
import ua.renlalix.core.network.helpers.MutableRequestParams
import ua.renlalix.core.utils.LanguageUtilP24Core
import ua.renlalix.core.utils.ScreenDataHolder

class J(private val a: Any?, private val b: Any?, private val kind: Int, private val c: Any?) : (Any?) -> Any? {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(value: Any?): Any? {
        // The refund receipt of the return b, fetched for the repository a from the server address that its
        // prepareDownload gave (value) into the cache directory c: the receipt's file.
        if (kind == 10) {
            val file = File(c as File, "refund_receipt_$b.pdf")
            return Single.fromCallable(FileDownloadTask(a!!, "${value}traintickets/v2/returnpdf?returnId=$b", file, 1)).map { file }
        }
        when (kind) {
            // The card's settings answered their init (value): the NBU limit's Flutter route (nbu_limit's own redirect,
            // which nothing else opens) opens for the card b.
            11 -> (a as BaseViewModel).navRouter2.navigateTo(
                NBULimit.redirect, null, JSONObject().put("cardId", b as String).toString(), null, null
            )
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
            // The contacts state: a progress bar while loading, the list when data came, else the empty placeholder.
            21 -> {
                val view = a as View
                val state = value
                view.findViewById<View>(R.id.progressBar)?.visibility = if (state is ContactsLoading) View.VISIBLE else View.GONE
                view.findViewById<View>(R.id.rvContacts)?.visibility = if (state is ContactsData) View.VISIBLE else View.GONE
                view.findViewById<View>(R.id.emptyHolder)?.visibility =
                    if (state is ContactsLoading || state is ContactsData) View.GONE else View.VISIBLE
                if (state is ContactsData) {
                    (c as ContactsAdapter).updateContacts(state.key, state.contacts as Map<String, List<Contact>>)
                }
            }
            // The retried payment failed (22 from the repeat question, 23 from the unknown status screen): the result
            // screen shows the error and leads back to the screen class c.
            22, 23 -> {
                val fragment = a as Fragment
                val args = if (kind == 22) (fragment as ShouldRepeatPaymentFragment).inputModel.paymentInfoRorResult
                    else (fragment as UnknownPaymentStatusFragment).inputModel.paymentInfoRorResult
                val holder = value as PaymentBundleHolder
                val message = (b as Pair<*, *>?)?.first as Message?
                holder.status = ErrorStatus(message?.getMessageString(fragment.requireContext()).orEmpty(), c as Class<*>)
                holder.title(R.string.payment_failed)
                holder.price(args.sum, args.name)
                holder.paymentType = TemplateType.P2P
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
