// Stands in for an R8-merged lambda class of the app (kind first, then two captured values): actions run without an argument.
package aws.sdk.kotlin.runtime.auth.credentials

import android.location.Location
import com.google.android.gms.internal.mlkit_vision_common.X3
import ua.renlalix.ap24v6.services.home.HomeContentMode
import ua.renlalix.ap24v6.services.parking.main.ParkingMainFragment
import ua.renlalix.ap24v6.services.home.cards_context_menus.CardsContextMenuDialog
import ua.renlalix.ap24v6.wallet.Wallet
import ua.renlalix.ap24v6.wallet.WalletInputModel
import ua.renlalix.ap24v6.flutterbridge.P24FlutterEngine
import ua.renlalix.ap24v6.flutterbridge.backgroundwork.BackgroundWorkEvent
import ua.renlalix.ap24v6.flutterbridge.methods.methods.IndexedConsumer
import ua.renlalix.ap24v6.main.DeeplinkNavigationHandler
import ua.renlalix.ap24v6.services.templates.templates_header.TemplateHeader
import ua.renlalix.ap24v6.services.templates.templates_header.TemplateHeaderFragment
import ua.renlalix.ap24v6.services.templates.templates_header.TemplateHeaderSelectionListener
import ua.renlalix.ap24v6.services.train.detail.TrainTicketDetailViewModel
import ua.renlalix.ap24v6.services.train.passenger.services.PassengerServicesFragment

class C(private val kind: Int, private val a: Any?, private val b: Any?) : () -> Unit {
    @Suppress("UNCHECKED_CAST")
    override fun invoke() {
        when (kind) {
            // The Flutter engine is up: it is asked whether it has a screen for the deep link (JSON a); the handler b
            // opens that screen, or the native one, by the answer.
            11 -> (P24FlutterEngine.executeBackgroundEvent(BackgroundWorkEvent.deeplinkPresent, a as String) as io.reactivex.Observable<Any>)
                .subscribe(IndexedConsumer(b as DeeplinkNavigationHandler, 18))
            // Location granted: the parking's callback gets the device's last known position (none without a fix).
            20 -> (a as ParkingMainFragment).fusedLocationClient.lastLocation.addOnSuccessListener { location: Location? ->
                if (location != null) (b as (Location) -> Unit).invoke(location)
            }
            // The cards context menu's "all cards (and accounts)" row: the wallet list opens with that title, and the menu closes.
            18 -> {
                val dialog = a as CardsContextMenuDialog
                X3.a(dialog).navigateTo(Wallet.home, WalletInputModel(homeSource = true, headerTitle = b as HomeContentMode))
                dialog.hideAnimation()
            }
            // After the header diff: an explicitly chosen template is scrolled into view, and the payment's form
            // hears of it (it fills itself from it, as on a tap of its header).
            23 -> {
                val fragment = a as TemplateHeaderFragment
                if (fragment.selectedTemplateId != null) {
                    val index = (b as List<TemplateHeader>).indexOfLast { it.isSelected }
                    if (index != -1) {
                        fragment.binding?.headerTemplatesList?.scrollToPosition(index)
                        (fragment.selectionListener as? TemplateHeaderSelectionListener)?.onSelected(b[index])
                    }
                }
            }
            // OK on the error snackbar: maintenance leads to services, an expired session tries again.
            29 -> {
                val viewModel = (b as PassengerServicesFragment).viewModel
                when ((a as TrainTicketDetailViewModel.ScreenState.Error).reason) {
                    TrainTicketDetailViewModel.ScreenState.Error.Reason.MAINTENANCE -> viewModel.onGoToServicesClick()
                    TrainTicketDetailViewModel.ScreenState.Error.Reason.SESSION_EXPIRED -> viewModel.onTryAgainWhenSessionExpired()
                    else -> Unit
                }
            }
            else -> throw UnsupportedOperationException("kind $kind")
        }
    }
}
