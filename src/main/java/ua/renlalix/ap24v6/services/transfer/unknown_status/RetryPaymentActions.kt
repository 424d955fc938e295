/*
 * Implements the repeat-payment screen's callbacks as one function object whose type picks the
 * work. Types 0 to 2 handle the view model's success, failure and redirect events, navigating from
 * the fragment. Any other type builds ShouldRepeatPaymentViewModel from the fragment's input model
 * and a SavedStateHandle, which is how the fragment's view-model factory gets it. Every branch
 * except the last returns Unit.
 */
package ua.renlalix.ap24v6.services.transfer.unknown_status

import android.net.Uri

import androidx.lifecycle.SavedStateHandle

import com.google.android.gms.internal.mlkit_vision_common.X3

import ua.renlalix.ap24.R
import ua.renlalix.ap24v6.services.mobipay.PaymentBundleHolder
import ua.renlalix.ap24v6.services.mobipay.PaymentStatusNone
import ua.renlalix.ap24v6.services.templates.TemplateType
import ua.renlalix.ap24v6.services.transfer.P2p
import ua.renlalix.ap24v6.services.transfer.P2pFragment
import ua.renlalix.ap24v6.services.transfer.TransferMessage
import ua.renlalix.ap24v6.servicenavigation.DeepLinkData
import ua.renlalix.ap24v6.services.main_navigation.MainNavigationFragment
import ua.renlalix.ap24v6.services.transfer.card_refill.CardRefillFragment
import ua.renlalix.core.navigation.navigate

/**
 * Callbacks of [ShouldRepeatPaymentFragment]; [type] selects the action.
 */
class RetryPaymentActions(val fragment: ShouldRepeatPaymentFragment, val type: Int) : (Any?) -> Any {
    override fun invoke(param: Any?): Any {
        return when (type) {
            0 -> {
                // On success, the processing screen gets a bundle with an empty status, a
                // processing title and the message's description, bName and ref. The sum and name
                // come from the input model's payment info.
                val msg = param as TransferMessage
                val navigator = X3.b(fragment)
                val holder = PaymentBundleHolder()
                holder.status = PaymentStatusNone.EMPTY
                holder.title(R.string.payment_processing)
                holder.description(msg.description)
                holder.price(
                    fragment.inputModel.paymentInfoRorResult.sum,
                    fragment.inputModel.paymentInfoRorResult.name
                )
                holder.paymentType = TemplateType.P2P
                holder.bName = msg.bName
                holder.ref = msg.ref
                navigator.navigate(P2p.process, holder)
                Unit
            }
            1 -> {
                // The failure payload may be null. The retry point chooses the screen class passed
                // on: "CARD_REFILL" and "P2P" map to their own fragments, and anything else maps
                // to main navigation.
                val msg = param as Pair<*, *>?
                val target = when (fragment.inputModel.paymentInfoRorResult.retryPoint) {
                    "CARD_REFILL" -> CardRefillFragment::class.java
                    "P2P" -> P2pFragment::class.java
                    else -> MainNavigationFragment::class.java
                }
                val navigator = X3.b(fragment)
                val holder = PaymentBundleHolder()
                aws.sdk.kotlin.runtime.auth.credentials.J(fragment, msg, 22, target).invoke(holder)
                navigator.navigate(P2p.process, holder)
                Unit
            }
            2 -> {
                // A null param makes the cast throw. A URI that parseUri does not turn into data
                // ends the branch without navigating.
                val uri: Uri? = Uri.parse(param as String)
                uri?.let { DeepLinkData.parser.parseUri(it) }?.let { data ->
                    val context = fragment.requireContext()
                    with(DeepLinkData) {
                        data.checkRegistered(context) { name, serviceData ->
                            aws.smithy.kotlin.runtime.collections.q(fragment, 26).invoke(name, serviceData) as Boolean
                        }
                    }
                }
                Unit
            }
            else -> {
                // Called by CustomSavedStateFactory, so the view model receives the retry data,
                // payment info and the saved-state handle for this fragment.
                val handle = param as SavedStateHandle
                ShouldRepeatPaymentViewModel(
                    fragment.inputModel.retryPaymentData,
                    fragment.inputModel.paymentInfoRorResult,
                    handle
                )
            }
        }
    }
}
