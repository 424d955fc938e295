/*
 * A function object whose action number, fixed when it is built, picks what each call does with
 * its single argument. Action 0 builds and returns an UnknownPaymentStatusViewModel from the
 * fragment's input model and a SavedStateHandle. Action 1 shows a message on the fragment. Actions
 * 2 and 3 navigate to P2p.process with a filled PaymentBundleHolder. Any other action treats the
 * argument as a deep-link string. Every branch except 0 returns Unit.
 */
package ua.renlalix.ap24v6.services.transfer.unknown_status

import android.net.Uri

import androidx.lifecycle.SavedStateHandle

import aws.smithy.kotlin.runtime.collections.q

import com.google.android.gms.internal.mlkit_vision_common.X3

import kotlin.Pair

import ua.renlalix.ap24.R
import ua.renlalix.ap24v6.services.mobipay.PaymentBundleHolder
import ua.renlalix.ap24v6.services.mobipay.PaymentStatusNone
import ua.renlalix.ap24v6.services.templates.TemplateType
import ua.renlalix.ap24v6.services.transfer.P2p
import ua.renlalix.ap24v6.services.transfer.P2pFragment
import ua.renlalix.ap24v6.services.transfer.TransferMessage
import ua.renlalix.ap24v6.services.transfer.card_refill.CardRefillFragment
import ua.renlalix.ap24v6.services.main_navigation.MainNavigationFragment
import ua.renlalix.ap24v6.servicenavigation.DeepLinkData
import ua.renlalix.core.navigation.Navigation
import ua.renlalix.core.network.errors.Message

/**
 * Holds the fragment that every branch reads from or navigates from, and the action number that
 * selects the branch for the object's whole life.
 */
class UnknownStatusHandler(
    val fragment: UnknownPaymentStatusFragment, val action: Int,
) : (Any?) -> Any {

    /**
     * Casts are unchecked, so the caller must pair each action with its argument type:
     * SavedStateHandle for 0, Message for 1, TransferMessage for 2, Pair for 3, and String for any
     * other value. A mismatch throws ClassCastException.
     */
    override fun invoke(it: Any?): Any = when (action) {
                0 ->
                    UnknownPaymentStatusViewModel(
                        fragment.inputModel.retryPaymentData,
                        fragment.inputModel.paymentInfoRorResult,
                        it as SavedStateHandle,
                    )
                1 -> {
                    fragment.binding.tvRepeatMessage.text = fragment.getMessageString(it as Message)
                    Unit
                }
                2 -> {
                    val res = it as TransferMessage
                    // The bundle takes description, bName and ref from the transfer message and
                    // uses status EMPTY.
                    Navigation.navigateDefaults(
                        X3.b(fragment),
                        P2p.process,
                        PaymentBundleHolder().apply {
                            status = PaymentStatusNone.EMPTY
                            title(R.string.payment_processing)
                            description(res.description)
                            // Sum and currency name come from the input model, not from the message.
                            price(fragment.inputModel.paymentInfoRorResult.sum, fragment.inputModel.paymentInfoRorResult.name)
                            paymentType = TemplateType.P2P
                            bName = res.bName
                            ref = res.ref
                        })
                    Unit
                }
                3 -> {
                    val pair = it as Pair<*, *>
                    // Picks the screen class passed on with the pair: retryPoint "P2P" gives
                    // P2pFragment, "CARD_REFILL" gives CardRefillFragment, and any other value,
                    // including an unknown one, gives MainNavigationFragment.
                    val screenClass = when (fragment.inputModel.paymentInfoRorResult.retryPoint) {
                        "CARD_REFILL" -> CardRefillFragment::class.java
                        "P2P" -> P2pFragment::class.java
                        else -> MainNavigationFragment::class.java
                    }
                    Navigation.navigateDefaults(
                        X3.b(fragment),
                        P2p.process,
                        PaymentBundleHolder().apply {
                            aws.sdk.kotlin.runtime.auth.credentials.J(fragment, pair, 23, screenClass).invoke(this)
                        })
                    Unit
                }
                else -> {
                    // If the deep-link parser returns null for the URI, nothing more happens and
                    // the call still returns Unit.
                    Uri.parse(it as String)?.let { uri -> DeepLinkData.parser.parseUri(uri) }?.let { data ->
                        with(DeepLinkData) { data.checkRegistered(fragment.requireContext()) { name, serviceData -> q(fragment, 27).invoke(name, serviceData) as Boolean } }
                    }
                    Unit
                }
            }
}
