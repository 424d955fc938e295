package ua.renlalix.ap24.beta.modules.insurance.osago.details

import android.app.Activity
import androidx.appcompat.app.AlertDialog
import ua.renlalix.ap24.R
import ua.renlalix.ap24.beta.modules.insurance.osago.car.model.InsuranceCarResponce.Auto

/**
 * Shows the data of an insured car and of its contracts.
 */
object InsuranceAutoLauncher {

    @JvmStatic
    fun open(activity: Activity, auto: Auto) {
        val lines = mutableListOf<String>()
        lines += listOfNotNull(auto.markName, auto.modelName, auto.prodYear?.toString()).joinToString(" ")
        auto.vin?.takeIf { it.isNotEmpty() }?.let { lines += "VIN $it" }
        auto.carType?.let { lines += "${it.name} ${it.id}" }
        auto.regCity?.city?.let { lines += it }
        auto.contracts.forEach { contract ->
            lines += listOfNotNull(contract.companyName, contract.contractId,
                listOfNotNull(contract.dateFrom, contract.dateTo).joinToString(" - "), contract.status)
                .filter { it.isNotEmpty() }.joinToString("\n")
        }
        AlertDialog.Builder(activity)
            .setTitle(auto.regNumber ?: activity.getString(R.string.osago_insurance_car_info))
            .setMessage(lines.filter { it.isNotEmpty() }.joinToString("\n\n"))
            .setPositiveButton(android.R.string.ok, null)
            .show()
    }
}
