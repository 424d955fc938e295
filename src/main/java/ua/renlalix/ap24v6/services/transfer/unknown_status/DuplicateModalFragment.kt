/*
 * Shows a modal that warns the payment may be a duplicate. It offers confirm and cancel buttons
 * and a clickable history link inside the message text. The three controls and the before-hide
 * event go to UnknownStatusAction types 0 to 3. returnToServices ends the flow for a
 * ServicesActivity host in one of two ways, depending on the resolved status flag: it cancels and
 * finishes the activity, or it sends a navigation result.
 */
package ua.renlalix.ap24v6.services.transfer.unknown_status

import ua.renlalix.ap24v6.services.train.archive_ticket.InputModelResolver
import android.app.Activity
import android.os.Bundle
import android.view.View
import android.widget.TextView

import dynamic.components.elements.button.ButtonComponentViewImpl

import ua.renlalix.ap24.R
import ua.renlalix.ap24v6.main.ServicesActivity
import ua.renlalix.core.navigation.NavResult
import ua.renlalix.core.utils.makePartOfTextClickable
import ua.renlalix.core.utils.onClickSingle
import ua.renlalix.p24core.widgets.BaseDialogFragment

class DuplicateModalFragment : BaseDialogFragment() {

    /**
     * Null when no flag is resolved; returnToServices then treats the payment as not repeating.
     */
    private val status: UnknownStatusFlag? by lazy { InputModelResolver(this, 22).invoke() as UnknownStatusFlag? }

    override val mainContentLayout: Int = R.layout.dublicate_modal_fragment

    /**
     * Tapping outside the sheet leaves it open, so the user must pick an action.
     */
    override var closeWhenTapOnFreeSpace: Boolean = false

    override fun onButtonClick() {}

    override fun onCollapsed() {}

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        disableBottomSheetBehavior()

        setTitle(R.string.p2p_repeat_payment_title)
        hideButton()

        val bConfirm: ButtonComponentViewImpl = view.findViewById(R.id.bNext)
        val bCancel: ButtonComponentViewImpl = view.findViewById(R.id.bCancel)
        val tvMessage: TextView = view.findViewById(dynamic.components.R.id.tvMessage)

        bConfirm.onClickSingle(UnknownStatusAction(this, 0))
        bCancel.onClickSingle(UnknownStatusAction(this, 1))

        val partToClick = getString(R.string.p2p_history_link)
        tvMessage.makePartOfTextClickable(
            partToClick,
            R.style.PrimaryTextColorStyle,
            false,
            UnknownStatusAction(this, 2)
        )


        // Runs UnknownStatusAction type 3 each time the sheet is about to hide, whatever caused
        // the hide.
        setOnBeforeHideListener { UnknownStatusAction(this, 3)() }
    }

    override fun dismiss() {
        // Removes this fragment and commits synchronously, so it is gone before dismiss returns; a
        // null activity makes the chain a no-op.
        activity?.supportFragmentManager?.beginTransaction()?.remove(this)?.commitNow()
    }

    fun returnToServices(value: String) {
        val activity = requireActivity()
        // Hosts other than ServicesActivity get neither a result nor a finish.
        if (activity is ServicesActivity) {
            // Only a flag with shouldRepeat true cancels and finishes the activity. A null or
            // false flag sends value as a NavResult through navRouter2.
            if (status?.shouldRepeat == true) {
                activity.setResult(Activity.RESULT_CANCELED)
                activity.finish()
            } else {
                activity.navRouter2.sendResult(NavResult(Unit, value))
            }
        }
    }

}
