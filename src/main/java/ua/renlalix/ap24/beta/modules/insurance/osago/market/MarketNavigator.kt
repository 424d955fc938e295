package ua.renlalix.ap24.beta.modules.insurance.osago.market

import android.app.Activity
import androidx.appcompat.app.AlertDialog
import ua.renlalix.ap24.R
import ua.renlalix.ap24.beta.modules.insurance.osago.deepsearch.model.InsuranceDeepSearchModel
import ua.renlalix.ap24.beta.modules.insurance.osago.result.InsuranceResultNavigator
import ua.renlalix.ap24.beta.modules.insurance.osago.search.model.InsuranceSearchModel
import ua.renlalix.ap24.beta.modules.insurance.osago.total.InsuranceTotalFragment
import ua.renlalix.ap24.beta.modules.insurance.osago.user.model.InsuranceUserModel

/**
 * The insurers' offers for the car, cheapest first. A chosen offer goes on with the car data: a
 * car found by its number straight to the holder's data, one searched by type and city first to
 * the check of its mark, model and year.
 */
object MarketNavigator {

    @JvmStatic
    fun open(activity: Activity, data: InsuranceMarketResponce, searchModel: InsuranceSearchModel?, deepSearchModel: InsuranceDeepSearchModel?) {
        val progs = data.progs.orEmpty().sortedBy { it.costs }
        val titles = progs.map { "${it.companyName} — ${it.costs} UAH" }.toTypedArray()
        AlertDialog.Builder(activity)
            .setTitle(R.string.osago_insurance_choose_program)
            .setItems(titles) { _, which ->
                val model = InsuranceUserModel()
                model.program = progs[which]
                model.carModel = searchModel
                model.deepSearchModel = deepSearchModel
                if (searchModel != null) {
                    model.carMarkName = searchModel.carMark
                    model.carModelName = searchModel.carModel
                    model.carAge = searchModel.carAge
                    model.carNumber = searchModel.carRegNumber
                    model.vin = searchModel.vin
                    model.isBenefited = searchModel.oldMan
                    InsuranceResultNavigator.open(activity, model)
                } else {
                    deepSearchModel?.let {
                        model.carNumber = it.carNumber
                        model.isBenefited = it.oldMan
                    }
                    InsuranceTotalFragment.open(activity, model)
                }
            }
            .setNegativeButton(R.string.cancel, null)
            .show()
    }
}
