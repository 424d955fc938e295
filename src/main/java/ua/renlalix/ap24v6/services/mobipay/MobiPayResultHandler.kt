/*
 * Turns payment results into user-facing outcomes for a MobipayTransferHolder. Each subclass is a
 * function taking Any? and casting it to the type it expects. Success and Failure hide the
 * progress dialog and build a PaymentBundleHolder whose price comes from owner.buildParams().sum
 * in "UAH". They pass it to DeepLinkParser for the Mobipay.process route and hand the link to the
 * referenced fragment if it still exists. Error, Loading and FailureErrorManager deal with thrown
 * errors and the error manager.
 */
package ua.renlalix.ap24v6.services.mobipay

import com.google.android.gms.internal.mlkit_vision_common.W3
import com.google.android.gms.internal.mlkit_vision_common.c4
import com.google.android.gms.internal.mlkit_vision_text_common.V
import org.json.JSONObject
import ua.renlalix.ap24.R
import ua.renlalix.ap24v6.servicenavigation.DeepLinkParser
import ua.renlalix.ap24v6.services.templates.TemplateType
import ua.renlalix.ap24v6.services.transfer.TransferSuccess
import ua.renlalix.core.network.errors.ErrorManagerBuilder
import ua.renlalix.core.network.errors.Message
import ua.renlalix.core.utils.findField

sealed class MobiPayResultHandler(
    protected val owner: MobipayTransferHolder
) : (Any?) -> Unit {

    class Success(owner: MobipayTransferHolder): MobiPayResultHandler(owner) {
        override fun invoke(param: Any?) {
            val result = param as TransferSuccess

            owner.fioLazy.value?.hideProgressDialog()

            // result.message must be JSON object text, or JSONObject throws; a missing
            // "description" or "bName" field becomes an empty string.
            val userMessage = JSONObject(result.message)
            val description = findField(userMessage, "description") ?: ""
            val bName = findField(userMessage, "bName") ?: ""
            val paymentStatus = PaymentBundleHolder().apply {
                // A success is shown as still processing, with the EMPTY status, the processing
                // title and the server's ref.
                status = PaymentStatusNone.EMPTY
                title(R.string.payment_processing)
                description(description)
                paymentType = TemplateType.MOBIPAY
                price(
                    owner.buildParams().sum,
                    "UAH"
                )
                ref = result.ref
                this.bName = bName
                closeActivity = true
            }
            val resultDeepLink =
                DeepLinkParser.buildDeepLink(Mobipay.process, V.a(paymentStatus))
            // If fragmentRef is null or the fragment is gone, no link is delivered, though the
            // dialog has already been hidden.
            owner.fragmentRef?.get()?.let { c4.a(it, resultDeepLink) }
        }
    }


    class Failure(owner: MobipayTransferHolder): MobiPayResultHandler(owner) {
        override fun invoke(param: Any?) {
            val result = param as Message

            owner.fioLazy.value?.hideProgressDialog()

            val paymentStatus = PaymentBundleHolder().apply {
                // The failure status keeps the message text and MobiPayFragment's class.
                status = PaymentStatusWithData(result.getMessageString(W3.a()), MobiPayFragment::class.java)
                title(R.string.payment_failed)
                paymentType = TemplateType.MOBIPAY
                price(
                    owner.buildParams().sum,
                    "UAH"
                )
                closeActivity = true
            }
            val resultDeepLink =
                DeepLinkParser.buildDeepLink(Mobipay.process, V.a(paymentStatus))
            owner.fragmentRef?.get()?.let { c4.a(it, resultDeepLink) }
        }
    }

    class Error(owner: MobipayTransferHolder): MobiPayResultHandler(owner) {
        override fun invoke(param: Any?) {
            val throwable = param as Throwable
            owner.fioLazy.value?.hideProgressDialog()
            // The progress dialog is hidden before the throwable goes to the lazily created error
            // manager.
            owner.errorManagerLazy.value.parseError(throwable)
        }
    }

    class Loading(owner: MobipayTransferHolder): MobiPayResultHandler(owner) {
        override fun invoke(param: Any?) {
            // The cast only checks the type; a non-Throwable throws ClassCastException before the
            // dialog is touched.
            param as Throwable
            if (owner.fioLazy.value != null) {
                owner.fioLazy.value?.hideProgressDialog()
            }
        }
    }

    class FailureErrorManager(owner: MobipayTransferHolder): MobiPayResultHandler(owner) {
        override fun invoke(param: Any?) {
            val builder = param as ErrorManagerBuilder
            // Registers a Loading handler as the builder's any-error handler; Loading only hides
            // the progress dialog and shows no message.
            builder.anyError(MobiPayResultHandler.Loading(owner))
        }
    }
}
