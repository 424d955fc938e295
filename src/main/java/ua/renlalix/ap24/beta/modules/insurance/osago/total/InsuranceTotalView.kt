package ua.renlalix.ap24.beta.modules.insurance.osago.total

import ua.renlalix.ap24.beta.modules.insurance.osago.user.model.InsuranceUserModel

/**
 * The check of the car data before the policy is issued.
 */
interface InsuranceTotalView {
    fun showResult(model: InsuranceUserModel)
}
