/*
 * Converts an SMS dialog description into an SmsInputModel. It builds a digit mask from the OTP
 * length and takes the first alternate's dialog and time as fingerprint and retry time. It loads
 * the display name from resources through CoreApplication, so the application instance must exist
 * when this runs.
 */
package ua.renlalix.confirm.sms

import ua.renlalix.ap24.R
import ua.renlalix.confirm.ConfirmDialogData
import ua.renlalix.confirm.factories.FormFactoryDelegate
import ua.renlalix.confirmcore.base.BaseInputModel
import ua.renlalix.confirmcore.base.interfaces.FormFactoryProtocol
import ua.renlalix.confirmcore.base.interfaces.InputModel
import ua.renlalix.confirmcore.sms.bean.SmsInputModel
import ua.renlalix.core.base.CoreApplication
import ua.renlalix.core.jsonconverter.JsonConverter
import ua.renlalix.core.utils.orZero

internal class SmsInputModelFactory(protocol: FormFactoryProtocol) :
    FormFactoryDelegate(protocol) {

    override fun createInputModel(jsonConverter: JsonConverter, dialogOptJson: Any?, dialogData: ConfirmDialogData): InputModel {

        // Throws if the conversion returns null, so dialogOptJson must hold a convertible SMS dialog
        // description.
        val smsOtpDialogBean = jsonConverter.convertToPojoModel(dialogOptJson, SmsDialogOptBean::class.java)!!

        val otpLength = smsOtpDialogBean.otpLength
        // Builds an input mask like "00-00-0" for the given OTP length
        val cmdLong: String = if (otpLength <= 0) {
            ""
        } else {
            // Each "00-" group covers two digits; for example, length 4 gives two groups,
            // "00-00-", and the trailing dash is removed to get "00-00".
            val increaseOneRow = otpLength / 2
            val needExtraSymbol = otpLength % 2 != 0
            buildString {
                repeat(increaseOneRow) {
                    append("00-")
                }
                // An odd length adds one digit, so length 1 gives no groups and just "0". An even
                // length of at least 2 always has a trailing dash to delete.
                if (needExtraSymbol) {
                    append("0")
                } else {
                    deleteCharAt(this.length - 1)
                }
            }
        }

        val alternates = smsOtpDialogBean.alternate
        // Only the first alternate is used; a null or empty list leaves the fingerprint null.
        val pageByOtpLength = alternates?.firstOrNull()?.dialog
        val retry = alternates?.firstOrNull()?.time.orZero()

        val context = CoreApplication.getInstance().applicationContext

        val name =
            BaseInputModel.IdAndName(name = context.getString(R.string.cs_dialog_name_sms_v6))
        // A length of 0 or less produces the empty mask, which is replaced here by "00-00".
        val cmdLong2 = if (cmdLong.isEmpty()) "00-00" else cmdLong

        return SmsInputModel(
            cmd = "sms",
            fingerprint = pageByOtpLength,
            time = retry,
            name = name,
            mask = cmdLong2
        )
    }
}
