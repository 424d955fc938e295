package ua.renlalix.ap24.beta.modules.insurance.osago.presearch

import android.app.Activity
import android.content.Context
import android.text.InputType
import android.widget.EditText
import androidx.appcompat.app.AlertDialog
import dynamic.components.elements.edittext.EditTextWithStringValueComponentView
import ua.renlalix.ap24.R
import ua.renlalix.ap24.beta.apcore.access.OperationExecutor
import ua.renlalix.ap24.beta.apcore.access.pojoproxy.PojoRequest
import ua.renlalix.ap24.beta.modules.insurance.osago.car.model.InsuranceCarResponce.Auto
import ua.renlalix.ap24.beta.modules.insurance.osago.deepsearch.InsuranceDeepSearchFragment
import ua.renlalix.ap24.beta.modules.insurance.osago.presearch.model.InsurancePreSearchModel
import ua.renlalix.ap24.beta.modules.insurance.osago.presearch.model.InsurancePreSearchRequest
import ua.renlalix.ap24.beta.modules.insurance.osago.search.InsuranceSearchFragment

/**
 * The start of a new policy: the car's registration number is asked and looked up
 * ("osgpo_auto_info"). A known car opens the search with its data; an unknown one the search by
 * car type and city.
 */
object InsurancePreSearchLauncher {

    @JvmStatic
    fun open(activity: Activity, referralId: String?) {
        val model: `InsurancePreSearchContract$Model` = InsurancePreSearchModel()
        val input = EditText(activity).apply {
            inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_FLAG_CAP_CHARACTERS
            hint = activity.getString(R.string.osago_insurance_reg_number)
        }
        AlertDialog.Builder(activity)
            .setTitle(R.string.osago_insurance_search_title)
            .setView(input)
            .setPositiveButton(R.string.next) { _, _ ->
                model.carNumber = input.text.toString().replace(" ", "").uppercase()
                if (model.carNumber.isNotEmpty()) search(activity, model.carNumber, referralId)
            }
            .setNegativeButton(R.string.cancel, null)
            .show()
    }

    private fun search(activity: Activity, carNumber: String, referralId: String?) {
        val request = object : PojoRequest<Auto>("osago", InsurancePreSearchRequest(carNumber), Auto::class.java) {
            override fun onPostOperation(respModel: Auto) {
                super.onPostOperation(respModel)
                InsuranceSearchFragment.open(activity, respModel, referralId)
            }

            override fun onAnyOperationError(code: Int, message: String): Boolean {
                InsuranceDeepSearchFragment.searchByCarNumber(activity, carNumber, referralId)
                return true
            }
        }
        OperationExecutor(request, activity).execute(true)
    }

    /**
     * An empty value passes (the field's own check asks for it when it is required); otherwise it
     * must match the pattern, or the field shows the error text.
     */
    @JvmStatic
    fun validateField(context: Context, value: String?, view: EditTextWithStringValueComponentView?, pattern: String, errorRes: Int): Boolean {
        if (value.isNullOrEmpty() || Regex(pattern).matches(value)) {
            view?.onNormalState()
            return true
        }
        view?.showError(context.getString(errorRes))
        return false
    }

    @JvmStatic
    fun checkVin(context: Context, value: String?, view: EditTextWithStringValueComponentView?, pattern: String, errorRes: Int): Boolean =
        validateField(context, value, view, pattern, errorRes)
}
