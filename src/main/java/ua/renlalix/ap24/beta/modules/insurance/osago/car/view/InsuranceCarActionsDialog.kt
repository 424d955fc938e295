package ua.renlalix.ap24.beta.modules.insurance.osago.car.view

import android.app.Dialog
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import ua.renlalix.ap24.R
import ua.renlalix.ap24.beta.modules.insurance.osago.car.model.InsuranceCarResponce.Auto

/**
 * The actions on one car: send the policy by e-mail, archive or restore it, see its data, and
 * insure it again (the last one only for active cars).
 */
class InsuranceCarActionsDialog : DialogFragment() {

    interface ActionsListener {
        fun onSendReceipt(auto: Auto)
        fun onArchiveToggle(auto: Auto, archive: Boolean)
        fun onInfo(auto: Auto)
        fun onOpenSearch(auto: Auto)
    }

    private var auto: Auto? = null
    private var archive = false
    private var listener: ActionsListener? = null

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val auto = auto
        if (auto == null || listener == null) {
            // recreated without its listener: nothing to act on
            return AlertDialog.Builder(requireContext()).create().also { dismissAllowingStateLoss() }
        }
        val actions = mutableListOf<Pair<Int, () -> Unit>>(
            R.string.osago_insurance_send_email to { listener?.onSendReceipt(auto) },
            (if (archive) R.string.osago_insurance_restore else R.string.osago_insurance_to_archive) to
                { listener?.onArchiveToggle(auto, archive) },
            R.string.osago_insurance_car_info to { listener?.onInfo(auto) }
        )
        if (!archive) actions.add(R.string.osago_insurance_new_search to { listener?.onOpenSearch(auto) })
        return AlertDialog.Builder(requireContext())
            .setTitle(auto.regNumber)
            .setItems(actions.map { getString(it.first) }.toTypedArray()) { _, which -> actions[which].second() }
            .create()
    }

    companion object {
        fun newInstance(auto: Auto, archive: Boolean, listener: ActionsListener): InsuranceCarActionsDialog =
            InsuranceCarActionsDialog().apply {
                this.auto = auto
                this.archive = archive
                this.listener = listener
            }
    }
}
