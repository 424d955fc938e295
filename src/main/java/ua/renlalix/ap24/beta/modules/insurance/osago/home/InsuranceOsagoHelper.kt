package ua.renlalix.ap24.beta.modules.insurance.osago.home

import android.app.Activity
import ua.renlalix.ap24.beta.modules.insurance.osago.car.view.InsuranceCarFragment

/**
 * The entry to the car insurance service: the client's insured cars, or the start of a new policy
 * when there are none.
 */
class InsuranceOsagoHelper {
    companion object {
        fun open(activity: Activity) {
            InsuranceCarFragment.load(activity, null)
        }
    }
}
