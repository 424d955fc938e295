/*
 * Provides no-argument actions for the wallet screen, with the type code chosen at construction
 * picking one. Some codes share an action: 1, 2 and 6 restore the session, 3 and 7 open an
 * envelope, and 5 and 8 start the envelope home service on its member tab. Codes 0 to 9 return
 * Unit; any other code builds and returns a CardLayoutMetrics instead.
 */
package ua.renlalix.ap24v6.wallet

import android.graphics.Color
import com.google.android.gms.internal.mlkit_vision_common.X3
import com.google.android.gms.internal.mlkit_vision_text_common.V
import ua.renlalix.ap24v6.main.launchers.FlutterLauncher
import ua.renlalix.ap24v6.services.flutter_navigation.Envelope
import ua.renlalix.p24core.cards.ui.CardLayoutMetrics

class WalletFragmentSupplier(private val fragment: WalletFragment, private val type: Int) :
    () -> Any {

    override fun invoke(): Any {
        when (type) {
            // Stops the pull-to-refresh spinner if the view still exists.
            0 -> fragment.binding?.pullToRefresh?.isRefreshing = false
            // Types 1, 2 and 6 all restore an expired session through the view model; the cards
            // sync once it is back.
            1 -> fragment.viewModel.restoreSession()
            2 -> fragment.viewModel.restoreSession()
            3 -> X3.b(fragment).go(Envelope.open_envelope)
            4 -> fragment.requireActivity().window?.statusBarColor = Color.TRANSPARENT
            5 -> FlutterLauncher.startServiceWithAnimation(
                fragment.requireActivity(),
                "envelope.home",
                V.a(mapOf("tab" to "member")) ?: ""
            )
            6 -> fragment.viewModel.restoreSession()
            7 -> X3.b(fragment).go(Envelope.open_envelope)
            8 -> FlutterLauncher.startServiceWithAnimation(
                fragment.requireActivity(),
                "envelope.home",
                V.a(mapOf("tab" to "member")) ?: ""
            )
            // Starts the open banking service on its add-account screen.
            9 -> FlutterLauncher.startServiceWithAnimation(
                fragment.requireActivity(),
                "openbanking.add_account"
            )
            else -> return CardLayoutMetrics(fragment.requireActivity(), 6)
        }
        return Unit
    }
}
