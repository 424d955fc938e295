package ua.renlalix.ap24.beta.modules.deposit

import android.app.Activity
import androidx.appcompat.app.AlertDialog
import ua.renlalix.ap24.beta.modules.deposit.model.ActiveDepositModel
import ua.renlalix.ap24.beta.modules.deposit.model.DepositOperationModel

/**
 * Shows a deposit from the statements: its name, balance, rate and term, and the operations the
 * bank offers on it; an operation that is not available now tells why.
 */
object DepositInfoLauncher {

    @JvmStatic
    fun open(activity: Activity?, deposit: ActiveDepositModel, operations: ArrayList<DepositOperationModel>) {
        if (activity == null || activity.isFinishing) return
        val details = listOfNotNull(
            listOfNotNull(deposit.balance, deposit.currencyShow).joinToString(" "),
            deposit.computedRates?.takeIf { it.isNotEmpty() }?.let { "$it %" },
            listOfNotNull(deposit.dateopen, deposit.dateclose).filter { it.isNotEmpty() }.joinToString(" - ")
        ).filter { it.isNotBlank() }.joinToString("\n")
        val builder = AlertDialog.Builder(activity)
            .setTitle(deposit.contractname)
            .setPositiveButton(android.R.string.ok, null)
        if (operations.isEmpty()) {
            builder.setMessage(details)
        } else {
            val names = (listOf(details) + operations.map { it.name.orEmpty() }).toTypedArray()
            builder.setItems(names) { _, which ->
                val operation = operations.getOrNull(which - 1) ?: return@setItems
                val message = operation.message ?: operation.params?.warningMsg
                if (!message.isNullOrEmpty()) {
                    AlertDialog.Builder(activity)
                        .setTitle(operation.name)
                        .setMessage(message)
                        .setPositiveButton(android.R.string.ok, null)
                        .show()
                }
            }
        }
        builder.show()
    }
}
