/*
 * Routes a click to one of three behaviours chosen by the integer branch, reading the untyped
 * constructor slots as whatever that branch needs. Branch 0 opens a ticket code dialog: data,
 * firstValue and secondValue supply the title, route and code, and the fragment in thirdValue
 * shows it. Branch 1 reads the checked radio button in a number picker and closes the picker. It
 * then either opens a fresh picker for the contact or routes the chosen number. Any other branch
 * passes the click to bindClickAction with a counter, action, text and anchor view.
 */
package ua.renlalix.ap24v6.services.train.archive_detailed

import android.os.Bundle
import android.view.View
import android.widget.RadioButton
import java.io.Serializable
import kotlin.jvm.internal.Ref.LongRef
import ua.renlalix.ap24.R
import ua.renlalix.ap24v6.services.transfer.phone_transfer.contacts.Contact
import ua.renlalix.ap24v6.services.transfer.phone_transfer.contacts.SelectNumberFragment
import ua.renlalix.ap24v6.services.transfer.phone_transfer.contacts.SelectNumberView
import ua.renlalix.ap24v6.services.transfer.phone_transfer.contacts.ContactActions.routeContactStatus
import ua.renlalix.core.navigation.Navigator
import ua.renlalix.core.utils.bindClickAction

/**
 * Each slot holds a different type in each branch, so callers must pair a branch with matching
 * values or the casts in onClick throw ClassCastException.
 */
class ArchiveDetailedClickListener(private val branch: Int, private val data: Serializable?, private val firstValue: Any?, private val secondValue: Any?, private val thirdValue: Any?) : View.OnClickListener {

    /**
     * Builds the fallback branch 2: text goes into data, the LongRef into firstValue, the action
     * into secondValue and the anchor into thirdValue, matching the casts in the else branch.
     */
    constructor(counter: LongRef, action: () -> Unit, text: String, anchor: View) : this(2, text, counter, action, anchor)

    @Suppress("UNCHECKED_CAST")
    override fun onClick(view: View) {
        when (branch) {
            0 -> {
                val code = secondValue as String?
                val title = data as String
                val route = firstValue as String
                val dialog = TrainTicketsArchiveDetailedFragment.TicketCodeDialog()
                dialog.arguments = Bundle().apply {
                    putString("title", title)
                    putString("route", route)
                    // A missing code is stored as an empty string, so the dialog always receives a
                    // code argument.
                    putString("code", code ?: "")
                }
                (thirdValue as TrainTicketsArchiveDetailedFragment).fragmentManager?.let {
                    // The dialog is shown only while the fragment has a fragment manager;
                    // otherwise the click does nothing.
                    dialog.show(it, null)
                }
            }
            // With no button checked, the picker closes and nothing is routed. The map lookup
            // returns null unless the checked number is a key.
            1 -> {
                (((data) as ArrayList<RadioButton>)
                    .firstOrNull { it.isChecked }
                    ?.text?.toString() ?: return (secondValue as SelectNumberView).dismiss())
                    .let { newText ->
                        ((firstValue) as Map<String, String>)
                            .filter { it.key == newText }
                            .values.firstOrNull()
                            .let { id ->
                                (secondValue as SelectNumberView).apply {
                                    // The picker is dismissed first in both outcomes below.
                                    dismiss()
                                }.also { second ->
                                    (thirdValue as Contact).run {
                                        // A number whose status is "both" opens a fresh
                                        // SelectNumberFragment for the same contact instead of
                                        // routing. Any other status, including a number with no
                                        // entry, is routed with the looked-up id, which may be
                                        // null.
                                        if (statusesByNumber[newText] == "both") {
                                            SelectNumberFragment().also {
                                                it.contact = thirdValue
                                            }.show(second.requireActivity())
                                        } else {
                                            with(second.requireActivity()) {
                                                // The Navigator targets R.id.mainFrame in the
                                                // activity's support fragment manager. The name and
                                                // bank come from thirdValue, while photoUri and
                                                // privatClientId come from the Contact receiver of
                                                // run.
                                                routeContactStatus(
                                                    Navigator(
                                                        this,
                                                        supportFragmentManager,
                                                        R.id.mainFrame,
                                                        null
                                                    ),
                                                        id,
                                                    thirdValue.name,
                                                    newText, photoUri, privatClientId,
                                                    thirdValue.bank
                                                )
                                            }

                                        }
                                    }
                                }
                            }
                    }
            }
            else -> bindClickAction(firstValue as LongRef, secondValue as () -> Unit, (data as String), thirdValue as View, view)
        }
    }
}
