package ua.renlalix.ap24.beta.modules.insurance.osago.market

import android.app.Activity
import ua.renlalix.ap24.beta.apcore.access.OperationExecutor
import ua.renlalix.ap24.beta.apcore.access.pojoproxy.PojoRequest
import ua.renlalix.ap24.beta.modules.insurance.osago.deepsearch.model.InsuranceDeepSearchRequest

/**
 * Asks the insurers' offers ("osgpo_calc") for a car type, a registration region and the discount
 * and taxi options, and hands them on.
 */
object InsuranceCalcOperation {

    fun load(activity: Activity?, carType: String, regId: String, privilege: Boolean, taxi: Boolean,
             onLoaded: (InsuranceMarketResponce) -> Unit) {
        val request = object : PojoRequest<InsuranceMarketResponce>("osago",
            InsuranceDeepSearchRequest(carType, regId, privilege, taxi), InsuranceMarketResponce::class.java) {
            override fun onPostOperation(respModel: InsuranceMarketResponce) {
                super.onPostOperation(respModel)
                onLoaded(respModel)
            }
        }
        OperationExecutor(request, activity).execute(true)
    }
}
