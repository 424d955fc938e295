/*
 * Implements one click listener that picks its behaviour from an action code: delayed car-type
 * selection, loading more archive tickets, routing a chosen contact number, opening a PDF, or a
 * throttled click. The fields holder, first and second are untyped and are cast differently in
 * each branch. A wrong combination therefore fails with ClassCastException only when the click
 * happens.
 */
package ua.renlalix.ap24v6.services.train

import android.view.View
import android.widget.ProgressBar
import android.widget.RadioButton
import androidx.appcompat.app.AlertDialog
import dynamic.components.elements.button.ButtonComponentViewImpl
import dynamic.components.elements.edittext.DispatchRunnable
import kotlin.jvm.internal.Ref.LongRef
import ua.renlalix.ap24.R
import ua.renlalix.ap24v6.services.train.archive.TrainTicketsArchiveFragment
import ua.renlalix.ap24v6.services.train.archive.TrainTicketsArchiveRowDelegate
import ua.renlalix.ap24v6.services.train.models.CarTypeBean
import ua.renlalix.ap24v6.services.transfer.phone_transfer.contacts.Contact
import ua.renlalix.ap24v6.services.transfer.phone_transfer.contacts.ContactActions
import ua.renlalix.ap24v6.services.transfer.phone_transfer.contacts.SelectNumberFragment
import ua.renlalix.confirmcore.face_on.home.FaceOnHomeFragment
import ua.renlalix.core.navigation.AnalyticsProvider
import ua.renlalix.core.navigation.Navigator
import ua.renlalix.core.utils.handleThrottledClick
import ua.renlalix.core.utils.show

class TrainClickListener : View.OnClickListener {
    private val action: Int
    private val holder: Any?
    private val first: Any?
    private val second: Any?

    constructor(first: LongRef, second: (() -> Unit), holder: View) {
        // No explicit branch in onClick matches 4, so this constructor always reaches the
        // throttled-click else branch.
        action = 4
        this.holder = holder
        this.first = first
        this.second = second
    }

    /**
     * The caller picks the action code and must fill holder, first and second with exactly the
     * types that branch casts to.
     */
    constructor(holder: Any?, first: Any?, action: Int, second: Any?) {
        this.action = action
        this.holder = holder
        this.first = first
        this.second = second
    }

    override fun onClick(view: View) = when (action) {
        0 -> {
            val carType = (second as CarTypeBean)
            val clickRunnable: Runnable =
                DispatchRunnable(15, first as TrainTypeSelectDialogFragment, carType)
            (holder as View).postDelayed(clickRunnable, 300)
            Unit
        }
        1 -> {
            val tvFrom = first as ProgressBar
            val tvTo = second as ButtonComponentViewImpl
            // Shows the progress bar and hides the button before asking the archive view model for
            // the next page.
            tvFrom.show(true)
            tvTo.show(false)
            val listener = ((holder as TrainTicketsArchiveRowDelegate).listener as TrainTicketsArchiveFragment).viewModel
            listener.onLoadMore()
        }
        2 -> {
            val holders = holder as ArrayList<RadioButton>
            // indexOfFirst returns -1 when no button is checked. Only index 0 yields "ok"; -1, 1
            // or any higher index yields "other".
            val selectedPosition = holders.indexOfFirst { it.findViewById<RadioButton>(R.id.radioButton).isChecked }
            (first as SelectNumberFragment).run {
                dismiss()
                val typeButton = if (selectedPosition == 0) "ok" else "other"
                // Passes the first number whose status is "both", falling back to orEmpty() when
                // there is none; the bank is sent only for "other".
                ContactActions.routeContactStatus(
                    Navigator(requireActivity(), requireActivity().supportFragmentManager, R.id.mainFrame, null),
                    typeButton,
                    (second as Contact).name,
                    second.statusesByNumber.toList().firstOrNull { pair -> pair.second == "both" }?.first.orEmpty(),
                    second.photoUri,
                    second.privatClientId,
                    if (typeButton == "ok") null else second.bank,
                )
            }
        }
        3 -> {
            (holder as FaceOnHomeFragment).run {
                // Analytics are sent before the PDF load starts; first holds the string for
                // loadAndOpenPdf, and second holds the dialog cancelled afterwards.
                AnalyticsProvider.sendUserAnalyticsWithPrevPage(eventLabel = "FOpopupNZA", fieldTitle = "nxt", field = "c")
                viewModel.loadAndOpenPdf(first as String, analyticsTag)
                (second as AlertDialog).cancel()
            }
        }
        else -> handleThrottledClick(first as LongRef, second as (() -> Unit), holder as View, view)
    }
}
