package ua.renlalix.ap24.beta.modules.insurance.osago.archive

import android.app.Activity
import android.os.Bundle
import ua.renlalix.ap24.beta.apcore.Navigator
import ua.renlalix.ap24.beta.modules.insurance.osago.car.model.InsuranceCarResponce
import ua.renlalix.ap24.beta.modules.insurance.osago.car.view.InsuranceCarFragment

/**
 * Opens the archived cars: the car list in its archive view, with the same answer.
 */
object InsuranceArchiveLauncher {

    @JvmStatic
    fun open(activity: Activity, model: InsuranceCarResponce) {
        val params = Bundle()
        params.putSerializable("car_insurance", model)
        Navigator.open(activity, InsuranceArchiveFragment::class.java, params)
    }

    class InsuranceArchiveFragment : InsuranceCarFragment() {
        override fun isArchiveView(): Boolean = true
    }
}
