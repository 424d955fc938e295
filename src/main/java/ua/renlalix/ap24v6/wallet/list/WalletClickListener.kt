/*
 * Routes a view click to one handler chosen by actionType, casting owner and payload to whatever
 * that action expects. Each code must be paired with matching objects, or onClick throws
 * ClassCastException. Codes outside 0 to 8 fall to handleTextClick with a String owner and a
 * no-argument function payload. The secondary constructor builds action 5 from a cancel callback
 * and a dialog and does not use its FaceOnEvents argument.
 */
package ua.renlalix.ap24v6.wallet.list

import android.content.Context
import android.view.View
import android.widget.ImageView
import androidx.appcompat.app.AlertDialog
import com.google.android.gms.internal.mlkit_vision_text_common.n0
import kotlin.jvm.internal.Ref
import ua.renlalix.ap24v6.utils.TrackEventType
import ua.renlalix.ap24v6.wallet.WalletCardGroupModel
import ua.renlalix.ap24v6.wallet.WalletCardType
import ua.renlalix.confirmcore.captcha.CaptchaFormFragment
import ua.renlalix.confirmcore.captcha.CaptchaFormViewModel
import ua.renlalix.confirmcore.face_on.home.FaceOnHomeFragment
import ua.renlalix.confirmcore.face_on.home.FaceOnHomeViewModel
import ua.renlalix.confirmcore.face_on.utils.FaceOnEvents
import ua.renlalix.core.navigation.AnalyticsProvider
import ua.renlalix.core.snackbar.SnackbarHelper
import ua.renlalix.core.toolbar.SearchToolbar
import ua.renlalix.core.utils.handleTextClick
import ua.renlalix.p24core.cards.ui.CardGroupItem

// Shared click listener; actionType selects which handler runs with owner and payload.
class WalletClickListener(
    val actionType: Int,
    val owner: Any?,
    val payload: Any?
) : View.OnClickListener {

    constructor(faceOnEvents: FaceOnEvents, onCancel: () -> Unit, dialog: AlertDialog) : this(5, onCancel, dialog)

    override fun onClick(view: View) {
        when (actionType) {
            0 -> (owner as WalletCardGroupAdapterDelegate).onAddCard.invoke((payload as WalletCardGroupModel).cardType)
            // click on "Add card"
            1 -> {
                // Unlike action 0, the payload here is already the card type, and the click is
                // logged first.
                AnalyticsProvider.screenEvent("wallet", "home", "addcrd2", TrackEventType.Click.value)
                (owner as WalletCardGroupAdapterDelegate).onAddCard.invoke(payload as WalletCardType)
            }
            // The owner callback receives the tapped card group item.
            2 -> (owner as WalletItemCallback).invoke(payload as CardGroupItem)
            3 -> {
                // The snackbar helper is read through a reference cell at click time, so one
                // assigned after this listener was built is still found; a null element skips the
                // dismissal.
                val payload = payload as Ref.ObjectRef<SnackbarHelper?>

                val cancelToast = owner as CaptchaFormFragment

                val context: Context = cancelToast.requireContext()
                // The captcha reload and the snackbar dismissal happen only when n0.a returns true
                // for the fragment's context.
                if (n0.a(context)) {
                    val viewModel: CaptchaFormViewModel = cancelToast.viewModel as CaptchaFormViewModel
                    viewModel.onReloadCaptchaClicked()
                    payload.element?.snackbar?.dismiss()
                }
            }
            4 -> {
                // Logs the event, asks the view model for another way, then cancels the dialog.
                val fragment = owner as FaceOnHomeFragment
                val payload = payload as AlertDialog
                AnalyticsProvider.sendUserAnalyticsWithPrevPage("FOpopupNZA", "alt", "c")
                val viewModel: FaceOnHomeViewModel =
                    fragment.viewModel as FaceOnHomeViewModel
                viewModel.anotherWay()
                payload.cancel()
            }
            5 -> {
                // The callback runs before the dialog is cancelled.
                AnalyticsProvider.sendUserAnalyticsWithPrevPage("FOpopupcncl", "y", "c")
                (owner as () -> Unit).invoke()
                (payload as AlertDialog).cancel()
            }
            // Passes the action, the helper and the clicked view on to SnackbarHelper.
            6 -> SnackbarHelper.handleActionClick(owner as (View) -> Unit, payload as SnackbarHelper, view)
            // Clears the search text and hides the clear icon without freeing its space; if
            // etSearch is null, only the icon is hidden.
            7 -> {
                (owner as SearchToolbar).etSearch?.setText("")
                (payload as ImageView).visibility = View.INVISIBLE
            }
            // The payload is the Context that hideSearchField needs.
            8 -> (owner as SearchToolbar).hideSearchField(payload as Context)
            else -> handleTextClick(owner as String, payload as () -> Unit, view)
        }
    }
}
