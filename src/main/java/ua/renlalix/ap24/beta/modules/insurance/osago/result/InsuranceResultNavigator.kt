package ua.renlalix.ap24.beta.modules.insurance.osago.result

import android.app.Activity
import android.text.InputType
import android.widget.EditText
import androidx.appcompat.app.AlertDialog
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import ua.renlalix.ap24.R
import ua.renlalix.ap24.beta.apcore.access.OperationExecutor
import ua.renlalix.ap24.beta.apcore.access.pojoproxy.PojoRequest
import ua.renlalix.ap24.beta.modules.insurance.osago.InsuranceBaseRequest
import ua.renlalix.ap24.beta.modules.insurance.osago.payment.InsurancePaymentFragment
import ua.renlalix.ap24.beta.modules.insurance.osago.user.model.InsuranceUserModel
import ua.renlalix.ap24.beta.modules.insurance.osago.user.model.InsuranceUserResponce

/**
 * After the car and offer are chosen: the policy holder's data is loaded ("osgpo_client_data",
 * which also sends the confirmation SMS), the policy starts tomorrow, and the SMS code is asked
 * before the payment screen.
 */
object InsuranceResultNavigator {

    @JvmStatic
    fun open(activity: Activity, model: InsuranceUserModel) {
        val request = object : PojoRequest<InsuranceUserResponce>("osago", InsuranceBaseRequest("osgpo_client_data"), InsuranceUserResponce::class.java) {
            override fun onPostOperation(respModel: InsuranceUserResponce) {
                super.onPostOperation(respModel)
                respModel.clientData.initAddr()
                model.userModel = respModel
                model.userOtpPhoneNumber = respModel.clientData.phone
                val tomorrow = Calendar.getInstance().apply { add(Calendar.DAY_OF_YEAR, 1) }
                model.startDate = SimpleDateFormat("dd.MM.yyyy", Locale.getDefault()).format(tomorrow.time)
                askCode(activity, model)
            }
        }
        OperationExecutor(request, activity).execute(true)
    }

    private fun askCode(activity: Activity, model: InsuranceUserModel) {
        val input = EditText(activity).apply { inputType = InputType.TYPE_CLASS_NUMBER }
        AlertDialog.Builder(activity)
            .setTitle(R.string.osago_insurance_sms_code)
            .setView(input)
            .setPositiveButton(R.string.next) { _, _ ->
                model.otp = input.text.toString().trim()
                InsurancePaymentFragment.show(activity, model)
            }
            .setNegativeButton(R.string.cancel, null)
            .show()
    }
}
