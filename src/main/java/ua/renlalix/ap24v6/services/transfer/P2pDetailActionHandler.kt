/*
 * Dispatches one-argument detail-screen callbacks by actionId and casts the untyped value to the
 * type each id expects. Id 0 builds the view model from a SavedStateHandle, and 1 rebuilds the
 * list from TransferDetails. Id 2 toggles inputs and progress on a Boolean, 3 and 4 start payment,
 * and any other id follows a deep link string. Only id 0 returns something other than Unit.
 */
package ua.renlalix.ap24v6.services.transfer

import android.net.Uri
import androidx.lifecycle.SavedStateHandle
import com.google.android.gms.internal.mlkit_vision_common.X3
import ua.renlalix.ap24v6.servicenavigation.DeepLinkData
import ua.renlalix.ap24v6.services.mobipay.PaymentBundleHolder
import ua.renlalix.ap24v6.services.transfer.card_refill.CardRefillFragment
import ua.renlalix.core.navigation.navigate

// Handles the detail screen callbacks, selected by action id
class P2pDetailActionHandler(private val fragment: P2pDetailFragment, private val actionId: Int): (Any?) -> Any {
    override fun invoke(value: Any?): Any {
        when(actionId){
            0 -> {

                return P2pDetailViewModel(fragment.transport, value as SavedStateHandle)
            }
            1 -> {
                // With no adapterManager the list is skipped, but the action button is still
                // updated.
                fragment.adapterManager?.apply {
                    items = fragment.buildDetailList(value as TransferDetails)
                    notifyDataSetChanged()
                }
                fragment.updateActionButton()
            }
            2 -> {
                val isRefresh = value as Boolean?

                with(fragment) {
                    // A null value throws at the !!; while refreshing, the switch and next button
                    // are disabled and the toolbar shows progress.
                    binding?.switchPayComistion?.isEnabled = !isRefresh!!
                    binding?.bNext?.isEnabled = !isRefresh!!
                    toolbarCoordinator?.isProgressVisible = isRefresh!!
                }
            }
            3 -> {
                val res = value as TransferMessage
                X3.b(fragment).navigate(P2p.process, PaymentBundleHolder().apply {
                    fragment.requirePayment(this, res)
                })
            }
            4 -> {
                val pair = value as Pair<*, *>
                // The when has no else, so every RetryPoint value must map to a fragment class,
                // which is passed with the pair to requirePayment.
                val clazz: Class<*> = when (fragment.transport.retryPoint) {
                    P2pDetailTransport.RetryPoint.CARD_REFILL -> CardRefillFragment::class.java
                    P2pDetailTransport.RetryPoint.P2P -> P2pFragment::class.java
                }
                X3.b(fragment).navigate(P2p.process, PaymentBundleHolder().apply {
                    fragment.requirePayment(this, pair, clazz)
                })
            }
            else -> with(fragment) {
                val uri = Uri.parse(value as String)
                // Navigation happens only inside the checkRegistered callback, after the parser
                // has produced deep link data from the URI.
                uri?.let { DeepLinkData.parser.parseUri(uri) }?.let { deepLinkData ->
                    with(DeepLinkData) { deepLinkData.checkRegistered(requireContext()) { name, data ->
                        X3.b(fragment).navigateToDeepLink(name, data)
                    } }
                }
            }
        }
        return Unit
    }
}
